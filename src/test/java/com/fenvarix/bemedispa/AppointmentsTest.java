/*
 * Tests appointment requests end to end: the newer request form reached through the service menu,
 * its input checks, pending requests sent by this device, the older Reservation form, and
 * last-minute appointments opened from a push. AppDriver taps and types on the current screen and
 * settles background work, and the fake server's stored collections show what each form sent. home
 * answers the location prompt so the salon's settings are loaded before each flow. postRequest
 * writes requests straight to the server so the pending list has items without going through the
 * form.
 */
package com.fenvarix.bemedispa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.fenvarix.bemedispa.activity.NewRequestAppointmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Appointment requests (new and older form), pending requests and last-minute appointments. */
@RunWith(AppTestRunner.class)
public class AppointmentsTest {

    /** Home with the salon's settings loaded (the location prompt answered). */
    static AppDriver home() throws Exception {
        AppDriver d = new AppDriver();
        d.start(SpaHomeNav.class);
        // Answering YES, unlike back, loads the salon's settings that the request forms depend on.
        d.click("YES");
        return d;
    }

    /** In the cropper: the gallery hands back a picture, then Crop. */
    static void pickPhoto(AppDriver d) throws Exception {
        // The driver hands the picture back to the gallery request; Crop then accepts it in the
        // cropper.
        d.photo();
        d.click("Crop");
    }

    static void fillContact(AppDriver d) {
        d.type("nameHeader", "Emma Clark");
        d.type("emailHeader", "emma.clark@example.com");
        d.type("phoneHeader", "973-555-0142");
    }

    @Test
    public void requestAppointmentFromMenu() throws Exception {
        AppDriver d = home();
        // Opens the service menu, then picks a category and a service to reach the form with one
        // requested service.
        d.click("ic1");
        d.row(1);
        d.row(0);
        d.click("Facials");
        d.click("addappt");
        d.click("Request a new Appt");
        // a second service from the service picker
        d.click("requestedServiceHeader");
        d.row(0);
        d.click("Massage Therapy");
        d.row(0);
        d.click("dayOfTheWeekEt");
        d.click("Tuesday");
        d.click("dateTimeEt");
        // Picking a day and then a part of the day sends "day-part", checked below as
        // "Tuesday-PM".
        d.click("PM");
        d.click("uploadImageTitleTv");
        pickPhoto(d);
        assertEquals(View.VISIBLE, d.view("uploadedImageIv").getVisibility());
        fillContact(d);
        d.type("addressEt", "12 Main Street");
        d.type("cityEt", "Morristown");
        d.type("stateEt", "NJ");
        d.type("zipEt", "07960");
        d.click("dobHeader");
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(1990, 4, 12);
        d.click("OK");
        d.type("additionalInfoEt", "Sensitive skin");
        assertTrue(d.screen().contains("05/12/1990"));
        d.click("requestAppointmentButton");
        assertTrue(d.screen(), d.screen().contains("Your request has been received"));
        d.click("OK");
        // Advances the main looper past the reward animation so the reward dialog is on screen
        // before it is dismissed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        d.settle();
        assertTrue(d.screen().contains("Reward points"));
        d.click("OK");
        assertTrue(d.current() instanceof SpaHomeNav);

        // The first stored appointment is the request just sent, since the fake server starts each
        // test empty.
        JsonObject a = d.server.stored("appointments").get(0).getAsJsonObject();
        assertEquals("Signature Hydrating Facial;Swedish Massage", a.get("user_service").getAsString());
        assertEquals("Tuesday-PM", a.get("original_appt_date").getAsString());
        assertEquals("Emma Clark", a.get("user_name").getAsString());
        assertEquals("07960", a.get("zip").getAsString());
        assertEquals("appointment_5001.jpg", a.get("image").getAsString());
        // The request also records a reward behaviour under the requester's email.
        JsonObject b = d.server.stored("rewards_behaviours").get(0).getAsJsonObject();
        assertEquals("emma.clark@example.com", b.get("email").getAsString());
        assertEquals("Request an appt", b.get("behavior").getAsString());
    }

    /** The form's own checks, and a server that fails. */
    @Test
    public void requestFormChecks() throws Exception {
        AppDriver d = home();
        // Started directly with one requested service, so the form's checks can be run without the
        // menu.
        d.start(new Intent(d.current(), NewRequestAppointmentActivity.class).putExtra("requested_service", "Express Facial")
                .putExtra("requested_service_cat", "Facials").putExtra("menu_id", "11"));
        d.click("requestAppointmentButton");
        // Each toast below is the first failing check; every later click fixes just that field, so
        // the order of the asserts follows the form's order of checks.
        assertEquals("Please enter name.", ShadowToast.getTextOfLatestToast());
        fillContact(d);
        d.type("phoneHeader", "555-01");
        d.click("requestAppointmentButton");
        assertEquals("Please enter valid phone number", ShadowToast.getTextOfLatestToast());
        d.type("phoneHeader", "973-555-0142");
        d.type("emailHeader", "emma.clark@");
        d.click("requestAppointmentButton");
        assertEquals("Please enter valid email", ShadowToast.getTextOfLatestToast());
        d.type("emailHeader", "emma.clark@example.com");
        d.type("addressEt", "12 Main Street");
        d.type("cityEt", "Morristown");
        d.type("stateEt", "NJ");
        d.type("zipEt", "7960");
        d.click("requestAppointmentButton");
        assertEquals("Please enter valid zip code", ShadowToast.getTextOfLatestToast());
        d.type("zipEt", "07960");
        d.type("dobHeader", "05/12/1990");
        d.click("dateTimeEt");
        d.click("AM");
        d.click("requestAppointmentButton");
        assertEquals("Please select date", ShadowToast.getTextOfLatestToast());
        d.click("dayOfTheWeekEt");
        d.click("Friday");
        // Removing the only service makes the service check fail once the date has been set.
        d.click("delete_service");
        d.click("requestAppointmentButton");
        assertEquals("Please select requested service", ShadowToast.getTextOfLatestToast());
        d.click("requestedServiceHeader");
        d.row(0);
        d.click("Facials");
        d.row(2);
        d.server.failing = true;
        d.click("requestAppointmentButton");
        assertTrue(d.screen(), d.screen().contains("Something went wrong"));
        // A failed send stores nothing and shows an error dialog.
        assertEquals(0, d.server.stored("appointments").size());
    }

    /** A request this device sent, as the form posts it. */
    static void postRequest(Activity a, String service) {
        // Posts the same fields the form sends, including this device's udid, so the pending list
        // for this device includes the requests.
        java.util.List<org.apache.http.NameValuePair> p = new java.util.ArrayList<>();
        String[][] f = {{"action", "Add"}, {"appdate", "Wednesday"}, {"time_of_day", "AM"}, {"name", "Emma Clark"},
                {"email", "emma.clark@example.com"}, {"phone", "973-555-0142"}, {"service", service}, {"info", ""},
                {"udid", ServerMethod.getUdid(a)}, {"user_device_type", "Android"}};
        for (String[] kv : f) {
            p.add(new org.apache.http.message.BasicNameValuePair(kv[0], kv[1]));
        }
        ServerMethod.postData(com.fenvarix.bemedispa.constants.Globals.APPT_ADD_DYN + "1001/", p);
    }

    @Test
    public void pendingRequests() throws Exception {
        AppDriver d = home();
        com.fenvarix.bemedispa.constants.Globals.savePreferences(d.current(), "slc_id", "10501");
        postRequest(d.current(), "Swedish Massage;Express Facial");
        postRequest(d.current(), "Hot Stone Massage");
        d.click("account");
        d.click("pendingrequest");
        // The OK dismisses a dialog that opens with the pending list.
        d.click("OK");
        String list = d.screen();
        assertTrue(list, list.contains("Swedish Massage") && list.contains("Hot Stone Massage") && list.contains("Pending"));
        // a pending request opens for edit; Update changes the stored one
        d.click("Hot Stone Massage");
        assertTrue(d.screen(), d.screen().contains("Pending Appointments") && d.screen().contains("Update")
                && d.screen().contains("Wednesday"));
        d.type("addressEt", "12 Main Street");
        d.type("cityEt", "Morristown");
        d.type("stateEt", "NJ");
        d.type("zipEt", "07960");
        d.type("dobHeader", "05/12/1990");
        d.type("additionalInfoEt", "Any therapist");
        d.click("requestAppointmentButton");
        assertTrue(d.screen(), d.screen().contains("Your request has been received"));
        // Still two stored requests: Update changes the second one in place rather than adding
        // another.
        assertEquals(2, d.server.stored("appointments").size());
        JsonObject a = d.server.stored("appointments").get(1).getAsJsonObject();
        assertEquals("Any therapist", a.get("user_info").getAsString());
        // the salon has answered the other one: it opens in ApptInfo
        JsonObject b = d.server.stored("appointments").get(0).getAsJsonObject();
        // Changing the stored record directly acts as the salon's reply; the pending list reads it
        // the next time it loads.
        b.addProperty("status_reservation", "Responded");
        b.addProperty("response", "We can see you Wednesday at 10:00 AM.");
        d.back();
        d.back();
        // Three back presses return to the account screen, so the pending list reloads with the
        // answered request.
        d.back();
        d.click("pendingrequest");
        d.click("OK");
        d.click("Wednesday-AM");
        assertTrue(d.screen(), d.current() instanceof com.fenvarix.bemedispa.appointments.ApptInfo
                && d.screen().contains("We can see you Wednesday"));
    }

    @Test
    public void noPendingRequests() throws Exception {
        AppDriver d = home();
        // The static flag is set before the screen starts, so the screen opens with a dialog that
        // OK dismisses before the empty message shows.
        com.fenvarix.bemedispa.appointments.AppointmentList.shouldShowAlert = 1;
        d.start(com.fenvarix.bemedispa.appointments.AppointmentList.class);
        d.click("OK");
        assertTrue(d.screen(), d.screen().contains("No Appointments found"));
    }

    /** The day at the given hour. */
    static java.util.Calendar at(java.time.LocalDate day, int hour) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        // Calendar months start at zero, so a LocalDate month value of 6 becomes 5; seconds and
        // milliseconds stay as they were when the Calendar was made.
        c.set(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth(), hour, 0);
        return c;
    }

    @Test
    public void olderRequestForm() throws Exception {
        AppDriver d = home();
        d.start(new Intent(d.current(), Reservation.class));
        assertTrue(d.screen(), d.screen().contains("Please note"));
        d.click("OK");
        d.click("request_ser");
        d.click("Menu");
        d.row(0);
        d.click("Facials");
        d.row(0);
        d.click("reqappt_pic");
        pickPhoto(d);
        // voice input into the additional information
        d.click("info_mic");
        Activity form = d.current();
        // The mic starts speech recognition for a result; returning one phrase fills the
        // additional information field.
        Intent speech = shadowOf(form).getNextStartedActivityForResult().intent;
        java.util.ArrayList<String> said = new java.util.ArrayList<>(java.util.Arrays.asList("Sensitive skin please"));
        shadowOf(form).receiveResult(speech, Activity.RESULT_OK, new Intent().putStringArrayListExtra(android.speech.RecognizerIntent.EXTRA_RESULTS, said));
        d.settle();
        // a Sunday is closed, an open day's morning is open
        d.click("dateTime");
        ((com.fenvarix.bemedispa.pickerwidget.DateTimePicker) d.view("DateTimePicker")).mCalendar.setTime(at(BookingTest.next(java.time.DayOfWeek.SUNDAY), 10).getTime());
        d.click("SetDateTime");
        assertTrue(d.screen(), d.screen().contains("The Salon is Closed on this time."));
        d.click("OK");
        ((com.fenvarix.bemedispa.pickerwidget.DateTimePicker) d.view("DateTimePicker")).mCalendar.setTime(at(BookingTest.openDay(), 10).getTime());
        d.click("SetDateTime");
        d.type("name", "Emma Clark");
        d.type("email", "emma.clark@example.com");
        d.type("phone", "973-555-0142");
        d.click("send");
        assertTrue(d.current() instanceof SpaHomeNav);
        JsonObject a = d.server.stored("appointments").get(0).getAsJsonObject();
        assertEquals("Signature Hydrating Facial", a.get("user_service").getAsString());
        assertEquals("Sensitive skin please", a.get("user_info").getAsString());
        assertEquals("appointment_5001.jpg", a.get("image").getAsString());
        // The stored date ends with the picked 10:00 AM time.
        assertTrue(a.get("user_appoinment_date").getAsString().endsWith("10:00 AM"));

        // the stored request, read-only, then for edit, and cancelled
        com.fenvarix.bemedispa.appointments.ApptObj o = new com.fenvarix.bemedispa.appointments.ApptObj();
        o.setApptId(a.get("appointment_id").getAsString());
        o.setName("Emma Clark");
        o.setEmail("emma.clark@example.com");
        o.setPhone("973-555-0142");
        o.setService(a.get("user_service").getAsString());
        o.setApptDate(a.get("user_appoinment_date").getAsString());
        o.setAddlInfo(a.get("user_info").getAsString());
        o.setServiceProviders("");
        o.setImage("");
        Reservation.apptObj = o;
        // With status 3 the form is read-only, so neither the send nor the clear button appears.
        Reservation.statusInt = 3;
        d.start(new Intent(d.current(), Reservation.class).putExtra("top_title", "Pending Appointments"));
        assertTrue(d.screen(), !d.screen().contains("[send]") && !d.screen().contains("[clear]"));
        d.back();
        Reservation.apptObj = o;
        // With status 2 the form can be edited, and clear cancels the request.
        Reservation.statusInt = 2;
        d.start(new Intent(d.current(), Reservation.class).putExtra("top_title", "Pending Appointments"));
        d.click("clear");
        assertTrue(d.screen(), d.screen().contains("Your appointment is cancelled"));
        // The cancel changes the stored record in place, which is why the object read earlier
        // shows "Cancelled" and the count stays 1.
        assertEquals("Cancelled", a.get("status_reservation").getAsString());
        assertEquals(1, d.server.stored("appointments").size());
    }

    @Test
    public void lastMinuteAppointments() throws Exception {
        AppDriver d = new AppDriver();
        // The type and message extras stand in for a last-minute push, which opens with an alert
        // that OK dismisses.
        d.start(new Intent(RuntimeEnvironment.getApplication(), SpaHomeNav.class).putExtra("type", "10")
                .putExtra("message", "Last minute openings this week!"));
        d.click("OK");
        // The location prompt is answered only when it appears.
        if (d.screen().contains("YES")) {
            d.click("YES");
        }
        String list = d.screen();
        assertTrue(list, d.current() instanceof com.fenvarix.bemedispa.appointments.AvailableApptList
                && list.contains("Swedish Massage (50 min)") && list.contains("Sophie Nguyen") && list.contains("Tomorrow 10:30 AM"));
        // none for this module, and a server that fails
        d.back();
        // With this lma value the fake server has no openings, so the lookup shows the empty
        // message.
        com.fenvarix.bemedispa.constants.Globals.savePreferences(d.current(), "lma", "999");
        new com.fenvarix.bemedispa.constants.Globals.GetAvailableAppts(d.current()).execute();
        d.settle();
        assertTrue(d.screen(), d.screen().contains("No Last Minute Appts Found"));
        d.click("OK");
        d.server.failing = true;
        // A failing server makes the same lookup show the retry message.
        new com.fenvarix.bemedispa.constants.Globals.GetAvailableAppts(d.current()).execute();
        d.settle();
        assertTrue(d.screen(), d.screen().contains("Please try again later"));
    }
}
