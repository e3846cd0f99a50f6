/*
 * Robolectric tests, run with AppTestRunner, that drive the salon app's content screens through an
 * AppDriver: the service menu (browsing, searching, handing a service to an appointment request,
 * and acting as a picker), specials added to the wallet, videos, and the beauty blog. Each test
 * either starts at the home screen through home() or starts one screen directly from an Intent
 * carrying the title and module_id extras that screen reads. The checks look at screen text, the
 * current activity class, Intent extras and the records in the driver's server store. Error cases
 * set server.failing, restart a screen and expect its empty or error message.
 */
package com.fenvarix.bemedispa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.fenvarix.bemedispa.activity.Beauty101Activity;
import com.fenvarix.bemedispa.activity.SalonBlogDescriptionActivity;
import com.fenvarix.bemedispa.activity.YoutubePlayerActivity;
import com.fenvarix.bemedispa.cache.TouchImageViewActivity;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.integration.MyWallet;
import com.fenvarix.bemedispa.modules.Menu;
import com.fenvarix.bemedispa.modules.MenuSubCategory;
import com.fenvarix.bemedispa.modules.SpecialsImage;
import com.fenvarix.bemedispa.modules.Videos;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Jobs 8 to 11: service menu, specials and the wallet, videos, beauty blog. */
@RunWith(AppTestRunner.class)
public class ContentTest {

    /**
     * The driver for the running test; home() and the tests that skip it assign a fresh one, so
     * nothing passes between tests through this field.
     */
    AppDriver d;

    /** The home screen with the salon's modules loaded (location prompt answered). */
    private void home() throws Exception {
        d = new AppDriver();
        d.start(SpaHomeNav.class);
        // The cancel button is clicked only when it is on screen, so the test goes on whether or
        // not the location prompt appears.
        if (d.screen().contains("[tv_cancel]")) {
            d.click("tv_cancel");
        }
    }

    @Test
    public void menuBrowseSearchAndRequest() throws Exception {
        home();
        // ic1 leads to the Menu module, whose Spa Menu lists the service categories checked next.
        d.click("ic1");
        d.click("Menu");
        d.click("Spa Menu");
        assertTrue(d.screen(), d.screen().contains("Massage Therapy"));
        d.click("Facials");
        assertEquals(MenuSubCategory.class, d.current().getClass());
        assertTrue(d.screen(), d.screen().contains("Signature Hydrating Facial") && d.screen().contains("$95"));
        // Typing "peptide" into editSearch narrows the facials by name: the hydrating facial
        // disappears and the peptide facial remains.
        d.type("editSearch", "peptide");
        assertFalse(d.screen(), d.screen().contains("Signature Hydrating Facial"));
        assertTrue(d.screen().contains("Anti-Aging Peptide Facial"));
        // Adding an appointment from the remaining row hands that service to the request screen in
        // the requested_service extra, together with menu_id "112".
        d.click("addappt");
        d.click("Request a new Appt");
        Intent it = d.current().getIntent();
        assertEquals("Anti-Aging Peptide Facial", it.getStringExtra("requested_service"));
        assertEquals("112", it.getStringExtra("menu_id"));
    }

    @Test
    public void menuErrors() throws Exception {
        d = new AppDriver();
        // The menu reads the title and module_id extras, so it can be opened without the home
        // screen; Body Treatments has no services, so the empty message shows.
        d.start(new Intent(RuntimeEnvironment().getApplicationContext(), Menu.class).putExtra("title", "Spa Menu").putExtra("module_id", 101));
        d.click("Body Treatments");                 // no services
        assertTrue(d.screen(), d.screen().contains("There are no services currently"));
        // With the server failing, the restarted menu loads nothing and shows its no-menu message,
        // which names the Spa Menu title.
        d.server.failing = true;
        d.start(new Intent(RuntimeEnvironment().getApplicationContext(), Menu.class).putExtra("title", "Spa Menu").putExtra("module_id", 101));
        assertTrue(d.screen(), d.screen().contains("There is no Spa Menu currently"));
    }

    @Test
    public void menuPickerReturnsService() throws Exception {
        d = new AppDriver();
        Globals.fromApptorMenu = false;             // as the appointment forms leave it
        Menu menu = (Menu) d.start(new Intent(RuntimeEnvironment().getApplicationContext(), Menu.class)
                .putExtra("title", "Spa Menu").putExtra("module_id", 101));
        d.click("Massage Therapy");
        d.click("Hot Stone Massage");
        // With fromApptorMenu false, choosing a service ends the menu with RESULT_OK and returns
        // the service and its category, rather than opening a request as in
        // menuBrowseSearchAndRequest.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(menu).getResultCode());
        assertEquals("Hot Stone Massage", shadowOf(menu).getResultIntent().getStringExtra("requested_service"));
        assertEquals("Massage Therapy", shadowOf(menu).getResultIntent().getStringExtra("requested_service_cat"));
        // The flag is set back to true after the checks, so tests that follow see the menu in its
        // browsing mode.
        Globals.fromApptorMenu = true;
    }

    @Test
    public void specialsToWallet() throws Exception {
        home();
        // A saved slc_id counts as a login here; without it Add to Wallet asks the client to log
        // in, as specialsErrors shows.
        Globals.savePreferences(d.current(), "slc_id", "5001");
        d.click("ic4");
        d.row(0);                                   // "Promotions", with the specials modules
        d.click("Monthly Specials");
        assertEquals(2, ((ListView) d.view("listView1")).getCount());
        d.click("20% Off Any Facial");
        assertEquals(SpecialsImage.class, d.current().getClass());
        d.click("imageView01");
        assertEquals(TouchImageViewActivity.class, d.current().getClass());
        // The zoom screen receives the full image address: IMAGE_UPLOAD followed by the special's
        // file name.
        assertEquals(Globals.IMAGE_UPLOAD + "special-facial.png", d.current().getIntent().getStringExtra("image"));
        d.back();
        d.click("Add to Wallet");
        assertEquals(MyWallet.class, d.current().getClass());
        assertTrue(d.screen(), d.screen().contains("$ 20"));
        assertEquals("CODE #: FACIAL20", ((android.widget.TextView) d.current().findViewById(R.id.tv_code)).getText().toString());
        d.back();
        // The same special added a second time is refused, so the wallet store still holds one
        // record.
        d.click("Add to Wallet");                   // twice: the server refuses
        assertTrue(d.screen(), d.screen().contains("already in your wallet"));
        assertEquals(1, d.server.stored("wallet").size());
        // a special without an image goes to the wallet by its code too
        d.click("OK");
        // Holiday Gift Set has no image, yet Add to Wallet still stores it, which raises the
        // wallet count from 1 to 2.
        d.start(new Intent(d.current(), com.fenvarix.bemedispa.modules.Specials.class)
                .putExtra("title", "Holiday Specials").putExtra("module_id", 902).putExtra("salon_id", 1));
        d.click("Holiday Gift Set");
        d.click("Add to Wallet");
        assertEquals(MyWallet.class, d.current().getClass());
        assertEquals(2, d.server.stored("wallet").size());
    }

    @Test
    public void specialsErrors() throws Exception {
        d = new AppDriver();
        d.start(new Intent(RuntimeEnvironment().getApplicationContext(), SpecialsImage.class)
                .putExtra("title", "20% Off Any Facial").putExtra("unique_code", "FACIAL20"));
        // This test saves no login preferences, so adding to the wallet gives the login message.
        d.click("Add to Wallet");                   // not logged in
        assertTrue(d.screen(), d.screen().contains("Please login"));
        d.server.failing = true;
        // With the server failing, the specials list is empty and its message names the Monthly
        // Specials title.
        d.start(new Intent(RuntimeEnvironment().getApplicationContext(), com.fenvarix.bemedispa.modules.Specials.class)
                .putExtra("title", "Monthly Specials").putExtra("module_id", 901).putExtra("salon_id", 1));
        assertTrue(d.screen(), d.screen().contains("There are no Monthly Specials currently"));
    }

    @Test
    public void videosPlay() throws Exception {
        home();
        d.click("ic8");
        d.click("Beauty Vlog");
        assertEquals(Videos.class, d.current().getClass());
        assertTrue(d.screen(), d.screen().contains("Our Signature Facial, Step by Step"));
        ListView list = (ListView) d.view("video_list");
        // The click goes to the row's own zoomZombieButton rather than through the driver, so
        // settle() runs before the current screen is checked.
        list.getChildAt(0).findViewById(R.id.zoomZombieButton).performClick();
        d.settle();
        assertEquals(YoutubePlayerActivity.class, d.current().getClass());
        assertEquals(View.VISIBLE, d.current().findViewById(R.id.youtubePlayer).getVisibility());
        // The first video plays in the youtubePlayer view, with video_view hidden.
        assertEquals(View.GONE, d.current().findViewById(R.id.video_view).getVisibility());
        d.back();
        ((ListView) d.view("video_list")).getChildAt(1).findViewById(R.id.zoomZombieButton).performClick();
        d.settle();
        // The second row's video shows in video_view instead.
        assertEquals(View.VISIBLE, d.current().findViewById(R.id.video_view).getVisibility());
    }

    @Test
    public void beautyBlog() throws Exception {
        home();
        d.click("ic8");
        d.click("Beauty Blog");
        // Beauty Blog opens a screen whose url extra is the salon's blog address.
        assertEquals("https://blog.salon.example/bemedispa", d.current().getIntent().getStringExtra("url"));
        d.start(Beauty101Activity.class);
        assertTrue(d.screen(), d.screen().contains("What to Expect at Your First Massage"));
        // Row 1 opens the description screen for the second article.
        d.row(1);
        assertEquals(SalonBlogDescriptionActivity.class, d.current().getClass());
        assertTrue(d.screen(), d.screen().contains("tell your therapist about any injuries"));
        d.server.failing = true;
        d.start(Beauty101Activity.class);
        // With the server failing, Beauty101Activity shows its generic error text.
        assertTrue(d.screen(), d.screen().contains("Something went wrong"));
    }

    /**
     * Gives the Robolectric application as a Context, so Intents can be built before any activity
     * is running.
     */
    private static android.app.Application RuntimeEnvironment() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}
