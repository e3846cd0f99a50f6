/*
 * Robolectric tests of the loyalty, rewards, referral, review, scratch-off, feedback and message
 * screens, driven through an AppDriver. loggedIn() saves the preferences that a login would leave
 * and adds the client's registration record to the driver's server store. home(), register(),
 * client() and behaviour() are shared steps: behaviour() appends a rewards record for the same
 * email, and the tests use it to build the point balance they expect. Each test types into fields
 * by view id, clicks by text or id, and then checks screen text, the current activity and the
 * records the server has stored. Validation failures are checked first, followed by back() and a
 * corrected entry.
 */
package com.fenvarix.bemedispa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.robolectric.RuntimeEnvironment;

import com.fenvarix.bemedispa.activity.LoyaltyPointsActivity;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.feedback.FeedbackMain;
import com.fenvarix.bemedispa.integration.MYPoints;
import com.fenvarix.bemedispa.lottery.ScratchOff;
import com.fenvarix.bemedispa.loyalty.LoyaltyMain;
import com.fenvarix.bemedispa.loyalty.LoyaltyRegister;
import com.fenvarix.bemedispa.refer.ReferMain2;
import com.fenvarix.bemedispa.refer.ReferedFriendList;
import com.fenvarix.bemedispa.refer.RewardInfo;
import com.fenvarix.bemedispa.reviews.ReviewDetail;
import com.fenvarix.bemedispa.reviews.ReviewsList;
import com.fenvarix.bemedispa.webview.WebviewLoad;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Jobs 28 to 34: loyalty, rewards points, refer a friend, reviews, scratch-off, feedback, messages. */
@RunWith(AppTestRunner.class)
public class LoyaltyTest {

    /** A logged-in client (what a login leaves): prefs, and the client's account on the server. */
    static AppDriver loggedIn() throws Exception {
        AppDriver app = new AppDriver();
        android.content.Context c = RuntimeEnvironment.getApplication();
        // slc_id and client_id are what the screens read as the client's login; reviewName fills
        // the author's name that the review list later shows.
        Globals.savePreferences(c, "slc_id", "5001");
        Globals.savePreferences(c, "client_id", "77");
        Globals.savePreferences(c, "reviewName", "Ann Lee");
        Globals.savePreferences(c, "reviewEmail", "ann.lee@mail.net");
        app.server.stored("registrations").add(client("5001", "ann.lee@mail.net", "Ann Lee"));
        return app;
    }

    /** The home screen, past its location prompt when it shows. */
    static void home(AppDriver app) {
        app.start(SpaHomeNav.class);
        // back() dismisses the location prompt only when its text is showing.
        if (app.screen().contains("would like to use your location")) {
            app.back();
        }
    }

    /** The Register button (the header's title has the same text). */
    static void register(AppDriver app) {
        app.current().findViewById(R.id.register).performClick();
        // performClick bypasses the driver's click, so settle() runs before the next check.
        app.settle();
    }

    /**
     * Builds a registration record in the slc_id, email and name fields: Ann Lee's for loggedIn(),
     * and a referred friend's with slc_id 5002.
     */
    static JsonObject client(String slc, String email, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("slc_id", slc);
        o.addProperty("email", email);
        o.addProperty("name", name);
        return o;
    }

    /**
     * Each call appends one behaviour record for Ann Lee's email, which adds to her point balance.
     */
    static void behaviour(AppDriver app, String behavior) {
        JsonObject o = new JsonObject();
        o.addProperty("email", "ann.lee@mail.net");
        o.addProperty("behavior", behavior);
        app.server.stored("rewards_behaviours").add(o);
    }

    @Test
    public void messagesOpenTheirTargetsAndLoyaltyRegistration() throws Exception {
        AppDriver app = loggedIn();
        home(app);
        app.click("message");
        assertTrue(app.current() instanceof Messages);
        assertTrue(app.screen(), app.screen().contains("How was your visit? Tell us with a quick review."));
        // a rich push: the row's own image, button and link
        app.click("Our new summer menu is here.");
        assertTrue(app.screen(), app.screen().contains("See the menu"));
        // The rich push's button opens WebviewLoad with the link carried by the message.
        app.click("See the menu");
        assertTrue(app.current() instanceof WebviewLoad);
        assertEquals("https://www.bemedispa.example/summer-menu", app.current().getIntent().getStringExtra("url"));
        app.back();
        app.click("message");
        ((android.widget.ListView) app.view("messageList")).setSelection(3);
        app.settle();
        app.click("Read our guide to winter skin care.");
        app.click("Read the guide");
        assertTrue(app.current() instanceof WebviewLoad);
        assertEquals("https://www.bemedispa.example/winter-skin", app.current().getIntent().getStringExtra("url"));

        app.start(Messages.class);
        app.click("Join our loyalty program and start earning rewards today.");
        assertTrue(app.current() instanceof LoyaltyRegister);
        app.type("phone", "555-201-8890");
        // A two-digit zip is rejected with the valid zip code message; five digits are accepted on
        // the second try.
        app.type("zip", "12");
        register(app);
        assertTrue(app.screen(), app.screen().contains("valid zip code"));
        app.type("zip", "94107");
        register(app);
        assertTrue(app.current() instanceof LoyaltyMain);
        // The first loyalty member record stores the typed phone as user_phone.
        assertEquals("555-201-8890", app.server.stored("loyalty_members").get(0).getAsJsonObject().get("user_phone").getAsString());
        assertTrue(app.screen(), app.screen().contains("Member ID: 1001") && app.screen().contains("0 Points"));
        // One Review behaviour takes the member's balance from 0 to 25 Points.
        behaviour(app, "Review");
        app.start(LoyaltyRegister.class); // a member goes straight to the member screen
        assertTrue(app.screen(), app.current() instanceof LoyaltyMain && app.screen().contains("25 Points"));
    }

    @Test
    public void rewardsShowTheBalanceFromBehavioursAndTheWaysToEarn() throws Exception {
        AppDriver app = loggedIn();
        // Ten Registration behaviours plus one Request an appt give the 1050 pts. balance expected
        // below.
        for (int i = 0; i < 10; i++) {
            behaviour(app, "Registration");
        }
        behaviour(app, "Request an appt");
        home(app);
        app.click("ic5");
        app.click("Loyalty Points");
        assertTrue(app.current() instanceof LoyaltyPointsActivity);
        assertTrue(app.screen(), app.screen().contains("1050 pts."));
        // the ways to earn points
        assertEquals(3, ((RecyclerView) app.view("recyclerView")).getAdapter().getItemCount());
        // the same balance where the salon's loyalty_points setting opens MYPoints
        app.start(MYPoints.class);
        // MYPoints shows the same 1050 total, in its own Points format.
        assertTrue(app.screen(), app.screen().contains("1050 Points"));
    }

    @Test
    public void rewardsServerErrorDoesNotCrash() throws Exception {
        AppDriver app = loggedIn();
        // With the server failing, the points screen shows its error message rather than crashing.
        app.server.failing = true;
        app.start(LoyaltyPointsActivity.class);
        assertTrue(app.screen(), app.screen().contains("Something went wrong"));
    }

    @Test
    public void referAFriendStoresReferralAndShowsFriendsAndRewards() throws Exception {
        AppDriver app = loggedIn();
        home(app);
        app.click("ic5");
        app.click("Refer A Friend");
        assertTrue(app.current() instanceof ReferMain2);
        // "kim@mail" fails the email check; after back() the full address is accepted and stored
        // as a referral.
        app.type("reftext", "kim@mail");
        app.click("ref1");
        assertTrue(app.screen(), app.screen().contains("valid email address"));
        app.back();
        app.type("reftext", "kim@mail.example");
        app.click("ref1");
        assertEquals("kim@mail.example", app.server.stored("referrals").get(0).getAsJsonObject().get("email").getAsString());
        // Right after the referral, one friend is counted and no rewards exist yet.
        assertTrue(app.screen(), app.screen().contains("Friends referred: 1") && app.screen().contains("My Rewards (0)"));
        // the friend joins; a referral push refreshes the screen
        app.server.stored("registrations").add(client("5002", "kim@mail.example", "Kim Park"));
        // A local broadcast whose action is ReferMain2's canonical name refreshes the screen; now
        // that Kim is registered, a $25 reward appears.
        LocalBroadcastManager.getInstance(app.current()).sendBroadcast(new Intent(ReferMain2.class.getCanonicalName()));
        app.settle();
        assertTrue(app.screen(), app.screen().contains("Rewards earned: $25"));
        app.click("referralrewards");
        // Row 0 of the rewards list opens RewardInfo with the reward's code and description.
        app.row(0);
        assertTrue(app.current() instanceof RewardInfo);
        assertTrue(app.screen(), app.screen().contains("Code: REF1001") && app.screen().contains("$25 off your next facial"));
        app.back();
        app.click("referralsusent");
        assertTrue(app.current() instanceof ReferedFriendList);
        // The sent-referrals list shows Kim's name and Yes as her redeemed status.
        assertTrue(app.screen(), app.screen().contains("Name : Kim Park") && app.screen().contains("Redeemed status: Yes"));
    }

    @Test
    public void reviewIsSavedThenOffersGoogleAndIsListed() throws Exception {
        AppDriver app = loggedIn();
        home(app); // the salon settings: review prompt, rating threshold, Google page
        app.start(ReviewDetail.class);
        app.click("rate4");
        // Submitting a rating without a title gives the title message; back() clears it before the
        // fields are filled in.
        app.click("txtSub");
        assertTrue(app.screen(), app.screen().contains("Please enter the review title"));
        app.back();
        app.type("et_review_title", "Lovely facial");
        app.type("et_review_desc", "Calm room and great results.");
        app.click("txtSub");
        JsonObject saved = app.server.stored("reviews").get(0).getAsJsonObject();
        // The stored review keeps the rating as the string "4", taken from rate4.
        assertEquals("4", saved.get("rating").getAsString());
        // After a rating of 4 the app offers the Google page; Yes opens it in WebviewLoad titled
        // Google Reviews.
        app.click("Yes");
        assertTrue(app.current() instanceof WebviewLoad);
        assertEquals("Google Reviews", app.current().getIntent().getStringExtra("title"));

        app.start(ReviewsList.class);
        // A rating of 4 is listed as four filled stars and one empty star, beside the title and
        // author name.
        assertTrue(app.screen(), app.screen().contains("★★★★☆ Lovely facial") && app.screen().contains("Ann Lee"));
        app.click("Write a Review");
        app.click("txtTerms");
        // The terms link opens the reviews terms address, URL_REVIEWS_TNC.
        assertEquals(Globals.URL_REVIEWS_TNC, app.current().getIntent().getStringExtra("url"));
    }

    @Test
    public void scratchOffRevealsAnOfferOncePerEmailAndClaimsIt() throws Exception {
        AppDriver app = loggedIn();
        home(app);
        app.click("ic9");
        assertTrue(app.current() instanceof ScratchOff);
        app.click("scratchCard");
        assertTrue(app.screen(), app.screen().contains("20% off a HydraFacial"));
        app.type("phoneEt", "555-201-8890");
        app.click("claim");
        assertTrue(app.screen(), app.screen().contains("Your offer has been claimed"));
        // Claiming stores the revealed promotion in claimed_offers.
        assertEquals("20% off a HydraFacial", app.server.stored("claimed_offers").get(0).getAsJsonObject().get("promotion").getAsString());
        app.back();
        app.start(ScratchOff.class);
        app.click("scratchCard");
        // A second scratch for the same email gives the already played message instead of an
        // offer.
        assertTrue(app.screen(), app.screen().contains("already played"));
    }

    @Test
    public void feedbackIsSent() throws Exception {
        AppDriver app = loggedIn();
        app.start(FeedbackMain.class);
        app.click("send");
        // Sending without a message gives the feedback prompt; after back() the subject and
        // message are filled in.
        assertTrue(app.screen(), app.screen().contains("Please enter your feedback"));
        app.back();
        app.type("subjectEt", "Parking");
        app.type("messageEt", "More parking spaces would help.");
        app.click("send");
        // The sent message is stored in the feedback store, and the screen thanks the client.
        assertEquals("More parking spaces would help.", app.server.stored("feedback").get(0).getAsJsonObject().get("message").getAsString());
        assertTrue(app.screen(), app.screen().contains("Thank you for your feedback"));
    }
}
