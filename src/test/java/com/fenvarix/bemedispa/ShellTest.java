/*
 * Runs the home shell through AppDriver and checks outcomes three ways: on-screen text, the
 * Intents started for other apps, and app.server's request log and stored records. home starts
 * SpaHomeNav and accepts the location prompt, so most tests begin past it. Pushes go in through
 * app.push, and login state comes from the slc_id preference set with Globals.savePreferences.
 * Other apps are never opened: Robolectric records each started Intent, and outside takes the next
 * one from that record.
 */
package com.fenvarix.bemedispa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.fenvarix.beaconlib.BeaconTracker;
import com.fenvarix.bemedispa.activity.BaseActivity;
import com.fenvarix.bemedispa.activity.LoyaltyPointsActivity;
import com.fenvarix.bemedispa.activity.WishListActivity;
import com.fenvarix.bemedispa.bookonline.BookOnline;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.integration.BookLogin;
import com.fenvarix.bemedispa.integration.MillList;
import com.fenvarix.bemedispa.modules.Specials;
import com.fenvarix.bemedispa.modules.SpecialsDesc;
import com.fenvarix.bemedispa.webview.WebviewLoad;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The home shell: pushes, header and footer bars, the My Path drawer, location and beacons, web pages. */
@RunWith(AppTestRunner.class)
public class ShellTest {

    /**
     * The Robolectric application, shared by the preference calls and by the shadow that records
     * started Intents.
     */
    private final android.app.Application ctx = RuntimeEnvironment.getApplication();

    private AppDriver home() throws Exception {
        AppDriver app = new AppDriver();
        app.start(SpaHomeNav.class);
        // YES accepts the location prompt that the home opens with, which sets up geofencing and
        // beacons.
        app.click("YES");
        return app;
    }

    /** Opens the drawer and runs its slide-in, which moves on frames that Robolectric does not draw. */
    private void menu(AppDriver app) {
        // tvMenu starts the slide-in, but Robolectric draws no frames, so nothing would move it.
        app.click("tvMenu");
        // Thirty steps of 20 ms give the drawer 600 ms of clock time, and each computeScroll moves
        // it on by the time passed.
        for (int i = 0; i < 30; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            ((BaseActivity) app.current()).binding.drawerLayout.computeScroll();
        }
        app.settle();
    }

    private Intent outside(AppDriver app, String key) {
        // performClick calls the view's click listener at once.
        app.view(key).performClick();
        // Robolectric queues started Intents instead of opening other apps. This takes the next
        // one, or null if none was started, so each call uses up one.
        return shadowOf(ctx).getNextStartedActivity();
    }

    @Test
    public void pushIsLoggedAndOpensItsScreen() throws Exception {
        AppDriver app = home();
        // The first stored device record holds the token the app sent at start, which
        // FirebaseMessaging here makes as stub-fcm- plus a random UUID.
        assertTrue(app.server.stored("devices").get(0).getAsJsonObject().get("token").getAsString().startsWith("stub-fcm-"));

        // the push reaches the app's messaging service; the open home reloads the salon's data
        long loads = app.server.log.stream().filter(l -> l.contains("all_salon_data")).count();
        // Counted before the push, so the check below proves that the push, not the home start,
        // made one more all_salon_data request.
        app.push("2", "Holiday specials are here", "push_id=77");
        assertEquals(loads + 1, app.server.log.stream().filter(l -> l.contains("all_salon_data")).count());
        assertTrue(app.screen(), app.screen().contains("Holiday specials are here"));
        // push_logs keeps arrival order: entry 0 is push 77, logged as standard, and entry 1 below
        // is the image push.
        JsonObject log = app.server.stored("push_logs").get(0).getAsJsonObject();
        assertEquals("77", log.get("push_id").getAsString());
        assertEquals("standard", log.get("push_type").getAsString());
        app.click("OK");
        // After OK, row 1 of the screen on top must open Specials.
        app.row(1);
        assertEquals(Specials.class, app.current().getClass());

        app.push("20", "Spring glow offer", "push_id=78", "image=https://secure.spa-backend.example/uploads/images/spring.png",
                "button=See offer", "link=https://blog.salon.example/bemedispa/spring");
        // A push with an image is logged as type image.
        assertEquals("image", app.server.stored("push_logs").get(1).getAsJsonObject().get("push_type").getAsString());
        app.click("OK");
        // Its button opens the push's link in WebviewLoad, passed in the url extra.
        app.click("See offer");
        assertEquals(WebviewLoad.class, app.current().getClass());
        assertEquals("https://blog.salon.example/bemedispa/spring", app.current().getIntent().getStringExtra("url"));

        // the messages push is behind the login gate
        app.push("5", "A message from the spa", "push_id=79");
        app.click("OK");
        // No slc_id is saved yet, so the type 5 push ends on BookLogin.
        assertEquals(BookLogin.class, app.current().getClass());

        // the rewards push opens a member's points without a link
        Globals.savePreferences(ctx, "slc_id", "5001");
        app.push("2013", "Double points this week", "push_id=80", "image=https://secure.spa-backend.example/uploads/images/spring.png",
                "button=My points");
        app.click("OK");
        app.click("My points");
        assertEquals(LoyaltyPointsActivity.class, app.current().getClass());
    }

    @Test
    public void pushThatStartedTheHomeShowsItsAlert() throws Exception {
        AppDriver app = new AppDriver();
        // The extras on the starting Intent carry a push that opened the app; the home shows its
        // alert at once, and OK on type 4 goes on to MillList.
        app.start(new Intent(ctx, SpaHomeNav.class).putExtra("type", "4").putExtra("message", "Your appointment is confirmed"));
        assertTrue(app.screen(), app.screen().contains("Your appointment is confirmed"));
        app.click("OK");
        assertEquals(MillList.class, app.current().getClass());
    }

    @Test
    public void headerAndFooterBars() throws Exception {
        AppDriver app = home();
        // SpecialsDesc takes its title and content from the extras, and its header shows the
        // title.
        app.start(new Intent(ctx, SpecialsDesc.class).putExtra("title", "Holiday Specials").putExtra("content", "20% off facials"));
        assertTrue(app.screen(), app.screen().contains("Holiday Specials"));
        // The mail button's Intent wraps the mail Intent in EXTRA_INTENT, as a chooser does; the
        // inner Intent holds the address.
        Intent mail = outside(app, "footer_mail").getParcelableExtra(Intent.EXTRA_INTENT);
        // Expected contact values come from the server's salon record, so the checks follow its
        // data rather than fixed text.
        JsonObject salon = app.server.data.getAsJsonObject("salon");
        assertEquals(salon.get("config_emailid").getAsString(), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("tel:" + salon.get("config_phone").getAsString(), outside(app, "footer_call").getData().toString());
        // Directions use SpaHomeNav's static lat and lon, the same field the geofence test looks
        // for.
        assertEquals("google.navigation:q=" + SpaHomeNav.lat + "," + SpaHomeNav.lon, outside(app, "footer_directions").getData().toString());
        // abt_back must return to the home shell.
        app.click("abt_back");
        assertEquals(SpaHomeNav.class, app.current().getClass());

        // group booking: the logged-in client picks whom to book for
        Globals.savePreferences(ctx, "slc_id", "10501");
        app.start(BookOnline.class);
        app.click("action_switch");
        app.row(1);
        // Row 1 of the member list is the member with slc_id 10503, which is saved as
        // relation_slc_id.
        assertEquals("10503", Globals.loadPreferences(ctx, "relation_slc_id"));
        app.click("abt_info");
        assertEquals(ContactUs.class, app.current().getClass());
        app.back();
        // a client with no members, and a server error
        Globals.savePreferences(ctx, "slc_id", "10999");
        app.click("action_switch");
        assertTrue(app.screen(), app.screen().contains("No members found"));
        app.back();
        app.server.failing = true;
        app.click("action_switch");
        assertTrue(app.screen(), app.screen().contains("No members found"));
    }

    @Test
    public void myPathDrawerOpensItsScreens() throws Exception {
        AppDriver app = new AppDriver();
        // Logged in, so the wish list asks the server for the client's liked images.
        Globals.savePreferences(ctx, "slc_id", "10501");
        app.start(WishListActivity.class);
        app.back(); // its "empty list" note
        menu(app);
        app.click("Wishlist");
        // Two list requests, one for each wish-list start: the direct start and the drawer's
        // Wishlist row, which proves the drawer opened the screen again.
        assertEquals(2, app.server.log.stream().filter(l -> l.contains("listClientLikedWishlistImages")).count());
        app.back();
        menu(app);
        // Home in the drawer returns to SpaHomeNav.
        app.click("Home");
        assertEquals(SpaHomeNav.class, app.current().getClass());
    }

    @Test
    public void locationPromptStartsGeofencingAndBeacons() throws Exception {
        AppDriver app = new AppDriver();
        app.start(SpaHomeNav.class);
        // Without home(), the prompt is still up, so its text can be checked before YES.
        assertTrue(app.screen(), app.screen().contains("would like to use your location"));
        app.click("YES");
        // YES saves a special geofence, and the saved value holds the salon's latitude.
        assertTrue(Globals.loadPreferences(ctx, "specialGeofence").contains(SpaHomeNav.lat));
        // The tracker is looked up with Globals.SALON_ID as a string.
        BeaconTracker tracker = BeaconTracker.getInstance(ctx, "" + Globals.SALON_ID);
        // Two beacons were set up, and the special beacon is on.
        assertEquals(2, tracker.getBeacons().length());
        assertTrue(tracker.isSpecialBeaconEnabled());

        // the next config load in this process (here on fresh preferences) still reads the prompt's text
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().clear().commit();
        app.start(SpaHomeNav.class);
        assertTrue(app.screen(), app.screen().contains("would like to use your location"));
    }

    @Test
    public void webPages() throws Exception {
        AppDriver app = home();
        app.click("ic6");
        // The button opens WebviewLoad with a page titled Reviews.
        assertEquals(WebviewLoad.class, app.current().getClass());
        assertTrue(app.screen(), app.screen().contains("Reviews"));
        app.back();
        // loadUrlInWebView is called directly with the screen on top; after settle, the screen on
        // top must hold a WebView whose last loaded URL is the one passed.
        Globals.loadUrlInWebView(app.current(), "Privacy Policy", "https://blog.salon.example/bemedispa/privacy");
        app.settle();
        assertEquals("https://blog.salon.example/bemedispa/privacy", shadowOf((android.webkit.WebView) app.current().findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
