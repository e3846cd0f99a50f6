/*
 * Walks the online booking flow: services in ScrollService, a provider, a date and free time in
 * BookingDateTime, a review, then booking. Each test checks what the driver's server stored under
 * "confirmed_appointments". Choices live in static ServiceGlobals, which setUp empties before each
 * test. Dates come from next() and openDay(), relative to today, so the tests hold on any day they
 * run. pick() answers the alert the date screen may open with. The classic design is reached by
 * switching a salon flag in the server data and restoring it afterwards.
 */
package com.fenvarix.bemedispa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.integration.BookLogin;
import com.fenvarix.bemedispa.newbookonline.BookingDateTime;
import com.fenvarix.bemedispa.newbookonline.ScrollService;
import com.fenvarix.bemedispa.newbookonline.ServiceGlobals;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.time.DayOfWeek;
import java.time.LocalDate;

/** Book online (job 25): services, provider, a date and its free times, review, book. */
@RunWith(AppTestRunner.class)
public class BookingTest {

    AppDriver d;

    @Before
    public void setUp() throws Exception {
        d = new AppDriver();
        // savedList and count are static and outlive a test, so without this reset the cart would
        // keep the previous test's services.
        ServiceGlobals.savedList.clear();
        ServiceGlobals.count = 0;
    }

    /**
     * With these two preferences saved the booking opens directly; the first test skips this call
     * and is sent to BookLogin.
     */
    void login() {
        Globals.savePreferences(RuntimeEnvironment.getApplication(), "slc_id", "501");
        Globals.savePreferences(RuntimeEnvironment.getApplication(), "client_id", "9001");
    }

    /**
     * A type "17" push opens booking from home; openPush looks for this message text to find the
     * alert.
     */
    Intent push17() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SpaHomeNav.class);
        i.putExtra("message", "Book your next visit online");
        i.putExtra("type", "17");
        return i;
    }

    /**
     * The search starts tomorrow, so today is never returned: on a Tuesday, next(TUESDAY) is a
     * week ahead.
     */
    static LocalDate next(DayOfWeek day) {
        LocalDate t = LocalDate.now().plusDays(1);
        while (t.getDayOfWeek() != day) {
            t = t.plusDays(1);
        }
        return t;
    }

    /** Taps OK on the push alert (other home dialogs may show above it). */
    void openPush() {
        for (android.app.Dialog g : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            android.view.View v = g.getWindow().getDecorView();
            java.util.ArrayList<android.view.View> ok = new java.util.ArrayList<>();
            v.findViewsWithText(ok, "Book your next visit online", android.view.View.FIND_VIEWS_WITH_TEXT);
            if (g.isShowing() && !ok.isEmpty()) {
                // The OK views are appended to the same list after the message view, so the last
                // element is an OK button, not the message.
                v.findViewsWithText(ok, "OK", android.view.View.FIND_VIEWS_WITH_TEXT);
                ok.get(ok.size() - 1).performClick();
                d.settle();
                return;
            }
        }
        throw new AssertionError("no push alert on " + d.screen());
    }

    /** A day the salon is open, other than today's weekday: the tests hold whatever hours today has. */
    static LocalDate openDay() {
        // On a Tuesday this returns the next Wednesday; on any other day it returns the next
        // Tuesday.
        return next(LocalDate.now().getDayOfWeek() == DayOfWeek.TUESDAY ? DayOfWeek.WEDNESDAY : DayOfWeek.TUESDAY);
    }

    /**
     * Picks the date as the user does. The screen opens on today, which has no free times in the
     * evening or on a closed day: the user answers that alert first.
     */
    static void pick(AppDriver d, String picker, LocalDate date) {
        // A dialog on top makes the screen text start with this header, which means the today
        // alert covers the date screen.
        if (d.screen().startsWith("== " + d.current().getClass().getName() + " + dialog")) {
            assertTrue(d.screen(), d.screen().contains("Please choose another date."));
            d.click("OK");
        }
        // Typing an ISO date, e.g. 2030-05-14, into the picker view sets the day.
        d.type(picker, date.toString());
    }

    void pick(LocalDate date) {
        pick(d, "date", date);
    }

    /**
     * Rows are the time list's child views by position, so only rows already laid out can be
     * clicked.
     */
    void pickTime(int row) {
        ((ListView) d.view("listview")).getChildAt(row).performClick();
        d.settle();
    }

    @Test
    public void loggedOutPushLogsInThenBooksServiceWithAddonOnPickedDate() {
        Globals.savePreferences(RuntimeEnvironment.getApplication(), "locStatus", "1");
        d.start(push17());
        openPush();
        assertTrue(d.current() instanceof BookLogin);   // LOGIN_SCREEN_TYPE 1 names BookLogin
        d.type("emailEt", "olivia.bennett@mail.example");
        d.type("passwordEt", "Relax@2024");
        d.click("register");
        d.click("Skip");                                  // the tutorial screen ends at the booking
        assertTrue(d.screen(), d.current() instanceof ScrollService);
        d.click("Signature HydraFacial");
        d.click("LED Light Therapy");
        assertTrue(d.screen(), d.screen().contains("  2\n"));        // the cart badge: service and add-on
        d.click("nextTV");
        d.click("Signature HydraFacial");
        d.click("Dana Kim");
        d.click("nextTV");
        LocalDate day = openDay();
        pick(day);
        assertTrue(d.screen(), d.screen().contains(day + " at 09:00 AM"));
        assertTrue(d.screen(), d.screen().contains(day + " at 10:00 AM"));
        pickTime(2);                                      // 10:00 AM
        d.click("next");
        String review = d.screen();
        assertTrue(review, review.contains("Signature HydraFacial") && review.contains("LED Light Therapy"));
        // The review text has two spaces before the time, unlike the time list.
        assertTrue(review.contains("Service Provider: Dana Kim") && review.contains(day + " at  10:00 AM"));
        d.click("nextTV");
        assertTrue(d.screen(), d.screen().contains("Your appointment has been booked"));
        // One record per item: the service at index 0 and the add-on at index 1, which is stored
        // with its own start, 11:00, after the 10:00 service.
        assertEquals(2, d.server.stored("confirmed_appointments").size());
        JsonObject a = d.server.stored("confirmed_appointments").get(1).getAsJsonObject();
        assertEquals("LED Light Therapy", a.get("service").getAsString());
        assertEquals("Dana Kim", a.get("emp").getAsString());
        assertEquals("C2001", a.get("client_id").getAsString());      // the logged-in client's
        assertEquals("11:00", a.get("time").getAsString());

        // Dana's booked hour is no longer offered on that date
        d.click("OK");
        // The cart is cleared directly so the second pass holds only the service.
        ServiceGlobals.savedList.clear();
        d.start(ScrollService.class);
        d.click("Signature HydraFacial");
        d.click("nextTV");
        d.click("Signature HydraFacial");
        d.click("Dana Kim");
        d.click("nextTV");
        pick(day);
        assertTrue(d.screen(), d.screen().contains(day + " at 09:00 AM"));
        assertTrue(d.screen(), !d.screen().contains(day + " at 10:00 AM"));
    }

    @Test
    public void eachStepRefusesToGoOnWithoutItsChoiceAndTheServerRefusesATakenTime() {
        login();
        d.start(ScrollService.class);
        // Each step stops on its missing choice with an alert, which OK dismisses.
        d.click("nextTV");
        assertTrue(d.screen(), d.screen().contains("Please select at least one service"));
        d.click("OK");
        d.click("Massage");
        d.click("Swedish Massage");
        d.click("nextTV");
        d.click("nextTV");
        assertTrue(d.screen(), d.screen().contains("Please select a Service Provider for Swedish Massage"));
        d.click("OK");
        d.click("Swedish Massage");
        d.click("No Preference");
        d.click("nextTV");
        assertTrue(d.screen(), d.current() instanceof BookingDateTime);
        // A Sunday shows the closed message and leaves no time chosen, so next then asks for one.
        pick(next(DayOfWeek.SUNDAY));
        assertTrue(d.screen(), d.screen().contains("The spa is closed on Sunday"));
        d.click("OK");
        d.click("next");
        assertTrue(d.screen(), d.screen().contains("Please select a time."));
        d.click("OK");
        pick(openDay());
        pickTime(0);
        d.click("next");
        for (String emp : new String[]{"13", "14"}) {             // meanwhile both therapists get booked then
            JsonObject taken = new JsonObject();
            taken.addProperty("date", openDay().toString());
            taken.addProperty("employee", emp);
            // Times are minutes from midnight: 9 * 60 to 10 * 60 is 09:00 to 10:00, so both
            // therapists are taken in that hour and the booking is refused.
            taken.addProperty("start", 9 * 60);
            taken.addProperty("end", 10 * 60);
            d.server.stored("bookings").add(taken);
        }
        d.click("nextTV");
        // A refused booking stores nothing.
        assertTrue(d.screen(), d.screen().contains("Please try again later"));
        assertEquals(0, d.server.stored("confirmed_appointments").size());
    }

    @Test
    public void classicDesignBooksAServiceWithItsProviderAtAFreeTime() {
        // data is the server's live JSON, so the change is undone in finally; otherwise later
        // tests would get the older design.
        JsonObject salon = d.server.data.getAsJsonObject("salon");
        salon.addProperty("online_booking_design", "0");          // ui_type "0": the older design
        try {
            login();
            Globals.savePreferences(RuntimeEnvironment.getApplication(), "locStatus", "1");
            d.start(push17());
            openPush();
            assertTrue(d.screen(), d.current() instanceof com.fenvarix.bemedispa.bookonline.BookOnline);
            d.click("Massage");
            d.click("Swedish Massage");
            d.click("Marco Rossi");
            LocalDate day = openDay();
            pick(day);
            // The older design lists each free time as text that can be tapped.
            d.click(day + " at 10:00 AM");
            String confirm = d.screen();
            assertTrue(confirm, d.current() instanceof com.fenvarix.bemedispa.bookonline.BookConfirm);
            assertTrue(confirm, confirm.contains("Swedish Massage") && confirm.contains("Service Provider: Marco Rossi"));
            d.click("book");
            assertTrue(d.screen(), d.screen().contains("Your appointment has been booked"));
            JsonObject a = d.server.stored("confirmed_appointments").get(0).getAsJsonObject();
            // The four fields are joined so that one assertion shows them all; client_id here is
            // the saved preference, not one returned by a login.
            assertEquals("Swedish Massage|Marco Rossi|10:00|9001", a.get("service").getAsString() + "|"
                    + a.get("emp").getAsString() + "|" + a.get("time").getAsString() + "|" + a.get("client_id").getAsString());
        } finally {
            salon.addProperty("online_booking_design", "1");
        }
    }
}
