/*
 * Drives buying a gift card, from GiftcardMain through the GiftcardGive1 form to the GiftcardGive2
 * payment screen, as well as the balance screen. Together, openForm and fillForm bring a test to a
 * filled form. Results are read from the rendered text, from records on the test server, and from
 * static fields left behind by the screens: GiftcardGive1.selectedImageName,
 * GiftcardGive1.userselectedImageName, GiftcardPreview.whichImage and
 * Keys.IS_GIFT_CARD_BALANCE_CLICKED. The server flags failing and paymentsApproved choose between
 * error, decline and success.
 */
package com.fenvarix.bemedispa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.fenvarix.bemedispa.activity.GiftCardActivity;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.constants.Keys;
import com.fenvarix.bemedispa.giftcards.GiftcardGive1;
import com.fenvarix.bemedispa.giftcards.GiftcardGive2;
import com.fenvarix.bemedispa.giftcards.GiftcardMain;
import com.fenvarix.bemedispa.giftcards.GiftcardPreview;
import com.fenvarix.bemedispa.imagecrop.CropImage;
import com.fenvarix.bemedispa.integration.BookLogin;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;


/** Jobs 35 (buy and send a gift card) and 36 (gift card balance). */
@RunWith(AppTestRunner.class)
public class GiftcardsTest {

    /**
     * Opens the purchase form from the main gift card screen, and fails at once if give does not
     * reach GiftcardGive1.
     */
    private AppDriver openForm() throws Exception {
        AppDriver app = new AppDriver();
        app.start(GiftcardMain.class);
        app.click("give");
        assertTrue(app.current() instanceof GiftcardGive1);
        return app;
    }

    /**
     * Fills the recipient and buyer fields that the form checks first. No shipping fields are
     * typed, so mail delivery still stops on them.
     */
    private void fillForm(AppDriver app) {
        app.type("f_recipientName", "Ana");
        app.type("l_recipientName", "Lopez");
        app.type("recipientEmail", "ana@example.com");
        app.type("message", "Happy birthday!");
        app.type("f_name", "Mia");
        app.type("l_name", "Stone");
        app.type("email", "mia@example.com");
    }

    @Test
    public void buyWithPromoAndStockImageDeclinedThenPaidAndStored() throws Exception {
        AppDriver app = openForm();
        // settings: values, promo, pickup and mail offered
        assertTrue(app.screen(), app.screen().contains("25") && app.screen().contains("Pick up") && app.screen().contains("Mail"));
        app.type("promo", "glow10");
        app.click("apply");
        assertTrue(app.screen(), app.screen().contains("Promo code applied: 10% off"));
        // Back closes the promo dialog before the form is used again.
        app.back();
        app.click("giftcardImage");
        app.row(1);
        // Picking the second stock image records its file name in a static field, which the
        // purchase later sends.
        assertEquals("gc_birthday_glow.png", GiftcardGive1.selectedImageName);
        fillForm(app);
        app.click("deliver_pickup");
        ((Spinner) app.view("giftcardValue")).setSelection(1); // 50
        ((Spinner) app.view("pickup_quantity")).setSelection(1); // 2 cards
        app.click("Next");
        assertTrue(app.current() instanceof GiftcardGive2);
        // Two cards of 50 give an amount of 100.00. The 10% promo takes off 10.00, leaving a total
        // of 90.00.
        assertTrue(app.screen(), app.screen().contains("Amount: 100.00") && app.screen().contains("Total: 90.00"));
        app.type("name", "Mia Stone");
        app.type("cardNumberEt", "4111111111111111");
        app.type("expiryEt", "12/29");
        app.type("cvvEt", "123");
        app.click("send");
        // With paymentsApproved not yet set, the server declines the card, and no purchase is
        // stored.
        assertTrue(app.screen(), app.screen().contains("The card was declined."));
        assertEquals(0, app.server.stored("giftcard_purchases").size());
        app.back();
        app.server.paymentsApproved = true;
        // The form keeps its values, so sending again goes through once payments are approved.
        app.click("send");
        assertEquals(1, app.server.stored("giftcard_purchases").size());
        JsonObject p = app.server.stored("giftcard_purchases").get(0).getAsJsonObject();
        // The stored purchase carries the server's transaction id, the joined recipient name, the
        // pickup method and the chosen image.
        assertEquals("GC1000", p.get("transaction_id").getAsString());
        assertEquals("Ana Lopez", p.get("recipient_name").getAsString());
        assertEquals("pickup", p.get("delivery_method").getAsString());
        assertEquals("gc_birthday_glow.png", p.get("image").getAsString());
        // The payment charges the discounted total, not the 100.00 amount.
        assertEquals("90.00", app.server.stored("giftcard_payments").get(0).getAsJsonObject().get("total").getAsString());
        assertTrue(app.current() instanceof SpaHomeNav);
    }

    @Test
    public void formChecksAndPromoErrors() throws Exception {
        AppDriver app = openForm();
        // Each promo error shows its own dialog, and back closes each one before the next try.
        app.click("apply");
        assertTrue(app.screen(), app.screen().contains("Please enter Promo Code"));
        app.back();
        app.type("promo", "SUMMER20");
        app.click("apply");
        assertTrue(app.screen(), app.screen().contains("This promo code has expired"));
        app.back();
        app.type("promo", "NOPE");
        app.click("apply");
        assertTrue(app.screen(), app.screen().contains("Invalid promo code"));
        app.back();
        // With nothing typed, the check stops at its first field, the recipient's first name.
        app.click("Next");
        assertTrue(app.screen(), app.screen().contains("Please enter the recipient first name"));
        app.back();
        fillForm(app);
        // An address without a dotted domain fails the recipient email check.
        app.type("recipientEmail", "ana@example");
        app.click("Next");
        assertTrue(app.screen(), app.screen().contains("Please enter the valid recipient email"));
        app.back();
        app.type("recipientEmail", "ana@example.com");
        app.click("Next"); // email delivery without its send date
        assertTrue(app.screen(), app.screen().contains("Please enter the email send date"));
        // Mail delivery needs shipping fields that fillForm leaves empty. The form therefore stays
        // on GiftcardGive1.
        app.click("deliver_mail");
        app.click("Next");
        assertTrue(app.screen(), app.screen().contains("Please enter the shipping first name"));
        assertTrue(app.current() instanceof GiftcardGive1);
    }

    @Test
    public void ownPhotoIsCroppedAndPreviewed() throws Exception {
        AppDriver app = openForm();
        app.click("selfie");
        app.photo(); // the camera app writes the photo
        // The photo goes through the crop screen before the form shows it.
        assertTrue(app.current() instanceof CropImage);
        app.click("crop_save");
        assertTrue(app.view("custom_pic").isShown());
        // After crop_save, the form shows its own picture, whichImage is 1 and a user image name
        // has been recorded.
        assertEquals(1, GiftcardPreview.whichImage);
        assertTrue(GiftcardGive1.userselectedImageName.length() > 0);
        app.click("preview_giftcard");
        assertTrue(app.current() instanceof GiftcardPreview);
    }

    @Test
    public void settingsServerDownDisablesGiftCards() throws Exception {
        AppDriver app = new AppDriver();
        // The failure is set before GiftcardMain starts, so its settings request already fails and
        // give reports that gift cards are disabled.
        app.server.failing = true;
        app.start(GiftcardMain.class);
        app.click("give");
        assertTrue(app.screen(), app.screen().contains("Gift cards disabled. Please try again later"));
    }

    @Test
    public void balanceOfTheClientsCardsUnknownClientRefusedLoggedOutGoesToLogin() throws Exception {
        AppDriver app = new AppDriver();
        app.start(GiftcardMain.class);
        // Without client prefs, balance leads to the login screen and raises the static balance
        // flag.
        app.click("balance");
        assertTrue(app.current() instanceof BookLogin);
        assertTrue(Keys.IS_GIFT_CARD_BALANCE_CLICKED);

        // With client prefs saved, a fresh GiftcardMain sends balance straight to the balance
        // screen, which shows the amount the server returns.
        Globals.savePreferences(RuntimeEnvironment.getApplication(), "slc_id", "55");
        Globals.savePreferences(RuntimeEnvironment.getApplication(), "client_id", "1001");
        app.start(GiftcardMain.class);
        app.click("balance");
        assertTrue(app.current() instanceof GiftCardActivity);
        assertTrue(app.screen(), app.screen().contains("$125.50"));

        // A client id the server does not know gets the not-found message instead of a balance.
        Globals.savePreferences(RuntimeEnvironment.getApplication(), "client_id", "9999");
        app.start(GiftCardActivity.class);
        assertTrue(app.screen(), app.screen().contains("No gift card was found for this account."));
    }
}
