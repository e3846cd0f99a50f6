/*
 * Drives the gallery, team, about-us, directions and events screens end to end through an
 * AppDriver. Each test asserts on the text the current screen renders and on the records the test
 * server has stored. home() writes the login preferences before it launches the home screen, and
 * it clears the first prompt. shows() then polls until the asynchronous replies have been drawn.
 * Both helpers work through the field app, so a test must set app, either through home() or
 * directly, before it calls shows().
 */
package com.fenvarix.bemedispa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.events.EventsList;
import com.fenvarix.bemedispa.multigallery.NewGallery;
import com.fenvarix.stubmaps.ShadowSupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Galleries, team, about us, directions and events (jobs 12 to 17), against the stub server. */
@RunWith(AppTestRunner.class)
public class GalleryTeamTest {

    /**
     * The driver for the running test. Both home() and shows() read it, and each test replaces it
     * with a new one.
     */
    AppDriver app;

    /**
     * Starts the home screen. When loggedIn is true, it first stores a location id and a client id
     * so the screen sees a signed-in client.
     */
    AppDriver home(boolean loggedIn) throws Exception {
        app = new AppDriver();
        if (loggedIn) {
            // Written before app.start, so the activity reads these values when it is created.
            Globals.savePreferences(RuntimeEnvironment.getApplication(), "slc_id", "5001");
            Globals.savePreferences(RuntimeEnvironment.getApplication(), "client_id", "9001");
        }
        app.start(SpaHomeNav.class);
        // A dialog whose tv_ok button reads YES would cover the home screen, so it is confirmed
        // before any test clicks a module.
        if (app.screen().contains("[tv_ok] YES")) {
            app.click("YES");
        }
        return app;
    }

    void shows(String text) {
        // Retrofit answers on its own thread: give it time
        for (long end = System.currentTimeMillis() + 10000; !app.screen().contains(text) && System.currentTimeMillis() < end; ) {
            // Each round runs pending main-thread work. The loop stops once the text appears or
            // ten seconds have passed.
            app.settle();
        }
        // On failure, the message carries the whole screen dump and the server log, so a missing
        // reply can be told apart from a wrong one.
        assertTrue(text + " not on\n" + app.screen() + app.server.log, app.screen().contains(text));
    }

    @Test
    public void galleryLikeAndUnlikeGoToTheWishList() throws Exception {
        home(true);
        // ic3 opens the galleries. The first row lists the images, and the second row opens the
        // single-image screen.
        app.click("ic3");
        app.row(0);
        shows("Treatment Suite");
        app.row(1);
        shows("Add to WishList");
        app.click("likeDislikeIv");
        shows("Image added to your wish list.");
        // The stored record pairs the client_id that home(true) saved with the id of the image on
        // screen.
        assertEquals("[{\"client_id\":\"9001\",\"image_id\":\"2012\"}]", app.server.stored("wishlist").toString());
        // Back closes the confirmation, and the button label then flips to the remove action.
        app.back();
        shows("Remove from WishList");
        app.start(com.fenvarix.bemedispa.activity.WishListActivity.class);
        // The wish list screen shows exactly the one image the server holds.
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) app.view("recyclerView")).getAdapter().getItemCount());
        app.back();
        app.click("likeDislikeIv");
        shows("Image removed from your wish list.");
        // Unliking deletes the server record rather than adding a second one.
        assertEquals(0, app.server.stored("wishlist").size());
        // after a swipe, the like and the unlike that follows its reload act on the page on screen
        app.back();
        ((androidx.viewpager.widget.ViewPager) app.view("pager")).setCurrentItem(0);
        // Lets the pager apply the page change before the button is clicked.
        app.settle();
        app.click("likeDislikeIv");
        shows("Image added to your wish list.");
        app.back();
        app.click("likeDislikeIv");
        shows("Image removed from your wish list.");
        // The store is empty again only if the unlike hit the same image as the like, which shows
        // that both acted on page 0.
        assertEquals(0, app.server.stored("wishlist").size());
    }

    @Test
    public void galleryLikeAsksToLogInAndEmptyGalleryGoesBack() throws Exception {
        // No client prefs are written, so a like has to ask for a login.
        home(false);
        app.click("ic3");
        app.row(1);
        app.row(0);
        app.click("likeDislikeIv");
        shows("Please login to perform Like/Dislike image");
        // Yes leads to the login screen, and no wish list record has been sent.
        app.click("Yes");
        assertEquals("BookLogin", app.current().getClass().getSimpleName());
        assertEquals(0, app.server.stored("wishlist").size());
        // after the login the gallery that asked shows again, and the like goes on
        app.type("emailEt", "olivia.bennett@mail.example");
        app.type("passwordEt", "Relax@2024");
        app.click("register");
        // Skip dismisses the step after login, and control returns to the gallery that asked.
        app.click("Skip");
        assertEquals(com.fenvarix.bemedispa.gallery.Gallery.class, app.current().getClass());
        app.row(0);
        app.click("likeDislikeIv");
        shows("Image added to your wish list.");
        // Now signed in, the like goes through and stores one record.
        assertEquals(1, app.server.stored("wishlist").size());

        // Module 299 has no images on the test server, so the screen falls back to its empty
        // message.
        app.start(new Intent(RuntimeEnvironment.getApplication(), com.fenvarix.bemedispa.gallery.Gallery.class)
                .putExtra("galName", "Empty").putExtra("module_id", 299));
        shows("No Gallery found.");
    }

    @Test
    public void multiLevelGalleryOpensChildGalleriesAndImages() throws Exception {
        // Started without home(), so no login prefs are set.
        app = new AppDriver();
        app.start(new Intent(RuntimeEnvironment.getApplication(), NewGallery.class)
                .putExtra("galName", "Treatments").putExtra("fromgal", true).putExtra("module_id", 1201));
        shows("Body Treatments");
        // A gallery that has children opens NewChildGallery. There, both child galleries and
        // images are listed.
        app.click("Facials");
        assertEquals("NewChildGallery", app.current().getClass().getSimpleName());
        shows("Chemical Peels");
        shows("Facial Room");
        // A gallery without children lists its images. The second row opens the description screen
        // with that image's text.
        app.click("Hydrafacial");
        shows("Hydrafacial After");
        app.row(1);
        assertEquals("GalleryDescription", app.current().getClass().getSimpleName());
        shows("Clear, glowing skin right after one session.");
    }

    @Test
    public void teamMemberProductPickUp() throws Exception {
        home(true);
        // ic2 offers the team choices. The first row opens About Us, whose ourteam button lists
        // the staff.
        app.click("ic2");
        app.row(0);
        shows("ABOUT US");
        app.click("ourteam");
        app.row(0);
        assertEquals("Staff2List", app.current().getClass().getSimpleName());
        String s = app.screen();
        // The members must appear in this order. The check compares their positions in the screen
        // dump.
        assertTrue(s, s.indexOf("Lena Brooks") < s.indexOf("Maya Ortiz") && s.indexOf("Maya Ortiz") < s.indexOf("Sofia Reyes"));
        app.click("Sofia Reyes");
        // A member without a portfolio gets the empty-gallery dialog. OK closes it, and back
        // returns to the list.
        app.click("portfolio");
        shows("No Gallery found.");
        app.click("OK");
        app.back();
        app.click("Maya Ortiz");
        shows("Lead Esthetician");
        // The member's services are shown joined by commas.
        shows("Signature Facial,Chemical Peel");
        app.click("portfolio");
        assertEquals("GalleryUrlActivity", app.current().getClass().getSimpleName());
        app.back();
        // A product image opens its detail screen. Pick-up sends a request that the server stores
        // with the product name.
        app.click("prod_image1");
        shows("Vitamin C Serum");
        app.click("pick_up");
        shows("Your request has been sent to our team");
        assertEquals("Vitamin C Serum", app.server.stored("staff_products").get(0).getAsJsonObject().get("product_name").getAsString());
    }

    @Test
    public void providerPickerAndTeamErrors() throws Exception {
        app = new AppDriver();
        // Opened as a picker, with fromStaff false. The list leaves out one member, and a tap
        // finishes the screen with a result instead of opening a profile.
        Activity picker = app.start(new Intent(RuntimeEnvironment.getApplication(), Staff2List.class)
                .putExtra("fromStaff", false).putExtra("title", "Service Providers").putExtra("slc_id", "")
                .putExtra("module_id", 701).putExtra("fromTeamMenu", false));
        assertTrue(!app.screen().contains("Sofia Reyes"));
        app.click("Maya Ortiz");
        // The picker has finished, so the result code and the name extra are read from its shadow.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("Maya Ortiz", shadowOf(picker).getResultIntent().getStringExtra("name"));

        // a module without staff; a pick-up without logging in
        app.start(new Intent(RuntimeEnvironment.getApplication(), Staff2List.class).putExtra("title", "Staff").putExtra("module_id", 799));
        shows("No Staff found.");
        app.click("OK");
        assertTrue(app.screen(), !app.screen().contains("No Staff found."));
        // Opened directly with no client prefs, so pick-up is refused and nothing reaches the
        // server.
        app.start(new Intent(RuntimeEnvironment.getApplication(), StaffProduct.class)
                .putExtra("prod_name", "Vitamin C Serum").putExtra("prod_id", "1").putExtra("staff_id", "7012"));
        app.click("pick_up");
        shows("Please login to pick up the product");
        assertEquals(0, app.server.stored("staff_products").size());
    }

    @Test
    public void aboutUsTextAndNewsletter() throws Exception {
        home(false);
        app.click("ic2");
        // The second row shows the salon text, and the newsletter button asks for an email.
        app.row(1);
        shows("Be Medi Spa is a medical day spa");
        app.click("newsletter");
        // An address whose domain has no dot is rejected before any request is sent.
        app.type("et_input", "guest@example");
        app.click("OK");
        shows("Please enter valid email address.");
        app.click("newsletter");
        app.type("et_input", "guest@example.com");
        app.click("OK");
        // The accepted address produces exactly one stored newsletter record.
        shows("Your email address successfully added for Newsletter");
        assertEquals(1, app.server.stored("newsletter").size());
    }

    /** The salon's marker on the map (the stand-in renderer keeps it) and the navigate button. */
    @Test
    public void directionsMarksTheSalonAndNavigates() throws Exception {
        home(false);
        app.start(DirectionsHome.class);
        shows("DIRECTIONS");
        // ShadowSupportMapFragment keeps the markers and the camera in static fields, which the
        // test reads after the screen has drawn.
        MarkerOptions marker = ShadowSupportMapFragment.markers.get(0);
        assertEquals(new LatLng(38.0306723, -84.4901892), marker.getPosition());
        assertEquals(Globals.SALON_NAME, marker.getTitle());
        // The delta of 0 requires the zoom to match exactly.
        assertEquals(17f, ShadowSupportMapFragment.camera.zoom, 0f);
        app.view("navigation").performClick();
        // Robolectric records the started intent instead of launching it. The intent must be a
        // VIEW for a navigation URI built from the same coordinates as the marker.
        Intent navigate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navigate.getAction());
        assertEquals("google.navigation:q=38.0306723,-84.4901892", navigate.getDataString());
    }

    @Test
    public void eventsModuleListsItsOwnEventsAndAlertsWhenTheServerFails() throws Exception {
        home(false);
        app.click("ic4");
        // The second row of the events choices opens EventsList for that module. Events of another
        // module must not be listed.
        app.row(1);
        app.row(1);
        assertEquals(EventsList.class, app.current().getClass());
        shows("At-Home Skincare Workshop");
        shows("2027-02-13 10:00 AM");
        assertTrue(!app.screen().contains("Spring Open House"));

        // With failing set, every request errors. The empty message is built from the title extra,
        // so "Spa Events" gives "There are no Spa Events currently...".
        app.server.failing = true;
        app.start(new Intent(RuntimeEnvironment.getApplication(), EventsList.class)
                .putExtra("title", "Spa Events").putExtra("module_id", 601));
        shows("There are no Spa Events currently. Please check back later.");
    }
}
