/*
 * Carries a search text to be shown through ACTION_SHOW_SEARCH with only the default category,
 * with the text set through a Builder.
 */
package twitter.share.lib.intent;

import android.content.Intent;

import twitter.share.lib.TwitterIntent;

public class SearchIntent implements TwitterIntent {
    private static final long serialVersionUID = -4746840003970272382L;
    String text;

    @Override
    public int getType() {
        return INTENT_SEARCH;
    }

    @Override
    public String getAction() {
        return ACTION_SHOW_SEARCH;
    }

    @Override
    public String[] getCategories() {
        return new String[]{Intent.CATEGORY_DEFAULT};
    }

    public String getText(){
        return text;
    }

    /**
     * As a non-static inner class, a Builder is created from an existing SearchIntent, yet it
     * creates and returns a new, separate SearchIntent.
     */
    public class Builder {
        SearchIntent intent;

        public Builder(String text) {
            intent = new SearchIntent();
            intent.text = text;
        }

        public SearchIntent build() {
            return intent;
        }
    }
}
