/*
 * Shows the whole sharing flow end to end under Robolectric. A status is built, and a fake
 * receiving activity is registered in the shadow package manager with a filter for
 * ACTION_SHOW_STATUS and CATEGORY_DEFAULT. The handlers that TwitterShare resolves for the status
 * are listed before the status is started. The started Intent is then passed through a Parcel,
 * decoded back into a StatusIntent and printed.
 */
package twitter.share.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Parcel;

import java.net.URI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import twitter.share.lib.TwitterIntent;
import twitter.share.lib.TwitterShare;
import twitter.share.lib.intent.StatusIntent;

/**
 * An example, not a test: an app shares a status and the receiving app reads it back, with
 * Robolectric playing Android. Run it with mvn -q test -Dtest=ShareExample.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareExample {

    @Test
    public void run() throws Exception {
        // The image URL ends in "_normal", so the mini and original getters can derive
        // "me_mini.jpg" and "me.jpg" from it.
        StatusIntent status = new StatusIntent.Builder()
                .setText("Reading about Android intents")
                .setId(1001)
                .setUser_screen_name("example_user")
                .setUser_name("Example User")
                .setUser_profile_image_url(URI.create("http://img.example/photos/me_normal.jpg"))
                .build();

        // The receiving app installed on the device.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ComponentName reader = new ComponentName("com.example.reader", "com.example.reader.ShowStatus");
        IntentFilter filter = new IntentFilter(TwitterIntent.ACTION_SHOW_STATUS);
        // The shared status carries CATEGORY_DEFAULT, and a filter must list every category of the
        // intent to match it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The shadow package manager must know the component before a filter can be attached to
        // it.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(reader);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(reader, filter);

        // Prints com.example.reader.ShowStatus, the only activity registered here.
        for (ResolveInfo info : TwitterShare.INSTANCE.findSupportActivity(activity, status)) {
            System.out.println("handler: " + info.activityInfo.name);
        }
        // Robolectric does not launch the activity; it records the Intent for
        // getNextStartedActivity to return.
        TwitterShare.INSTANCE.startActivity(activity, status);

        // Android passes the Intent to the other app through a Parcel.
        Intent started = shadowOf(activity).getNextStartedActivity();
        Parcel parcel = Parcel.obtain();
        started.writeToParcel(parcel, 0);
        // Rewinds the Parcel so that reading starts at the first byte written; otherwise
        // createFromParcel would read past the data.
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        // The cast holds because decoding a shared status yields a StatusIntent.
        StatusIntent read = (StatusIntent) TwitterShare.INSTANCE.getTwitterIntent(received);
        System.out.println("action: " + received.getAction());
        System.out.println("text: " + read.getText());
        System.out.println("user: " + read.getUser_name() + " (@" + read.getUser_screen_name() + ")");
        System.out.println("mini image: " + read.getUser_profile_image_url_mini());
        System.out.println("original image: " + read.getUser_profile_image_url_original());
    }
}
