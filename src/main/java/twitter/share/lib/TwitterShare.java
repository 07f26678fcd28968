/*
 * A single enum instance turns a TwitterIntent into an Android Intent and back, and can launch it
 * or ask the PackageManager which activities accept it; every method that needs an Intent goes
 * through getIntent.
 */
package twitter.share.lib;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.io.Serializable;
import java.util.List;

public enum TwitterShare {
    INSTANCE;

    public void startActivity(Context ctx, TwitterIntent intent) {
        ctx.startActivity(getIntent(intent));
    }

    public Intent getIntent(TwitterIntent twitterIntent) {
        Intent in = new Intent(twitterIntent.getAction());
        for (String cat : twitterIntent.getCategories()) {
            in.addCategory(cat);
        }
        // The whole object rides along as a Serializable extra, which getTwitterIntent reads back
        // on the receiving side.
        in.putExtra(TwitterIntent.EXTRA_TWITTER_INTENT, twitterIntent);
        return in;
    }

    public TwitterIntent getTwitterIntent(Intent intent) {
        // Returns null when the extra is missing or holds something other than a TwitterIntent.
        if ( intent.hasExtra(TwitterIntent.EXTRA_TWITTER_INTENT) ) {
            Serializable extra = intent.getSerializableExtra(TwitterIntent.EXTRA_TWITTER_INTENT);
            if (extra instanceof TwitterIntent) {
                return (TwitterIntent) extra;
            }
        }

        return null;
    }

    public List<ResolveInfo> findSupportActivity(Context ctx, TwitterIntent twitterIntent) {
        PackageManager pm = ctx.getPackageManager();
        if (pm == null) {
            return null;
        }

        // MATCH_DEFAULT_ONLY keeps only activities that declare CATEGORY_DEFAULT, which the
        // Search, Status and User intents all include.
        return pm.queryIntentActivities(getIntent(twitterIntent), PackageManager.MATCH_DEFAULT_ONLY);
    }
}
