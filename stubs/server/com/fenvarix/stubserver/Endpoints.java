/*
 * Part of the spa web services stand-in: the endpoints, by the path segment that names them.
 * Each answers from the salon's data file and from what was posted before.
 */
package com.fenvarix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Paths;

class Endpoints {

    static void register(SpaServer s) {
        JsonObject d = s.data;

        // salon configuration and settings
        s.on("all_salon_data", r -> d.getAsJsonObject("salon"));
        s.on("website_settings", r -> d.getAsJsonObject("website_settings"));
        s.on("salon_hours", r -> JsonParser.parseString(d.getAsJsonObject("salon").get("new_salon_hours").getAsString()));
        s.on("tutorials", r -> d.getAsJsonArray("tutorials"));

        // push: the device's token, and the log of opened pushes
        s.on("register_device", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("token", r.arg(1));
            o.addProperty("uniqueAddress", r.param("uniqueAddress"));
            s.stored("devices").add(o);
            return status(1, "Device registered");
        });
        s.on("add_push_log", r -> {
            JsonObject o = new JsonObject();
            r.params.forEach(o::addProperty);
            s.stored("push_logs").add(o);
            return status(1, "Logged");
        });

        // images: an uploaded file by its name, else the salon's placeholder picture
        s.on("uploads", r -> {
            byte[] uploaded = Multipart.files.get(r.arg(r.args.size() - 1));
            return uploaded != null ? uploaded : Files.readAllBytes(Paths.get(System.getProperty("stubs.dir", "stubs"), "server", "placeholder.png"));
        });

        // the endpoints of each area of the app
        EndpointsShell.register(s);
        EndpointsContent.register(s);
        EndpointsGalleryTeam.register(s);
        EndpointsAppointments.register(s);
        EndpointsAccount.register(s);
        EndpointsBooking.register(s);
        EndpointsLoyalty.register(s);
        EndpointsGiftcards.register(s);
        EndpointsMyPath.register(s);
    }

    static JsonObject status(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }
}
