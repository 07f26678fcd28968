/*
 * Defines what a shareable request must supply so TwitterShare can build an Android Intent from
 * it: a type code, an action and categories. The request object itself travels inside that Intent
 * as a serializable extra under EXTRA_TWITTER_INTENT.
 */
package twitter.share.lib;

import java.io.Serializable;

public interface TwitterIntent extends Serializable {

    /**
     * Type codes returned by getType; each implementation in the intent package returns exactly
     * one of them.
     */
    public static final int INTENT_USER = 0;
    public static final int INTENT_OWNER = 1;
    public static final int INTENT_STATUS = 2;
    public static final int INTENT_SEARCH = 3;

    public static final String ACTION_SHOW_USER = "twitterShareLibrary.lib.intent.ACTION_SHOW_USER";
    public static final String ACTION_SHOW_STATUS = "twitterShareLibrary.lib.intent.ACTION_SHOW_STATUS";
    public static final String ACTION_SHOW_SEARCH = "twitterShareLibrary.lib.intent.ACTION_SHOW_SEARCH";

    public static final String CATEGORY_OWNER = "twitterShareLibrary.lib.intent.CATEGORY_OWNER";
    public static final String CATEGORY_USER = "twitterShareLibrary.lib.intent.CATEGORY_USER";

    public static final String EXTRA_TWITTER_INTENT = "twitterShareLibrary.lib.intent";

    int getType();

    String getAction();

    String[] getCategories();
}
