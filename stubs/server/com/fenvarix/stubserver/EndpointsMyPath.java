/*
 * Part of the spa web services stand-in: the endpoints of expert solutions, treatment plans, My Path score, wish list, before/after, retail history, products.
 * Data: stubs/server/mypath.json (the enhanced menu with its concern questions and the treatments mapped
 * to them; per client id: treatment plans, My Path scores, before/after pairs, retail sales).
 * Posted: before/after uploads ("before_after"). The wish list is EndpointsGalleryTeam's.
 */
package com.fenvarix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashSet;
import java.util.Set;

class EndpointsMyPath {

    static void register(SpaServer s) {
        JsonObject d = s.load("mypath");
        JsonArray menu = d.getAsJsonArray("enhanced_menu");
        JsonObject questions = d.getAsJsonObject("questions");
        JsonArray treatments = d.getAsJsonArray("treatments");

        // the enhanced menu's menus and services: GET {salon}/{module}
        s.on("getMenuAndSubMenus", r -> answer("data", menu, "No services found."));

        // the concern questions of the chosen services: JSON {"sub_menu_ids":["11",...]}
        s.on("getSubMenuQuestions", r -> {
            Set<String> ids = ids(r.param("sub_menu_ids"));
            JsonArray data = new JsonArray();
            for (JsonObject sub : subMenus(menu)) {
                String id = sub.get("sub_menu_id").getAsString();
                if (ids.contains(id) && questions.has(id)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("sub_menu_title", sub.get("sub_menu_title").getAsString());
                    o.add("sub_menu", questions.getAsJsonArray(id));
                    data.add(o);
                }
            }
            return answer("data", data, "No questions found for the selected services.");
        });

        // the treatments of the chosen services that answer the chosen concerns, by concern:
        // JSON {"sub_menu_ids":[11,...],"question_ids":[101,...]}
        s.on("getTreatmentMapping", r -> {
            Set<String> subIds = ids(r.param("sub_menu_ids")), questionIds = ids(r.param("question_ids"));
            JsonArray data = new JsonArray();
            for (JsonObject sub : subMenus(menu)) {
                for (JsonElement qe : Endpoints.array(questions, sub.get("sub_menu_id").getAsString())) {
                    JsonObject q = qe.getAsJsonObject();
                    if (!questionIds.contains(q.get("question_id").getAsString()) || has(data, q.get("question").getAsString())) {
                        continue;
                    }
                    JsonArray list = new JsonArray();
                    for (JsonElement te : treatments) {
                        JsonObject t = te.getAsJsonObject();
                        if (subIds.contains(t.get("sub_menu_id").getAsString()) && ids(t.get("question_ids").toString()).contains(q.get("question_id").getAsString())) {
                            JsonObject o = t.deepCopy();
                            o.remove("question_ids");
                            o.addProperty("sub_menu_title", title(menu, t.get("sub_menu_id").getAsString()));
                            list.add(o);
                        }
                    }
                    if (list.size() > 0) {
                        JsonObject o = new JsonObject();
                        o.addProperty("question", q.get("question").getAsString());
                        o.add("treatments", list);
                        data.add(o);
                    }
                }
            }
            return answer("data", data, "No treatments found for the selected concerns.");
        });

        // per client (POST client_id, salon_id)
        s.on("getClientTreatmentPlans", r -> answer("data", Endpoints.array(d.getAsJsonObject("treatment_plans"), r.param("client_id")), "No treatment plans found."));
        s.on("getMirrorProPlanScore", r -> answer("data", Endpoints.array(d.getAsJsonObject("mirror_pro_plan"), r.param("client_id")), "No My Path score yet."));
        s.on("getClientRetailSales", r -> answer("data", Endpoints.array(d.getAsJsonObject("retail_sales"), r.param("client_id")), "No retail history found."));

        // before/after pairs: the client's, then those uploaded (multipart before_image, after_image,
        // salon_id, client_id, type)
        s.on("getClientBeforeAfterImages", r -> {
            String client = r.param("client_id");
            JsonArray list = Endpoints.array(d.getAsJsonObject("before_after"), client).deepCopy();
            synchronized (s) {
                for (JsonElement e : s.stored("before_after")) {
                    JsonObject o = e.getAsJsonObject();
                    if (o.get("client_id").getAsString().equals(client)) {
                        JsonObject pair = new JsonObject();
                        pair.add("before_image", o.get("before_image"));
                        pair.add("after_image", o.get("after_image"));
                        list.add(pair);
                    }
                }
            }
            JsonObject o = answer("client_images", list, "No before/after images found.");
            o.add("message", o.remove("msg"));
            return o;
        });
        s.on("ClientBeforeAfterImages", r -> {
            String client = r.param("client_id");
            if (client.isEmpty() || r.param("before_image").isEmpty() || r.param("after_image").isEmpty()) {
                return answer("data", new JsonArray(), "Please select both before and after images.");
            }
            synchronized (s) {
                int n = s.stored("before_after").size() + 1;
                String base = "https://secure.salonplatform.example/uploads/before_after/" + client + "_" + n;
                JsonObject o = new JsonObject();
                o.addProperty("client_id", client);
                o.addProperty("salon_id", r.param("salon_id"));
                o.addProperty("type", r.param("type"));
                // each picture is served under the name of its URL (the app sends the same file names every time)
                for (String side : new String[]{"before", "after"}) {
                    Multipart.files.put(client + "_" + n + "_" + side + ".png", Multipart.files.get(r.param(side + "_image")));
                    o.addProperty(side + "_image", base + "_" + side + ".png");
                }
                s.stored("before_after").add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", true);
            o.addProperty("msg", "Images uploaded successfully.");
            return o;
        });
    }

    /** {"status": true, "msg": "", key: list} or, for an empty list, {"status": false, "msg": empty}. */
    static JsonObject answer(String key, JsonArray list, String empty) {
        JsonObject o = new JsonObject();
        o.addProperty("status", list.size() > 0);
        o.addProperty("msg", list.size() > 0 ? "Success" : empty);
        o.add(key, list);
        return o;
    }

    /** The ids of a JSON array of strings or numbers, as text. */
    static Set<String> ids(String json) {
        Set<String> out = new HashSet<>();
        if (json != null && json.startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    static Iterable<JsonObject> subMenus(JsonArray menu) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement m : menu) {
            for (JsonElement sub : m.getAsJsonObject().getAsJsonArray("sub_menu")) {
                out.add(sub.getAsJsonObject());
            }
        }
        return out;
    }

    static String title(JsonArray menu, String subMenuId) {
        for (JsonObject sub : subMenus(menu)) {
            if (sub.get("sub_menu_id").getAsString().equals(subMenuId)) {
                return sub.get("sub_menu_title").getAsString();
            }
        }
        return "";
    }

    static boolean has(JsonArray data, String question) {
        for (JsonElement e : data) {
            if (e.getAsJsonObject().get("question").getAsString().equals(question)) {
                return true;
            }
        }
        return false;
    }
}
