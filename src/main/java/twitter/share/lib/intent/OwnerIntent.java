/*
 * Describes one Twitter user as a shareable intent: it reports its kind, the Android action and
 * categories it is sent with, and the user's profile fields. Instances are filled through the
 * nested Builder, because the fields have no public setters. The fields are package-private, so
 * other classes in this package can read them directly. The image getters for other sizes derive
 * their URL from the one stored profile image URL.
 */
package twitter.share.lib.intent;

import android.content.Intent;

import java.net.URI;

import twitter.share.lib.TwitterIntent;

/**
 * Shares ACTION_SHOW_USER with other user-like intents, so CATEGORY_OWNER and INTENT_OWNER are
 * what set it apart.
 */
public class OwnerIntent implements TwitterIntent {
    private static final long serialVersionUID = 3154420916382573104L;
    String screen_name;
    String name;
    long id;
    String location;
    String url;
    String description;
    URI profile_image_url;

    @Override
    public int getType() {
        return INTENT_OWNER;
    }

    @Override
    public String getAction() {
        return ACTION_SHOW_USER;
    }

    @Override
    public String[] getCategories() {
        // A receiving activity's filter must list both categories for Android to resolve this
        // intent to it.
        return new String[]{Intent.CATEGORY_DEFAULT, CATEGORY_OWNER};
    }

    public String getScreen_name() {
        return screen_name;
    }

    public String getName() {
        return name;
    }

    public long getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Requires profile_image_url to be set, since toString is called on it directly; the
     * derived-size getters below go through resize instead.
     */
    public String getProfile_image_url() {
        return profile_image_url.toString();
    }

    public String getProfile_image_url_mini() {
        // Swaps the "_normal" suffix for "_mini", so "a_normal.png" becomes "a_mini.png".
        return resize(profile_image_url, "_mini");
    }

    public String getProfile_image_url_normal() {
        // The stored URL is already the normal size, so it is returned unchanged.
        return getProfile_image_url();
    }

    public String getProfile_image_url_bigger() {
        return resize(profile_image_url, "_bigger");
    }

    public String getProfile_image_url_original() {
        // An empty size drops the suffix, so "a_normal.png" becomes "a.png".
        return resize(profile_image_url, "");
    }

    // Same rule as StatusIntent's image getters
    String resize(URI profile_image_url, String size) {
        // A new empty StatusIntent is built just to reach its resize; only the arguments passed in
        // are used.
        return new StatusIntent().resize(profile_image_url, size);
    }

    public static class Builder {
        /**
         * Every setter writes into this one instance, and build hands back that same object rather
         * than a copy.
         */
        private OwnerIntent intent;

        public Builder() {
            intent = new OwnerIntent();
        }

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

        public OwnerIntent build() {
            return intent;
        }
    }
}
