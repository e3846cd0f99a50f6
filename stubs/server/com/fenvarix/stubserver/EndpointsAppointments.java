/*
 * Part of the spa web services stand-in: the endpoints of appointment requests, pending requests, last-minute appointments.
 *
 * Appointment requests live in s.stored("appointments"), one record a request in the fields the pending list reads:
 *   appointment_id, user_name, user_email, user_phone, user_service (services joined with ';'), user_appoinment_date
 *   ("Tuesday PM" or "MM/dd/yyyy hh:mm AM"), original_appt_date ("Tuesday-PM", the form's "<day>-<time>"),
 *   user_appoinment_text, user_info, user_device_id (the udid that sent it), status_reservation and status ("New",
 *   "Cancelled"), service_providers, recommendations, appointment_recommended_notes, response, image (the name of
 *   the request's photo, served as an upload), and the request's date_of_birth, mailing_address, city, state, zip, module_id.
 * Reward behaviours the app posts (insert_rewards_behaviour) go to s.stored("rewards_behaviours") (email, behavior, ...).
 * Last-minute appointments come from the data file (stubs/server/appointments.json), by module id.
 */
package com.fenvarix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class EndpointsAppointments {

    static void register(SpaServer s) {
        JsonObject d = s.load("appointments");

        // add (action Add), edit (Edit, by appointment_id) or cancel (Delete) a request:
        // appointments_add_edit/{salon}/{module} (both the Retrofit form post and the older form post)
        s.on("appointments_add_edit", r -> {
            String action = r.param("action");
            JsonArray all = s.stored("appointments");
            if (action.equals("Add")) {
                if (r.param("name").isEmpty() || r.param("email").isEmpty()) {
                    return msg("Appointment not inserted: name and email are required");
                }
                JsonObject a = new JsonObject();
                a.addProperty("appointment_id", String.valueOf(5001 + all.size()));
                a.addProperty("module_id", r.arg(1));
                a.addProperty("image", "");
                fill(a, r);
                a.addProperty("status_reservation", "New");
                a.addProperty("status", "New");
                a.addProperty("recommendations", "");
                a.addProperty("appointment_recommended_notes", "");
                a.addProperty("response", "");
                all.add(a);
                return msg("Appointment Inserted");
            }
            JsonObject a = null;
            for (JsonElement e : all) {
                if (e.getAsJsonObject().get("appointment_id").getAsString().equals(r.param("appointment_id"))) {
                    a = e.getAsJsonObject();
                }
            }
            if (a == null) {
                return msg("Appointment not found");
            }
            if (!a.get("status_reservation").getAsString().equals("New")) {
                return msg("Appointment can not be changed: it is " + a.get("status_reservation").getAsString());
            }
            if (action.equals("Edit")) {
                fill(a, r);
                return msg("Appointment Updated");
            }
            if (action.equals("Delete")) {
                a.addProperty("status_reservation", "Cancelled");
                a.addProperty("status", "Cancelled");
                return msg("Appointment cancelled");
            }
            return msg("Action not known: " + action);
        });

        // the requests this device sent (POST salonId, udid): appointments_list/{salon}/{module}
        s.on("appointments_list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.stored("appointments")) {
                if (e.getAsJsonObject().get("user_device_id").getAsString().equals(r.param("udid"))) {
                    list.add(e);
                }
            }
            return list;
        });

        // GET last_minute_appointments/{salon}/{module}: the module's openings (all when no module is named)
        s.on("last_minute_appointments", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("last_minute_appointments")) {
                if (r.arg(1).isEmpty() || e.getAsJsonObject().get("module_id").getAsString().equals(r.arg(1))) {
                    list.add(e);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("msg", list.size() > 0 ? "true" : "false");
            o.add("appt_list", list);
            return o;
        });

        // a reward behaviour of the client (salon_id, email, client_name, behavior)
        s.on("insert_rewards_behaviour", r -> {
            if (r.param("email").isEmpty() || r.param("behavior").isEmpty()) {
                return Endpoints.status(0, "Email and behavior are required");
            }
            JsonObject b = new JsonObject();
            r.params.forEach(b::addProperty);
            s.stored("rewards_behaviours").add(b);
            return Endpoints.status(1, "Inserted");
        });
    }

    /** The request's fields from the form post (the new form sends the weekday and AM/PM, the older one the date-time). */
    private static void fill(JsonObject a, SpaServer.Request r) {
        String day = r.param("appdate");
        String time = r.param("time_of_day");
        a.addProperty("user_name", r.param("name"));
        a.addProperty("user_email", r.param("email"));
        a.addProperty("user_phone", r.param("phone"));
        a.addProperty("user_service", r.param("service"));
        a.addProperty("user_appoinment_date", (day + " " + time).trim());
        a.addProperty("original_appt_date", day.isEmpty() ? time : day + "-" + time);
        a.addProperty("user_appoinment_text", "");
        a.addProperty("user_info", r.param("info"));
        a.addProperty("user_device_id", r.param("udid"));
        a.addProperty("service_providers", r.param("service_providers"));
        a.addProperty("date_of_birth", r.param("date_of_birth"));
        a.addProperty("mailing_address", r.param("mailing_address"));
        a.addProperty("city", r.param("city"));
        a.addProperty("state", r.param("state"));
        a.addProperty("zip", r.param("zip"));
        // a photo (Base64 JPEG) is kept as an upload named after the appointment; image gives that name
        if (!r.param("image").isEmpty()) {
            String name = "appointment_" + a.get("appointment_id").getAsString() + ".jpg";
            Multipart.files.put(name, java.util.Base64.getMimeDecoder().decode(r.param("image")));
            a.addProperty("image", name);
        }
    }

    private static JsonObject msg(String m) {
        JsonObject o = new JsonObject();
        o.addProperty("msg", m);
        return o;
    }
}
