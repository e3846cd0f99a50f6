/*
 * Part of the spa web services stand-in: the endpoints of galleries, team, about us, events.
 * Data: stubs/server/galleryteam.json (gallery images by module, staff by module, the multi-level
 * gallery tree, the about-us text). Posted: wish-list likes ("wishlist"), product pick-up requests
 * ("staff_products"), newsletter sign-ups ("newsletter"), contact form messages ("contact").
 */
package com.fenvarix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class EndpointsGalleryTeam {

    static void register(SpaServer s) {
        JsonObject d = s.load("galleryteam");
        JsonObject galleries = d.getAsJsonObject("gallery");
        JsonObject staff = d.getAsJsonObject("staff2");
        JsonObject multi = d.getAsJsonObject("multilevel_gallery");

        // gallery images of a module, each flagged when the client has it in the wish list
        // path: {salon}/{module}/1/{client_id}
        s.on("gallery_list_with_clientid", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Endpoints.array(galleries, r.arg(1))) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("wishlist", liked(s, r.arg(3), o.get("gallery_id").getAsString()) != null ? 1 : 0);
                out.add(o);
            }
            return out;
        });

        // the client's wish list: like, unlike, list (POST client_id [, image_id])
        s.on("addStaffImageLikedWishlistByClient", r -> {
            String client = r.param("client_id"), image = r.param("image_id");
            if (client.isEmpty() || image(galleries, image) == null) {
                return Endpoints.status(0, "Image could not be added to your wish list.");
            }
            synchronized (s) {
                if (liked(s, client, image) == null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("client_id", client);
                    o.addProperty("image_id", image);
                    s.stored("wishlist").add(o);
                }
            }
            return Endpoints.status(1, "Image added to your wish list.");
        });
        s.on("deleteDislikeClientLikedWishlistImage", r -> {
            synchronized (s) {
                JsonObject o = liked(s, r.param("client_id"), r.param("image_id"));
                if (o == null) {
                    return Endpoints.status(0, "Image is not in your wish list.");
                }
                s.stored("wishlist").remove(o);
            }
            return Endpoints.status(1, "Image removed from your wish list.");
        });
        s.on("listClientLikedWishlistImages", r -> {
            String client = r.param("client_id");
            JsonArray data = new JsonArray();
            for (JsonElement e : s.stored("wishlist")) {
                JsonObject w = e.getAsJsonObject();
                JsonObject img = image(galleries, w.get("image_id").getAsString());
                if (w.get("client_id").getAsString().equals(client) && img != null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("gallery_id", img.get("gallery_id").getAsString());
                    o.addProperty("gallery_image", img.get("gallery_image").getAsString());
                    o.addProperty("client_id", client);
                    o.addProperty("image_id", w.get("image_id").getAsString());
                    data.add(o);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", data.size() > 0);
            o.addProperty("message", data.size() > 0 ? "Wish list" : "Your wish list is empty.");
            o.add("data", data);
            return o;
        });

        // multi-level gallery: {salon}/{module} the top level; {salon}/{module}/child-galleries/{id}
        // the children of a gallery (a child with children of its own carries them in "children")
        s.on("multilevel_gallery_list", r -> {
            JsonArray level = Endpoints.array(multi, r.arg(1));
            if (r.arg(2).equals("child-galleries")) {
                JsonObject parent = node(level, r.arg(3));
                level = parent == null ? new JsonArray() : Endpoints.array(parent, "children");
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : level) {
                JsonObject o = shallow(e.getAsJsonObject());
                JsonArray children = Endpoints.array(e.getAsJsonObject(), "children");
                if (children.size() > 0 && !r.arg(2).isEmpty()) {
                    JsonArray c = new JsonArray();
                    children.forEach(x -> c.add(shallow(x.getAsJsonObject())));
                    o.add("children", c);
                }
                out.add(o);
            }
            return out;
        });
        // the images of one gallery: {salon}/{module}/{id}
        s.on("multilevel_gallery_view", r -> {
            JsonObject g = node(Endpoints.array(multi, r.arg(1)), r.arg(2));
            JsonArray out = new JsonArray();
            for (JsonElement e : g == null ? new JsonArray() : Endpoints.array(g, "children")) {
                if (e.getAsJsonObject().get("gallery_type").getAsString().equals("3")) {
                    out.add(shallow(e.getAsJsonObject()));
                }
            }
            return out;
        });

        // the team of a module: {salon}/{module}[/sort/asc/1]
        s.on("staff_list", r -> {
            List<JsonObject> list = new ArrayList<>();
            Endpoints.array(staff, r.arg(1)).forEach(e -> list.add(e.getAsJsonObject()));
            if (r.arg(2).equals("sort")) {
                Comparator<JsonObject> c = Comparator.comparingInt(o -> o.get("staff_order").getAsInt());
                list.sort(r.arg(3).equals("desc") ? c.reversed() : c);
            }
            JsonArray out = new JsonArray();
            list.forEach(out::add);
            return out;
        });

        // a client asks to pick up a product a staff member recommends: {salon}/{module}, POST
        // product_id (the product's slot 1..4), slc_id, staff_id
        s.on("insert_staff2_products", r -> {
            JsonObject member = null;
            for (JsonElement e : Endpoints.array(staff, r.arg(1))) {
                if (e.getAsJsonObject().get("staff_id").getAsString().equals(r.param("staff_id"))) {
                    member = e.getAsJsonObject();
                }
            }
            JsonObject o = new JsonObject();
            String slot = r.param("product_id");
            if (r.param("slc_id").isEmpty() || member == null || !slot.matches("[1-4]")
                    || member.get("product" + slot + "_name").getAsString().isEmpty()) {
                o.addProperty("status", "false");
                return o;
            }
            JsonObject req = new JsonObject();
            req.addProperty("slc_id", r.param("slc_id"));
            req.addProperty("staff_id", r.param("staff_id"));
            req.addProperty("product_id", slot);
            req.addProperty("product_name", member.get("product" + slot + "_name").getAsString());
            s.stored("staff_products").add(req);
            o.addProperty("status", "true");
            return o;
        });

        // about us text; newsletter sign-up (POST email); contact form (POST name, email, phone,
        // subject, message)
        s.on("about_us", r -> d.getAsJsonObject("about_us"));
        s.on("newsletter", r -> {
            String email = r.param("email");
            JsonObject o = new JsonObject();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                o.addProperty("msg", 0);
                return o;
            }
            JsonObject e = new JsonObject();
            e.addProperty("email", email);
            if (!s.stored("newsletter").contains(e)) {
                s.stored("newsletter").add(e);
            }
            o.addProperty("msg", 1);
            return o;
        });
        s.on("contact_us", r -> {
            if (r.param("name").isEmpty() || r.param("email").isEmpty() || r.param("message").isEmpty()) {
                return Endpoints.status(0, "Name, email and message are required.");
            }
            JsonObject o = new JsonObject();
            for (String k : new String[]{"name", "email", "phone", "subject", "message"}) {
                o.addProperty(k, r.param(k));
            }
            s.stored("contact").add(o);
            return Endpoints.status(1, "Thank you, your message has been sent.");
        });
    }

    /** The client's wish-list entry for an image, or null. */
    static JsonObject liked(SpaServer s, String client, String image) {
        for (JsonElement e : s.stored("wishlist")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("client_id").getAsString().equals(client) && o.get("image_id").getAsString().equals(image)) {
                return o;
            }
        }
        return null;
    }

    /** A gallery image of any module by its id, or null. */
    static JsonObject image(JsonObject galleries, String id) {
        for (String module : galleries.keySet()) {
            for (JsonElement e : galleries.getAsJsonArray(module)) {
                if (e.getAsJsonObject().get("gallery_id").getAsString().equals(id)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A node of the multi-level gallery tree by its id, at any depth, or null. */
    static JsonObject node(JsonArray level, String id) {
        for (JsonElement e : level) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("gallery_id").getAsString().equals(id)) {
                return o;
            }
            JsonObject found = node(Endpoints.array(o, "children"), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static JsonObject shallow(JsonObject o) {
        JsonObject c = o.deepCopy();
        c.remove("children");
        return c;
    }
}
