/*
 * Part of the spa web services stand-in: the endpoints of log in, registration, confirmed appointments, my account, beverages.
 *
 * Registered clients live in s.stored("clients"): the data file's clients (stubs/server/account.json) are copied in on
 * first use after each reset, registrations are added. Fields: id, slc_id, client_id, email, password, firstname,
 * lastname, phone, gender, birthday, appt_type. Other endpoints find a client with EndpointsAccount.client(s, key, value).
 *
 * Confirmed appointments: the data file's "confirmed_appointments" plus s.stored("confirmed_appointments") (the booking
 * endpoints add to it), less those cancelled (s.stored("cancelled_appointments"), by apd_id). A record:
 *   {"appt_id": 6101 (int), "ap_id": "6101", "apd_id": "61011", "client_id": "C2001", "service": "Signature HydraFacial",
 *    "service_id": "2001", "emp": "Rachel Moore", "staff_id": "11", "date": "MM/dd/yyyy", "time": "HH:mm",
 *    "appointmentEndDate": "MM/dd/yyyy HH:mm", "service_type": "S" (service; "P" product lines are not listed), "location"}
 * A client's appointments are those whose client_id is the client's.
 */
package com.fenvarix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class EndpointsAccount {

    static void register(SpaServer s) {
        JsonObject d = s.load("account");

        // log in: type 1 email + password; other types (Google+, Facebook, Twitter) name no registered client here
        s.on("user_login", r -> {
            JsonObject c = r.param("type").equals("1") ? client(s, "email", r.param("login_email")) : null;
            if (c == null || !c.get("password").getAsString().equals(r.param("login_password"))) {
                return result(false, "Invalid email or password");
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", true);
            o.addProperty("id", str(c, "id"));
            o.addProperty("slc_id", str(c, "slc_id"));
            o.addProperty("clientid", str(c, "client_id"));
            o.addProperty("email", str(c, "email"));
            o.addProperty("name", (str(c, "firstname") + " " + str(c, "lastname")).trim());
            o.addProperty("phone", str(c, "phone"));
            o.addProperty("appt_type", str(c, "appt_type"));
            return o;
        });
        s.on("forgot_password", r -> {
            JsonObject c = client(s, "email", r.param("login_email"));
            if (c == null) {
                return result(false, "No account was found with this email address");
            }
            JsonObject o = new JsonObject();
            o.addProperty("email", str(c, "email"));
            s.stored("password_resets").add(o);
            return result(true, "Instructions to reset your password have been sent to " + str(c, "email"));
        });

        // registration
        s.on("user_register", r -> {
            for (String f : new String[] {"firstname", "lastname", "email", "password", "mobile"}) {
                if (r.param(f).isEmpty()) {
                    return Endpoints.status(2, "Please enter " + f);
                }
            }
            if (client(s, "email", r.param("email")) != null) {
                return Endpoints.status(2, "An account with this email address already exists");
            }
            JsonArray clients = clients(s);
            int n = 502 + s.stored("registrations").size();
            JsonObject c = new JsonObject();
            c.addProperty("id", String.valueOf(n));
            c.addProperty("slc_id", String.valueOf(10000 + n));
            c.addProperty("client_id", "C" + (1500 + n));
            c.addProperty("email", r.param("email"));
            c.addProperty("password", r.param("password"));
            c.addProperty("firstname", r.param("firstname"));
            c.addProperty("lastname", r.param("lastname"));
            c.addProperty("phone", r.param("mobile"));
            c.addProperty("gender", r.param("gender"));
            c.addProperty("birthday", r.param("birthday"));
            c.addProperty("appt_type", "mill");
            for (String f : new String[] {"homephone", "emailconfirm", "textconfirm", "special", "callme"}) {
                c.addProperty(f, r.param(f));
            }
            clients.add(c);
            s.stored("registrations").add(c.get("client_id"));
            JsonObject o = Endpoints.status(1, "Your account has been created");
            o.addProperty("slc_id", str(c, "slc_id"));
            o.addProperty("clientid", str(c, "client_id"));
            return o;
        });

        // confirmed appointments of the client named by slc_id (single: the account's own list)
        SpaServer.Endpoint appts = r -> {
            JsonObject c = client(s, "slc_id", r.param("slc_id"));
            if (c == null) {
                return result(false, "Please log in to see your appointments");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : confirmed(s, d)) {
                if (str(e.getAsJsonObject(), "client_id").equals(str(c, "client_id"))) {
                    list.add(e);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", true);
            o.addProperty("appt_type", str(c, "appt_type"));
            o.add("appointments", list);
            return o;
        };
        s.on("slc_appointments", appts);
        s.on("slc_appointments_single", appts);
        s.on("cancel_appointment", r -> {
            JsonObject c = client(s, "slc_id", r.param("slc_id"));
            for (JsonElement e : confirmed(s, d)) {
                JsonObject a = e.getAsJsonObject();
                if (c != null && str(a, "client_id").equals(str(c, "client_id")) && str(a, "ap_id").equals(r.param("ap_id"))
                        && str(a, "apd_id").equals(r.param("apd_id"))) {
                    s.stored("cancelled_appointments").add(a.get("apd_id"));
                    return result(true, "Your " + str(a, "service") + " appointment has been cancelled");
                }
            }
            return result(false, "This appointment could not be found");
        });

        // my account
        s.on("my_profile", r -> {
            JsonObject c = client(s, "slc_id", r.param("slc_id"));
            if (c == null) {
                return result(false, "Client not found");
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", true);
            for (String f : new String[] {"firstname", "lastname", "email", "phone"}) {
                o.addProperty(f, str(c, f));
            }
            return o;
        });
        s.on("update_profile", r -> {
            JsonObject c = client(s, "slc_id", r.param("slc_id"));
            if (c == null || r.param("firstname").isEmpty() || r.param("email").isEmpty()) {
                return result(false, "Your profile could not be saved");
            }
            JsonObject other = client(s, "email", r.param("email"));
            if (other != null && other != c) {
                return result(false, "An account with this email address already exists");
            }
            for (String f : new String[] {"firstname", "lastname", "email", "phone"}) {
                c.addProperty(f, r.param(f));
            }
            return result(true, "Your profile has been saved");
        });
        s.on("change_password", r -> {
            JsonObject c = client(s, "slc_id", r.param("slc_id"));
            if (c == null || !str(c, "password").equals(r.param("old_password")) || r.param("new_password").isEmpty()) {
                return result(false, "Your old password is not correct");
            }
            c.addProperty("password", r.param("new_password"));
            return result(true, "Your password has been changed");
        });
        s.on("delete_account", r -> {
            JsonObject c = client(s, "slc_id", r.param("slc_id"));
            if (c == null) {
                return result(false, "Client not found");
            }
            clients(s).remove(c);
            return result(true, "Your account has been deleted");
        });

        // beverages
        s.on("beverages_list", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("status", true);
            o.add("beverages", d.getAsJsonArray("beverages"));
            return o;
        });
        s.on("order_beverage", r -> {
            JsonObject c = client(s, "slc_id", r.param("slc_id"));
            if (c == null) {
                return result(false, "Please log in to order a beverage");
            }
            for (JsonElement e : d.getAsJsonArray("beverages")) {
                if (str(e.getAsJsonObject(), "beverage_id").equals(r.param("beverage_id"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("beverage_id", r.param("beverage_id"));
                    o.addProperty("client_id", str(c, "client_id"));
                    s.stored("beverage_orders").add(o);
                    return result(true, "Your " + str(e.getAsJsonObject(), "beverage_name") + " is on its way");
                }
            }
            return result(false, "This beverage is not available");
        });
    }

    /** The registered clients: the data file's, copied in once after each reset, and those registered since. */
    static synchronized JsonArray clients(SpaServer s) {
        if (!s.stored.containsKey("clients_seeded")) {
            s.stored("clients_seeded");
            JsonArray a = s.stored("clients");
            for (JsonElement e : s.load("account").getAsJsonArray("clients")) {
                a.add(e.deepCopy());
            }
        }
        return s.stored("clients");
    }

    /** The registered client whose field has this value (email compared without case), or null. */
    static JsonObject client(SpaServer s, String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonElement e : clients(s)) {
            String v = str(e.getAsJsonObject(), field);
            if (field.equals("email") ? v.equalsIgnoreCase(value) : v.equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Every confirmed appointment, data file's and stored, less the cancelled ones. */
    static JsonArray confirmed(SpaServer s, JsonObject d) {
        JsonArray all = new JsonArray();
        all.addAll(d.getAsJsonArray("confirmed_appointments"));
        all.addAll(s.stored("confirmed_appointments"));
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            if (!s.stored("cancelled_appointments").contains(e.getAsJsonObject().get("apd_id"))) {
                out.add(e);
            }
        }
        return out;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static JsonObject result(boolean status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }
}
