/*
 * Drives the My Path screens end to end through AppDriver and checks screen text, adapter rows and
 * the server's records. Each test first calls home, which makes a new driver, then reaches its
 * screen by a home button, a drawer row or a direct start. When no client is set, the test logs in
 * through the gate. Network answers come on another thread, so shows and rows keep calling
 * app.settle until the expected text or rows appear or a time limit passes. The server behind
 * app.server keeps a request log, stored records for checking, and a failing switch that makes its
 * calls fail.
 */
package com.fenvarix.bemedispa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.bemedispa.activity.BeforAfterActivity;
import com.fenvarix.bemedispa.activity.MirrorProPlanActivity;
import com.fenvarix.bemedispa.activity.NewRequestAppointmentActivity;
import com.fenvarix.bemedispa.activity.RetailHistoryActivity;
import com.fenvarix.bemedispa.activity.ServicesActivity;
import com.fenvarix.bemedispa.activity.TreatmentPlansActivity;
import com.fenvarix.bemedispa.activity.UploadBeforeAfterImageActivity;
import com.fenvarix.bemedispa.activity.WishListActivity;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.products.Categories;
import com.fenvarix.bemedispa.utils.CircleSeekBar;
import com.fenvarix.bemedispa.webview.WebviewLoad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** My Path: expert solutions, treatment plans, score, wish list, before/afters, retail history, products (jobs 37 to 43). */
@RunWith(AppTestRunner.class)
public class MyPathTest {

    /**
     * Replaced by every call of home, so each test drives a fresh app; every helper below uses it
     * and needs home to have run first.
     */
    AppDriver app;

    /** Home, past the location prompt; logged in as the seeded client when asked. */
    void home(boolean loggedIn) throws Exception {
        app = new AppDriver();
        if (loggedIn) {
            // Saved before start, so the home screen already finds a logged-in client when it
            // opens; these are the ids of the seeded client.
            Globals.savePreferences(RuntimeEnvironment.getApplication(), "slc_id", "10501");
            Globals.savePreferences(RuntimeEnvironment.getApplication(), "client_id", "C2001");
        }
        app.start(SpaHomeNav.class);
        app.back();
    }

    void shows(String text) {
        // Retrofit answers on its own thread: give it time
        for (long end = System.currentTimeMillis() + 10000; !app.screen().contains(text) && System.currentTimeMillis() < end; ) {
            app.settle();
        }
        // The message carries the whole screen text and the server log, so a failure shows what
        // was on screen and which requests were made.
        assertTrue(text + " not on\n" + app.screen() + app.server.log, app.screen().contains(text));
    }

    /** Logs in through the gate's login screen; the tutorial screen then ends at the screen asked for. */
    void login() {
        // login only works when the gate has put BookLogin on top; any other screen stops the test
        // here.
        assertEquals("BookLogin", app.current().getClass().getSimpleName());
        app.type("emailEt", "olivia.bennett@mail.example");
        app.type("passwordEt", "Relax@2024");
        app.click("register");
        app.click("Skip");
    }

    /** Picks row n of the "My Path" drawer of the screen on top. */
    void drawer(int n) {
        ((ListView) app.current().findViewById(R.id.list_slidermenu)).performItemClick(null, n, n);
        // performItemClick only calls the list's click listener; settle lets the screen start that
        // it makes go through, so app.current() is the new screen.
        app.settle();
    }

    /**
     * Waits up to 5 s for the recyclerView's adapter to have rows and returns the count, or 0 when
     * none come. Settle runs after each check, so rows that are already shown return at once. An
     * adapter that stays empty and one that is never set both give 0.
     */
    int rows() {
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; app.settle()) {
            RecyclerView.Adapter<?> a = ((RecyclerView) app.view("recyclerView")).getAdapter();
            if (a != null && a.getItemCount() > 0) {
                return a.getItemCount();
            }
        }
        return 0;
    }

    @Test
    public void expertSolutionsLeadToAnAppointmentRequestForTheTreatment() throws Exception {
        // Logged out, so SOLUTIONS goes through the login gate, and after login the gate ends on
        // ServicesActivity.
        home(false);
        app.click("SOLUTIONS");
        login();
        assertTrue(app.current() instanceof ServicesActivity);
        shows("Signature HydraFacial");
        // Next with no service picked must warn and stay on the list; back then closes the
        // warning.
        app.click("nextBtn");
        shows("Please select any service(s)");
        app.back();
        app.click("Signature HydraFacial");
        app.click("Chemical Peel");
        app.click("nextBtn");
        // The concerns listed follow the picked services: with these two, Uneven skin tone shows
        // and Acne scars must not.
        shows("Uneven skin tone");
        assertTrue(!app.screen().contains("Acne scars"));
        // Next with no concern picked warns in the same way.
        app.click("nextBtn");
        shows("Please select any question(s)");
        app.back();
        app.click("Dull, tired-looking skin");
        app.click("Sun spots");
        app.click("nextBtn");
        // The results are filtered by the picked concerns: VI Peel and HydraFacial Glow show,
        // while Deep Clean and Fraxel do not.
        shows("VI Peel");
        assertTrue(app.screen().contains("HydraFacial Glow") && !app.screen().contains("Deep Clean") && !app.screen().contains("Fraxel"));
        app.click("learnMoreBtn");
        shows("restores radiance to dull skin");
        // The request screen opens with the treatment already named.
        app.click("requestApptBtn");
        assertTrue(app.current() instanceof NewRequestAppointmentActivity);
        assertTrue(app.screen().contains("HydraFacial Glow"));
    }

    @Test
    public void expertSolutionsReportServerDown() throws Exception {
        // A logged-in client skips the gate, so the services screen itself meets the failing
        // server and must show its error text.
        home(true);
        app.server.failing = true;
        app.click("SOLUTIONS");
        shows("Something went wrong");
    }

    @Test
    public void treatmentPlansAndMyPathScoreFromTheDrawer() throws Exception {
        home(true);
        app.click("SOLUTIONS");
        // Drawer rows as these tests use them: 1 treatment plans, 2 My Path score, 3 wish list, 4
        // before/afters, 5 retail history.
        drawer(1);
        assertTrue(app.current() instanceof TreatmentPlansActivity);
        shows("Repair");
        assertTrue(app.screen().contains("Remove") && app.screen().contains("Resurface"));
        // Tapping a plan shows its treatments, each with its date.
        app.click("Repair");
        assertTrue(app.screen().contains("SkinPen Microneedling") && app.screen().contains("08/15/2030"));
        drawer(2);
        assertTrue(app.current() instanceof MirrorProPlanActivity);
        shows("Resurface");
        // The ring values are read from the views themselves: 72 on the first ring and 88 on the
        // fourth for this client.
        assertEquals(72, progress("progressBar1"));
        assertEquals(88, progress("progressBar4"));
    }

    /**
     * Reads CircleSeekBar's private progress field by reflection to get the number a ring holds.
     * If that field is renamed, getDeclaredField throws NoSuchFieldException and the test errors
     * instead of passing.
     */
    int progress(String ring) throws Exception {
        java.lang.reflect.Field f = CircleSeekBar.class.getDeclaredField("progress");
        f.setAccessible(true);
        return f.getInt(app.view(ring));
    }

    @Test
    public void treatmentPlansAndScoreOfANewClientAreEmpty() throws Exception {
        // The ids are set after home and before the screens start, so both screens ask the server
        // about a client with no data and must show their empty notes. The direct starts skip the
        // drawer and the gate.
        home(false);
        Globals.savePreferences(RuntimeEnvironment.getApplication(), "slc_id", "10777");
        Globals.savePreferences(RuntimeEnvironment.getApplication(), "client_id", "C9999");
        app.start(TreatmentPlansActivity.class);
        shows("No treatment plans found.");
        app.start(MirrorProPlanActivity.class);
        shows("No My Path score yet.");
    }

    @Test
    public void wishListShowsGalleryLikesAndUnlikes() throws Exception {
        home(false);
        app.click("SOLUTIONS");
        login();
        // back leaves the screen that login ended on and returns to home.
        app.back();
        app.click("ic3");
        // The first row of two lists in turn leads to a picture, whose likeDislikeIv adds it to
        // the wish list.
        app.row(0);
        shows("Relaxation Lounge");
        app.row(0);
        app.click("likeDislikeIv");
        shows("Image added to your wish list.");
        // Three backs return to home, so the wish list is then reached through SOLUTIONS and the
        // drawer.
        app.back();
        app.back();
        app.back();
        app.click("SOLUTIONS");
        drawer(3);
        assertTrue(app.current() instanceof WishListActivity);
        // One row: the picture just liked.
        assertEquals(1, rows());
        app.click("likeCheckBox");
        shows("Image removed from your wish list.");
        // shows has already waited for the removal message, so the server call is done and the
        // stored wishlist must be empty.
        assertEquals(0, app.server.stored("wishlist").size());
        shows("Your wish list is empty.");
    }

    @Test
    public void beforeAfterUploadOfAPairShowsInTheList() throws Exception {
        home(false);
        app.click("SOLUTIONS");
        login();
        drawer(4);
        assertTrue(app.current() instanceof BeforAfterActivity);
        // The client has two pairs before the upload, so a good upload makes three.
        assertEquals(2, rows());
        app.click("uploadImage");
        Activity upload = app.current();
        assertTrue(upload instanceof UploadBeforeAfterImageActivity);
        // Saving with no pictures must fail with the error text; the back below closes that
        // message and stays on the upload screen.
        app.click("saveButton");
        shows("Something went wrong. Please try again later");
        app.back();
        for (String lyt : new String[]{"beforeLyt", "afterLyt"}) {
            // Each side opens the picture choice; Take Photo asks for the camera, and app.photo
            // answers that request with a picture.
            app.click(lyt);
            app.click("Take Photo");
            app.photo();
        }
        app.click("saveButton");
        // upload is kept so this loop can tell when the save has finished and another screen is on
        // top. It gives up after 10 s, and the instanceof assert below then fails.
        for (long end = System.currentTimeMillis() + 10000; app.current() == upload && System.currentTimeMillis() < end; ) {
            app.settle();
        }
        assertTrue(app.current() instanceof BeforAfterActivity);
        // The first stored before_after record must carry the logged-in client's id, C2001.
        assertEquals("C2001", app.server.stored("before_after").get(0).getAsJsonObject().get("client_id").getAsString());
        assertEquals(3, rows());
        // the server serves the uploaded pictures back, not its placeholder
        for (String side : new String[]{"before_image", "after_image"}) {
            String url = app.server.stored("before_after").get(0).getAsJsonObject().get(side).getAsString();
            // Each stored image URL is fetched with java.net.URL, so the server must be reachable
            // from the test JVM itself.
            try (java.io.InputStream in = new java.net.URL(url).openStream()) {
                byte[] served = in.readAllBytes();
                // Paths.get resolves the placeholder path against the working directory, so this
                // check needs the tests to run from the project root.
                assertTrue(served.length > 0 && !java.util.Arrays.equals(served,
                        java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/server/placeholder.png"))));
            }
        }
    }

    @Test
    public void retailHistoryShowsTheClientsPurchases() throws Exception {
        home(false);
        app.click("SOLUTIONS");
        login();
        drawer(5);
        assertTrue(app.current() instanceof RetailHistoryActivity);
        // Waits for one purchase to load, then checks a second purchase and a price on the same
        // list.
        shows("SkinCeuticals C E Ferulic 30ml");
        assertTrue(app.screen().contains("EltaMD UV Clear SPF 46") && app.screen().contains("$78.00"));
    }

    @Test
    public void productCategoriesOpenTheShop() throws Exception {
        home(false);
        // Categories is started directly, so no login is needed.
        app.start(Categories.class);
        app.click("Skin");
        assertTrue(app.current() instanceof WebviewLoad);
        // The Skin category opens WebviewLoad with the shop's skin-care page in its url extra.
        assertEquals("https://shop.example/product-category/skin-care/", app.current().getIntent().getStringExtra("url"));
    }
}
