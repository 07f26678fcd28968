/*
 * Checks TwitterShare under Robolectric for each intent kind. A status, a user, an owner and a
 * search intent are each built, turned into an Android Intent, and checked for their action and
 * exact categories. Each is then sent through a Parcel, decoded, and compared field by field.
 * Other tests cover handler lookup against intent filters, the rejection of Intents that hold no
 * shared intent, and the rules that derive profile image URLs of other sizes.
 */
package twitter.share.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Parcel;

import java.net.URI;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import twitter.share.lib.intent.OwnerIntent;
import twitter.share.lib.intent.SearchIntent;
import twitter.share.lib.intent.StatusIntent;
import twitter.share.lib.intent.UserIntent;

/**
 * The runner provides working Parcel, PackageManager and Activity classes on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class TwitterShareTest {
    private static final TwitterShare SHARE = TwitterShare.INSTANCE;

    // As Android does between two apps: the Intent is written to a Parcel and read back.
    private static TwitterIntent readBack(Intent in) {
        // Because every decoded value has crossed the Parcel, a field that is not carried over
        // shows up as a failed equality check.
        Parcel parcel = Parcel.obtain();
        in.writeToParcel(parcel, 0);
        // Rewinds the Parcel before reading; without this, createFromParcel starts at the end of
        // the written data.
        parcel.setDataPosition(0);
        Intent out = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return SHARE.getTwitterIntent(out);
    }

    /**
     * Size equality together with one hasCategory check per argument proves the Intent carries
     * exactly these categories, as long as the arguments hold no duplicates.
     */
    private static void assertIntent(Intent in, String action, String... categories) {
        assertEquals(action, in.getAction());
        // Every intent built by these tests carries at least CATEGORY_DEFAULT, so getCategories
        // returns a set here.
        assertEquals(categories.length, in.getCategories().size());
        for (String category : categories) {
            assertTrue(category, in.hasCategory(category));
        }
    }

    @Test
    public void sharesStatus() {
        // A fixed epoch value keeps the Date comparison after the round trip repeatable.
        Date date = new Date(1700000000000L);
        // Every builder field is given a distinct value, so a mix-up between two fields would show
        // up below.
        StatusIntent status = new StatusIntent.Builder().setText("hello").setId(42)
                .setLatitude(35.5).setLongitude(139.7).setCreate_at(date).setSource("web")
                .setIn_reply_to_status_id(41).setUser_screen_name("alice").setUser_name("Alice")
                .setUser_id(7).setUser_location("Tokyo").setUser_url("http://a.example")
                .setUser_description("hi").setUser_profile_image_url(URI.create("http://img.example/s_normal.png"))
                .build();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SHARE.startActivity(activity, status);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertIntent(started, TwitterIntent.ACTION_SHOW_STATUS, Intent.CATEGORY_DEFAULT);
        StatusIntent back = (StatusIntent) readBack(started);
        assertEquals(TwitterIntent.INTENT_STATUS, back.getType());
        assertEquals("hello", back.getText());
        assertEquals(42, back.getId());
        // A delta of 0 demands exact equality, which holds because the doubles are only copied,
        // never computed.
        assertEquals(35.5, back.getLatitude(), 0);
        assertEquals(139.7, back.getLongitude(), 0);
        assertEquals(date, back.getCreate_at());
        assertEquals("web", back.getSource());
        assertEquals(41, back.getIn_reply_to_status_id());
        assertEquals("alice", back.getUser_screen_name());
        assertEquals("Alice", back.getUser_name());
        assertEquals(7, back.getUser_id());
        assertEquals("Tokyo", back.getUser_location());
        assertEquals("http://a.example", back.getUser_url());
        assertEquals("hi", back.getUser_description());
        // The stored "s_normal.png" loses its "_normal" suffix to give the original-size "s.png".
        assertEquals("http://img.example/s.png", back.getUser_profile_image_url_original());
    }

    @Test
    public void sharesUser() {
        // The UserIntent result is assigned to an OwnerIntent: it holds the shown user's fields
        // plus a second set of owner_ fields.
        OwnerIntent user = new UserIntent.Builder().setScreen_name("bob").setName("Bob").setId(3)
                .setLocation("Paris").setUrl("http://b.example").setDescription("me")
                .setProfile_image_url(URI.create("http://img.example/u_normal.png"))
                .setOwner_screen_name("carol").setOwner_name("Carol").setOwner_id(4)
                .setOwner_location("Rome").setOwner_url("http://c.example").setOwner_description("owner")
                .setOwner_profile_image_url(URI.create("http://img.example/o_normal.png")).build();

        // Same action as an owner intent; only CATEGORY_USER, against CATEGORY_OWNER at the owner
        // test, tells the two apart in a filter.
        assertIntent(SHARE.getIntent(user), TwitterIntent.ACTION_SHOW_USER,
                Intent.CATEGORY_DEFAULT, TwitterIntent.CATEGORY_USER);
        UserIntent back = (UserIntent) readBack(SHARE.getIntent(user));
        assertEquals(TwitterIntent.INTENT_USER, back.getType());
        // UserIntent is passed as an OwnerIntent, so the same helper checks the user's own fields.
        assertOwnerFields(back, "bob", "Bob", 3, "Paris", "http://b.example", "me",
                "http://img.example/u_normal.png");
        assertEquals("carol", back.getOwner_screen_name());
        assertEquals("Carol", back.getOwner_name());
        assertEquals(4, back.getOwner_id());
        assertEquals("Rome", back.getOwner_location());
        assertEquals("http://c.example", back.getOwner_url());
        assertEquals("owner", back.getOwner_description());
        // Without a size requested, the owner's image URL comes back exactly as stored.
        assertEquals("http://img.example/o_normal.png", back.getOwner_profile_image_url());
        // The user's original-size image is the user's, the owner's the owner's.
        assertEquals("http://img.example/u.png", back.getProfile_image_url_original());
        assertEquals("http://img.example/o.png", back.getOwner_profile_image_url_original());
    }

    @Test
    public void sharesOwner() {
        OwnerIntent owner = new OwnerIntent.Builder().setScreen_name("dan").setName("Dan").setId(5)
                .setLocation("Oslo").setUrl("http://d.example").setDescription("owner")
                .setProfile_image_url(URI.create("http://img.example/d_normal.png")).build();

        assertIntent(SHARE.getIntent(owner), TwitterIntent.ACTION_SHOW_USER,
                Intent.CATEGORY_DEFAULT, TwitterIntent.CATEGORY_OWNER);
        // getType is what separates an owner from a user after decoding, since both use
        // ACTION_SHOW_USER.
        OwnerIntent back = (OwnerIntent) readBack(SHARE.getIntent(owner));
        assertEquals(TwitterIntent.INTENT_OWNER, back.getType());
        assertOwnerFields(back, "dan", "Dan", 5, "Oslo", "http://d.example", "owner",
                "http://img.example/d_normal.png");
    }

    private static void assertOwnerFields(OwnerIntent back, String screen_name, String name, long id,
            String location, String url, String description, String profile_image_url) {
        assertEquals(screen_name, back.getScreen_name());
        assertEquals(name, back.getName());
        assertEquals(id, back.getId());
        assertEquals(location, back.getLocation());
        assertEquals(url, back.getUrl());
        assertEquals(description, back.getDescription());
        // getProfile_image_url returns the stored URL unchanged, so callers pass the "_normal"
        // form.
        assertEquals(profile_image_url, back.getProfile_image_url());
    }

    @Test
    public void sharesSearch() {
        // Builder is an inner class of SearchIntent, so it needs an enclosing instance; the query
        // text is its only input.
        SearchIntent search = new SearchIntent().new Builder("android").build();

        assertIntent(SHARE.getIntent(search), TwitterIntent.ACTION_SHOW_SEARCH, Intent.CATEGORY_DEFAULT);
        SearchIntent back = (SearchIntent) readBack(SHARE.getIntent(search));
        assertEquals(TwitterIntent.INTENT_SEARCH, back.getType());
        assertEquals("android", back.getText());
    }

    @Test
    public void findsHandlersWhoseFilterTakesActionAndEveryCategory() throws Exception {
        // The application context's package manager is a Robolectric shadow, so activities added
        // through it are visible to findSupportActivity.
        Context ctx = RuntimeEnvironment.getApplication();
        addActivity(ctx, "ShowStatus", TwitterIntent.ACTION_SHOW_STATUS);
        // Both handlers accept only CATEGORY_DEFAULT, so each matches only intents whose sole
        // category is that one.
        addActivity(ctx, "ShowUser", TwitterIntent.ACTION_SHOW_USER);

        // A status intent's single CATEGORY_DEFAULT is covered by the ShowStatus filter, so that
        // handler is the only match.
        List<ResolveInfo> found = SHARE.findSupportActivity(ctx, new StatusIntent.Builder().build());
        assertEquals(1, found.size());
        assertEquals("com.example.reader.ShowStatus", found.get(0).activityInfo.name);
        // A user intent also carries CATEGORY_USER, which the ShowUser filter lacks, so nothing
        // matches and the result is an empty list, not null.
        assertTrue(SHARE.findSupportActivity(ctx, new UserIntent.Builder().build()).isEmpty());

        // A context whose getPackageManager returns null, to reach the path where no lookup can be
        // made.
        Context noPackageManager = new ContextWrapper(ctx) {
            @Override
            public PackageManager getPackageManager() {
                return null;
            }
        };
        // With no package manager, findSupportActivity returns null rather than an empty list, so
        // callers must tell the two cases apart.
        assertNull(SHARE.findSupportActivity(noPackageManager, new StatusIntent.Builder().build()));
    }

    // An activity of another app whose filter takes the action and CATEGORY_DEFAULT only.
    private static void addActivity(Context ctx, String name, String action) throws Exception {
        ComponentName component = new ComponentName("com.example.reader", "com.example.reader." + name);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(ctx.getPackageManager()).addActivityIfNotPresent(component);
        // The component must be registered first, since the filter is attached to an activity the
        // shadow already knows.
        shadowOf(ctx.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    @Test
    public void readsNoTwitterIntentFromOtherIntents() {
        // An Intent with the right action but no EXTRA_TWITTER_INTENT extra decodes to null.
        assertNull(SHARE.getTwitterIntent(new Intent(TwitterIntent.ACTION_SHOW_STATUS)));
        Intent other = new Intent(TwitterIntent.ACTION_SHOW_STATUS)
                .putExtra(TwitterIntent.EXTRA_TWITTER_INTENT, "not an intent");
        assertNull(SHARE.getTwitterIntent(other));
    }

    @Test
    public void resizesProfileImages() {
        OwnerIntent owner = new OwnerIntent.Builder()
                .setProfile_image_url(URI.create("http://img.example/p/a_normal.png")).build();
        // The size suffix replaces "_normal" just before the extension: "a_normal.png" becomes
        // "a_mini.png".
        assertEquals("http://img.example/p/a_mini.png", owner.getProfile_image_url_mini());
        assertEquals("http://img.example/p/a_bigger.png", owner.getProfile_image_url_bigger());
        // The original size removes the suffix entirely.
        assertEquals("http://img.example/p/a.png", owner.getProfile_image_url_original());
        assertEquals("http://img.example/p/a_normal.png", owner.getProfile_image_url_normal());

        OwnerIntent noExtension = new OwnerIntent.Builder()
                .setProfile_image_url(URI.create("http://img.example/p/a_normal")).build();
        // Without an extension, "_normal" at the end of the path is replaced, giving "a_mini".
        assertEquals("http://img.example/p/a_mini", noExtension.getProfile_image_url_mini());

        // With no image URL set, the resized getters return null, whereas getProfile_image_url
        // calls toString on the field directly.
        assertNull(new OwnerIntent.Builder().build().getProfile_image_url_mini());
    }
}
