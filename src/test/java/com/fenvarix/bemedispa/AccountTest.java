/*
 * Drives the login, registration, confirmed appointment, account and beverage screens end to end
 * through AppDriver, checking both what the screens show and what the fake server stores. home
 * reaches the login gate with no one logged in, and account starts on the account screen with a
 * seeded client saved in preferences. field reads a stored client record by email so tests can
 * check server-side changes. Setting server.failing makes the next calls fail and is switched back
 * off before the flow continues.
 */
package com.fenvarix.bemedispa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.ListView;

import com.fenvarix.bemedispa.appointments.AppointmentList;
import com.fenvarix.bemedispa.bookonline.BookConfirm;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.integration.ApptDesc;
import com.fenvarix.bemedispa.activity.WallScreenActivity;
import com.fenvarix.bemedispa.integration.BookLogin;
import com.fenvarix.bemedispa.integration.CheckAllAppts;
import com.fenvarix.bemedispa.integration.ConfirmAppts;
import com.fenvarix.bemedispa.integration.MillList;
import com.fenvarix.bemedispa.integration.MillRegister;
import com.fenvarix.bemedispa.integration.MyProfile;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/** Log in, register, confirmed appointments, my account and beverages (jobs 21 to 24 and 27). */
@RunWith(AppTestRunner.class)
public class AccountTest {

    static final String EMAIL = "olivia.bennett@mail.example";
    /**
     * The application context whose preferences the app reads, so saving values here changes what
     * the screens see.
     */
    final Context ctx = RuntimeEnvironment.getApplication();

    private AppDriver home() throws Exception {
        AppDriver app = new AppDriver();
        app.start(SpaHomeNav.class);
        // The first back press only dismisses the location prompt that the home screen opens.
        app.back(); // the location prompt
        app.click("account");
        assertTrue(app.current() instanceof BookLogin);
        return app;
    }

    /** Logged in as the seeded client, on the account screen. */
    private AppDriver account() throws Exception {
        AppDriver app = new AppDriver();
        app.start(SpaHomeNav.class); // the salon's settings: cancel and reschedule allowed
        app.back();
        // Saving slc_id and client_id before starting ConfirmAppts stands in for a login, so these
        // tests skip the login screen.
        Globals.savePreferences(ctx, "slc_id", "10501");
        Globals.savePreferences(ctx, "client_id", "C2001");
        app.start(ConfirmAppts.class);
        return app;
    }

    /** A field of the registered client with this email, or null. */
    private static String field(AppDriver app, String email, String f) {
        // Returns null only when no stored client has this email; a matching client without the
        // asked field would throw instead.
        for (JsonElement e : app.server.stored("clients")) {
            if (e.getAsJsonObject().get("email").getAsString().equals(email)) {
                return e.getAsJsonObject().get(f).getAsString();
            }
        }
        return null;
    }

    private void login(AppDriver app, String email, String password) {
        app.type("emailEt", email);
        app.type("passwordEt", password);
        // "register" is the login button's id on this screen.
        app.click("register");
        if (app.current() instanceof WallScreenActivity) {
            app.click("Skip"); // the tutorial screen ends at the screen asked for
        }
    }

    @Test
    public void loginGateChecksPasswordAndOpensAccount() throws Exception {
        AppDriver app = home();
        // An address without a domain fails the format check before anything is sent to the
        // server.
        login(app, "olivia", "x");
        assertTrue(app.screen().contains("Please enter valid email address"));
        app.back();
        login(app, EMAIL, "wrong");
        assertTrue(app.screen(), app.screen().contains("unable to find your credentials"));
        app.click("Cancel");
        app.click("forgot_text");
        app.type("et_input", EMAIL);
        app.click("OK");
        assertTrue(app.screen(), app.screen().contains("sent to " + EMAIL));
        app.back();
        login(app, EMAIL, "Relax@2024");
        assertTrue(app.current() instanceof ConfirmAppts);
        // A successful login saves the client's slc_id, which the appointment screens use
        // afterwards.
        assertEquals("10501", Globals.loadPreferences(ctx, "slc_id"));
        assertTrue(app.screen(), app.screen().contains("Signature HydraFacial 18 Jun, 2030 10:00 AM"));
        // Checks that the account screen lists the upcoming appointment alone and doesn't fall
        // back to the empty-list text.
        assertTrue(!app.screen().contains("Serum") && !app.screen().contains("no upcoming"));
    }

    @Test
    public void loginContinuesToTheAskedScreenAndReportsServerDown() throws Exception {
        AppDriver app = home();
        // The login type picks where a successful login goes; with 6, the test expects
        // AppointmentList.
        Globals.LOGIN_TYPE = 6;
        app.server.failing = true;
        login(app, EMAIL, "Relax@2024");
        // The failing server gives a connection error without leaving the login screen, so the
        // same form can be retried after back.
        assertTrue(app.screen().contains("Cannot connect to the server"));
        app.back();
        app.server.failing = false;
        login(app, EMAIL, "Relax@2024");
        assertTrue(app.current() instanceof AppointmentList);
    }

    @Test
    public void registerWithConsentAndPasswordRulesThenAccount() throws Exception {
        AppDriver app = home();
        app.click("newuser_text");
        assertTrue(app.current() instanceof MillRegister);
        app.type("first_name", "Emma");
        app.type("last_name", "Stone");
        app.type("email", EMAIL);
        app.type("password", "weakpass");
        app.type("confirm_password", "weakpass");
        app.type("mobile", "9735550199");
        app.type("birthday", "02/03/1990");
        app.click("Female");
        app.click("email_me");
        // The register button stays disabled until the privacy policy box is ticked.
        assertTrue(!app.view("register").isEnabled());
        app.click("acceptPrivacyPolicyCheckBox");
        app.click("register");
        // The weak password is rejected only after the consent box allows the click.
        assertTrue(app.screen().contains("Please enter valid password"));
        app.back();
        app.type("password", "Glow#2030ok");
        app.type("confirm_password", "Glow#2030ok");
        app.click("register");
        // The seeded client's email is already registered, so the first valid form is refused;
        // only the email is changed for the retry.
        assertTrue(app.screen(), app.screen().contains("already exists"));
        app.back();
        app.type("email", "emma.stone@mail.example");
        app.click("register");
        // Advances the main looper past the reward animation so the reward dialog is on screen
        // before settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the reward animation
        app.settle();
        assertTrue(app.screen(), app.screen().contains("Reward points have been added"));
        app.click("OK");
        assertTrue(app.current() instanceof ConfirmAppts); // LOGIN_TYPE 1, from the account button
        assertTrue(app.screen().contains("no upcoming appointments"));
        assertEquals("Emma", field(app, "emma.stone@mail.example", "firstname"));
    }

    @Test
    public void confirmedAppointmentsDetailSearchCancelRescheduleCalendar() throws Exception {
        AppDriver app = account();
        // Row 1 is the massage appointment, which opens its detail screen.
        app.row(1);
        assertTrue(app.current() instanceof ApptDesc);
        assertTrue(app.screen().contains("Service : Deep Tissue Massage") && app.screen().contains("Marco Rossi"));
        app.back();
        app.click("confirmedappts");
        assertTrue(app.current() instanceof MillList);
        app.type("millSearch", "massage");
        assertTrue(!app.screen().contains("HydraFacial") && app.screen().contains("Deep Tissue Massage"));
        // The calendar intent is read from what the app prints to standard output, so System.out
        // is captured around the click and restored before asserting.
        PrintStream out = System.out;
        ByteArrayOutputStream started = new ByteArrayOutputStream();
        System.setOut(new PrintStream(started, true));
        app.click("addappt");
        System.setOut(out);
        assertTrue(started.toString(), started.toString().contains("act=android.intent.action.EDIT typ=vnd.android.cursor.item/event"));
        // Clearing the search shows every appointment again before the reschedule steps.
        app.type("millSearch", "");

        // Reschedule moves the appointment: the new time is booked, then the old one is cancelled
        LocalDate day = BookingTest.openDay();
        String shown = day.format(DateTimeFormatter.ofPattern("dd MMM, yyyy", Locale.US));
        app.click("cancel_appt");
        app.click("Reschedule");
        // With the default design, Reschedule opens the newer date-and-time flow rather than
        // BookConfirm.
        assertEquals("BookingDateTime", app.current().getClass().getSimpleName()); // the newer design
        BookingTest.pick(app, "date", day);
        ((ListView) app.view("listview")).getChildAt(0).performClick();
        app.click("next");
        assertTrue(app.screen(), app.screen().contains("Service Provider: Rachel Moore"));
        app.click("nextTV");
        app.click("OK"); // booked: the review ends at home
        app.back(); // its location prompt
        app.start(MillList.class);
        // The old time is gone and the booked one is shown, which proves that rescheduling both
        // booked and cancelled.
        assertTrue(app.screen(), !app.screen().contains("18 Jun, 2030") && app.screen().contains(shown + " 09:00 AM"));

        Globals.savePreferences(ctx, "ui_type", "0"); // the older design: the massage is the first row now
        app.click("cancel_appt");
        app.click("Reschedule");
        BookingTest.pick(app, "date_picker", day);
        assertTrue(app.screen(), app.current() instanceof BookConfirm && app.screen().contains("Deep Tissue Massage"));
        // Rows can't be clicked as views here, so the loop finds the 11:00 AM row through the
        // adapter's strings and taps it by position; LocalDate's toString gives the ISO date that
        // must match the reply's "ddate".
        ListView times = (ListView) app.view("listview"); // the small test screen leaves it no height
        for (int i = 0; i < times.getCount(); i++) {
            if (times.getItemAtPosition(i).equals(day + " at 11:00 AM")) {
                app.row(i);
            }
        }
        app.server.stored("cancelled_appointments").add("61021"); // gone meanwhile: its cancel is refused
        app.click("book");
        // The booking succeeds even though the cancel is refused, so the success dialog carries
        // the extra not-cancelled notice.
        assertTrue(app.screen(), app.screen().contains("Your earlier appointment could not be cancelled"));
        app.click("OK"); // booked: back on the list, reloaded
        assertTrue(app.screen(), !app.screen().contains("25 Jun, 2030") && app.screen().contains(shown + " 11:00 AM"));

        app.click("cancel_appt");
        app.click("Cancel");
        assertTrue(app.screen(), app.screen().contains("appointment has been cancelled"));
        app.click("OK");
        // Three entries: the first reschedule's cancel, the id added by the test, and the cancel
        // just made.
        assertEquals(3, app.server.stored("cancelled_appointments").size());
    }

    @Test
    public void appointmentsEmptyOrServerDownAndTheChooser() throws Exception {
        AppDriver app = account();
        // An unknown slc_id makes the confirmed list ask the user to log in.
        Globals.savePreferences(ctx, "slc_id", "99999");
        app.click("confirmedappts");
        assertTrue(app.screen().contains("Please log in to see your appointments"));
        app.back();
        app.back();
        app.server.failing = true;
        app.click("confirmedappts");
        assertTrue(app.screen().contains("Cannot connect to the server"));
        app.back();
        app.back();
        app.server.failing = false;
        // From the appointments chooser, confirmed appointments lead to the login screen, while
        // pending requests open AppointmentList.
        app.start(CheckAllAppts.class);
        app.click("confirmedappts");
        assertTrue(app.current() instanceof BookLogin);
        app.back();
        app.click("pendingrequest");
        assertTrue(app.current() instanceof AppointmentList);
    }

    @Test
    public void myAccountShowsServerProfileChangesPasswordDeletesAndLogsOut() throws Exception {
        AppDriver app = account();
        // A stale stored name checks that the profile screen shows the server's data rather than
        // this preference.
        Globals.savePreferences(ctx, "reviewName", "Old Name");
        app.click("myaccount");
        assertTrue(app.current() instanceof MyProfile);
        assertTrue(app.screen(), app.screen().contains("Olivia\n") && app.screen().contains("Bennett") && app.screen().contains(EMAIL));
        app.click("Edit");
        app.type("Olivia", "Liv"); // the dialog's first name field, by its text
        app.click("Save");
        // The new first name replaces the old one on screen and in the stored client.
        assertTrue(app.screen(), app.screen().contains("Liv\n") && !app.screen().contains("Olivia"));
        assertEquals("Liv", field(app, EMAIL, "firstname"));
        app.click("changePasswordTv");
        app.type("oldPasswordEt", "nope");
        app.type("newPasswordEt", "New#2031ok");
        app.type("confirmPasswordEt", "Other#1");
        app.click("submitBtn");
        assertTrue(app.screen().contains("do not match"));
        app.back();
        app.type("confirmPasswordEt", "New#2031ok");
        app.click("submitBtn");
        // The passwords now match, but the old password is wrong, so the server refuses the
        // change.
        assertTrue(app.screen().contains("could not be changed"));
        app.back();
        app.type("oldPasswordEt", "Relax@2024");
        app.click("submitBtn");
        assertTrue(app.screen().contains("Your password has been changed"));
        assertEquals("New#2031ok", field(app, EMAIL, "password"));
        app.back();
        app.click("deleteTv");
        app.click("Delete");
        assertTrue(app.current() instanceof SpaHomeNav);
        // Deleting the account clears the saved slc_id and removes the stored client, so field
        // returns null.
        assertEquals("", Globals.loadPreferences(ctx, "slc_id"));
        assertEquals(null, field(app, EMAIL, "password"));
    }

    @Test
    public void beveragesListAndOrder() throws Exception {
        AppDriver app = account();
        app.click("beverages");
        assertTrue(app.screen(), app.screen().contains("Chamomile Honey Tea") && app.screen().contains("Sparkling Rose Lemonade"));
        // Ordering sends one beverage order, which the fake server stores.
        app.click("order_btn");
        assertTrue(app.screen(), app.screen().contains("Your Cucumber Mint Water is on its way"));
        assertEquals(1, app.server.stored("beverage_orders").size());
        app.back();
        app.server.failing = true;
        // Restarting the account screen with the server down shows the beverage error instead of a
        // list.
        app.start(ConfirmAppts.class);
        app.click("beverages");
        assertTrue(app.screen().contains("Please try later"));
    }
}
