/*
 * Describes one status to be delivered with ACTION_SHOW_STATUS and the default category: its text,
 * position, time, reply link and author details. A Builder fills the package-private fields
 * through chained setters. The getters read those fields back once TwitterShare has carried the
 * object as a serialized extra. Profile image address variants are derived from a single stored
 * URI by rewriting its size suffix in resize.
 */
package twitter.share.lib.intent;

import android.content.Intent;

import java.net.URI;
import java.util.Date;

import twitter.share.lib.TwitterIntent;

public class StatusIntent implements TwitterIntent {
    private static final long serialVersionUID = 812085107493483427L;
    String text;
    long id;
    /**
     * Latitude and longitude stay at -1 unless the Builder sets them.
     */
    double latitude = -1;
    double longitude = -1;
    Date create_at;
    String source;
    long in_reply_to_status_id;
    String user_screen_name;
    String user_name;
    long user_id;
    String user_location;
    String user_url;
    String user_description;
    URI user_profile_image_url;

    @Override
    public int getType() {
        return INTENT_STATUS;
    }

    @Override
    public String getAction() {
        return ACTION_SHOW_STATUS;
    }

    @Override
    public String[] getCategories() {
        return new String[]{Intent.CATEGORY_DEFAULT};
    }

    public String getText() {
        return text;
    }

    public long getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Date getCreate_at() {
        return create_at;
    }

    public String getSource() {
        return source;
    }

    public long getIn_reply_to_status_id() {
        return in_reply_to_status_id;
    }

    public String getUser_screen_name() {
        return user_screen_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public long getUser_id() {
        return user_id;
    }

    public String getUser_location() {
        return user_location;
    }

    public String getUser_url() {
        return user_url;
    }

    public String getUser_description() {
        return user_description;
    }

    /**
     * Calls toString on the stored URI directly, so the URI must have been set first; the mini,
     * bigger and original variants go through resize, which returns null instead.
     */
    public String getUser_profile_image_url() {
        return user_profile_image_url.toString();
    }

    public String getUser_profile_image_url_mini() {
        return resize(user_profile_image_url, "_mini");
    }

    /**
     * The normal size is the stored URI unchanged; the other sizes are rewritten from it.
     */
    public String getUser_profile_image_url_normal() {
        return getUser_profile_image_url();
    }

    public String getUser_profile_image_url_bigger() {
        return resize(user_profile_image_url, "_bigger");
    }

    /**
     * An empty size removes the suffix entirely, so an address ending in img_normal.png becomes
     * one ending in img.png.
     */
    public String getUser_profile_image_url_original() {
        return resize(user_profile_image_url, "");
    }

    // Replaces the size suffix after the last '_' with the given one, keeping the file extension
    String resize(URI profile_image_url, String size) {
        if (profile_image_url != null) {
            String path = profile_image_url.toString();
            int index = path.lastIndexOf('_');
            int point =  path.lastIndexOf('.');
            int slash = path.lastIndexOf('/');
            if (index <= slash) {
                // No size suffix in the file name: the size goes before the extension.
                index = point > slash ? point : path.length();
            }
            return path.substring(0, index)+size+(point>slash?path.substring(point):"");
        }
        return null;
    }

    /**
     * Each setter writes straight into one held StatusIntent and returns the Builder for chaining.
     * build hands back that same instance, so setters called after build still change the built
     * object.
     */
    public static class Builder {
        StatusIntent intent;

        public Builder() {
            intent = new StatusIntent();
        }

        public Builder setText(String text) {
            intent.text = text;
            return this;
        }

        public Builder setId(long id) {
            intent.id = id;
            return this;
        }

        public Builder setLatitude(double latitude) {
            intent.latitude = latitude;
            return this;
        }

        public Builder setLongitude(double longitude) {
            intent.longitude = longitude;
            return this;
        }

        public Builder setCreate_at(Date create_at) {
            intent.create_at = create_at;
            return this;
        }

        public Builder setSource(String source) {
            intent.source = source;
            return this;
        }

        public Builder setIn_reply_to_status_id(long id) {
            intent.in_reply_to_status_id = id;
            return this;
        }

        public Builder setUser_screen_name(String screen_name) {
            intent.user_screen_name = screen_name;
            return this;
        }

        public Builder setUser_name(String name) {
            intent.user_name = name;
            return this;
        }

        public Builder setUser_id(long id) {
            intent.user_id = id;
            return this;
        }

        public Builder setUser_location(String location) {
            intent.user_location = location;
            return this;
        }

        public Builder setUser_url(String url) {
            intent.user_url = url;
            return this;
        }

        public Builder setUser_description(String description) {
            intent.user_description = description;
            return this;
        }

        public Builder setUser_profile_image_url(URI url) {
            intent.user_profile_image_url = url;
            return this;
        }

        public StatusIntent build() {
            return intent;
        }
    }
}
