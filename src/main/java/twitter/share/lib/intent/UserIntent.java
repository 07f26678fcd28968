/*
 * Extends OwnerIntent with a second set of profile fields prefixed owner_. It reports INTENT_USER
 * and adds CATEGORY_USER to the default category, while getAction is not overridden here and so
 * comes from the superclass. The Builder fills both the inherited profile fields and the owner_
 * fields declared here. The owner image getters derive size variants from owner_profile_image_url
 * through the inherited resize.
 */
package twitter.share.lib.intent;

import android.content.Intent;

import java.net.URI;

public class UserIntent extends OwnerIntent {
    private static final long serialVersionUID = -5984566186430022819L;
    String owner_screen_name;
    String owner_name;
    long owner_id;
    String owner_location;
    String owner_url;
    String owner_description;
    URI owner_profile_image_url;

    @Override
    public int getType() {
        return INTENT_USER;
    }

    /**
     * Because of CATEGORY_USER, a receiver's intent filter must list both categories to match; a
     * filter that declares only the default category will not match this intent.
     */
    @Override
    public String[] getCategories() {
        return new String[]{Intent.CATEGORY_DEFAULT, CATEGORY_USER};
    }

    public String getOwner_screen_name() {
        return owner_screen_name;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public long getOwner_id() {
        return owner_id;
    }

    public String getOwner_location() {
        return owner_location;
    }

    public String getOwner_url() {
        return owner_url;
    }

    public String getOwner_description() {
        return owner_description;
    }

    /**
     * Calls toString on owner_profile_image_url directly, so it must be set before this is called;
     * the mini, bigger and original variants go through resize instead.
     */
    public String getOwner_profile_image_url() {
        return owner_profile_image_url.toString();
    }

    public String getOwner_profile_image_url_mini() {
        return resize(owner_profile_image_url, "_mini");
    }

    public String getOwner_profile_image_url_normal() {
        return getOwner_profile_image_url();
    }

    public String getOwner_profile_image_url_bigger() {
        return resize(owner_profile_image_url, "_bigger");
    }

    public String getOwner_profile_image_url_original() {
        return resize(owner_profile_image_url, "");
    }

    /**
     * Each setter writes into one held UserIntent and returns this; build returns that same
     * instance, so later setter calls still change it.
     */
    public static class Builder {
        private UserIntent intent;

        public Builder() {
            intent = new UserIntent();
        }

        /**
         * This setter and the ones up to setProfile_image_url assign fields inherited from the
         * superclass, not the owner_ fields.
         */
        public Builder setScreen_name(String screen_name) {
            intent.screen_name = screen_name;
            return this;
        }

        public Builder setName(String name) {
            intent.name = name;
            return this;
        }

        public Builder setId(long id) {
            intent.id = id;
            return this;
        }

        public Builder setLocation(String location) {
            intent.location = location;
            return this;
        }

        public Builder setUrl(String url) {
            intent.url = url;
            return this;
        }

        public Builder setDescription(String description) {
            intent.description = description;
            return this;
        }

        public Builder setProfile_image_url(URI url) {
            intent.profile_image_url = url;
            return this;
        }

        /**
         * From here on the setters fill the owner_ fields declared in this class.
         */
        public Builder setOwner_screen_name(String screen_name) {
            intent.owner_screen_name = screen_name;
            return this;
        }

        public Builder setOwner_name(String name) {
            intent.owner_name = name;
            return this;
        }

        public Builder setOwner_id(long id) {
            intent.owner_id = id;
            return this;
        }

        public Builder setOwner_url(String url) {
            intent.owner_url = url;
            return this;
        }

        public Builder setOwner_location(String location) {
            intent.owner_location = location;
            return this;
        }

        public Builder setOwner_description(String description) {
            intent.owner_description = description;
            return this;
        }

        public Builder setOwner_profile_image_url(URI url) {
            intent.owner_profile_image_url = url;
            return this;
        }

        /**
         * The declared return type is OwnerIntent, so callers must cast to UserIntent to reach the
         * owner getters.
         */
        public OwnerIntent build() {
            return intent;
        }
    }
}
