/*
 * Part of the spa web services stand-in: the endpoints of service menu, specials and wallet, events, videos, beauty blog.
 * Lists come from stubs/server/content.json; offers added to a client's wallet are kept in stored("wallet").
 */
package com.fenvarix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class EndpointsContent {

    static void register(SpaServer s) {
        JsonObject c = s.load("content");

        // service menu: /wsmenu/menu_category/{salon}/{module}/ and /wsmenu/menu_details/{salon}/{module}/{menu_id}
        s.on("menu_category", r -> Endpoints.array(c.getAsJsonObject("menu_categories"), r.arg(1)));
        s.on("menu_details", r -> {
            boolean inModule = false;
            for (JsonElement e : Endpoints.array(c.getAsJsonObject("menu_categories"), r.arg(1))) {
                inModule |= e.getAsJsonObject().get("menu_id").getAsString().equals(r.arg(2));
            }
            return inModule ? Endpoints.array(c.getAsJsonObject("menu_details"), r.arg(2)) : new JsonArray();
        });

        // specials: /wsspecials/specials_list/{salon}/{module}/
        s.on("specials_list", r -> r.arg(0).equals(s.data.get("salon_id").getAsString())
                ? Endpoints.array(c.getAsJsonObject("specials"), r.arg(1)) : new JsonArray());

        // events: /wsevents/events_list/{salon}/{module}/
        s.on("events_list", r -> r.arg(0).equals(s.data.get("salon_id").getAsString())
                ? Endpoints.array(c.getAsJsonObject("events"), r.arg(1)) : new JsonArray());

        // wallet: /wswallet/add_to_wallet/{salon} (POST slc_id, unique_code), /wswallet/client_wallet/ (POST slc_id)
        s.on("add_to_wallet", r -> {
            JsonObject o = new JsonObject();
            String slc = r.param("slc_id"), code = r.param("unique_code");
            if (slc.isEmpty()) {
                return wallet(false, "Please login to add this offer to your wallet.");
            }
            if (special(c, code) == null) {
                return wallet(false, "This offer is no longer available.");
            }
            for (JsonElement e : s.stored("wallet")) {
                if (e.getAsJsonObject().get("slc_id").getAsString().equals(slc)
                        && e.getAsJsonObject().get("unique_code").getAsString().equals(code)) {
                    return wallet(false, "This offer is already in your wallet.");
                }
            }
            o.addProperty("slc_id", slc);
            o.addProperty("unique_code", code);
            s.stored("wallet").add(o);
            return wallet(true, "Added to your wallet.");
        });
        s.on("client_wallet", r -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : s.stored("wallet")) {
                if (!r.param("slc_id").isEmpty() && e.getAsJsonObject().get("slc_id").getAsString().equals(r.param("slc_id"))) {
                    JsonObject sp = special(c, e.getAsJsonObject().get("unique_code").getAsString());
                    JsonObject w = new JsonObject();
                    for (String k : new String[]{"unique_code", "wallet_value", "wallet_type", "wallet_description", "color_code"}) {
                        w.add(k, sp.get(k));
                    }
                    data.add(w);
                }
            }
            JsonObject o = wallet(true, data.size() + " offers");
            o.add("data", data);
            return o;
        });

        // videos: /wsvideos/videos_list/{salon}/{module}; beauty blog: /wsmenu/salon_blog/{salon}/{module}
        s.on("videos_list", r -> Endpoints.array(c.getAsJsonObject("videos"), r.arg(1)));
        s.on("salon_blog", r -> Endpoints.array(c.getAsJsonObject("blog"), r.arg(1)));
    }

    static JsonObject special(JsonObject c, String code) {
        for (java.util.Map.Entry<String, JsonElement> m : c.getAsJsonObject("specials").entrySet()) {
            for (JsonElement e : m.getValue().getAsJsonArray()) {
                if (e.getAsJsonObject().get("unique_code").getAsString().equals(code)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    static JsonObject wallet(boolean status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }
}
