/*
 * Part of the spa web services stand-in: the endpoints of loyalty, rewards, refer a friend, reviews, scratch-off, feedback, messages.
 * Data: stubs/server/loyalty.json (points per behaviour, referral reward, scratch-off offers, review terms, the salon's
 * sent pushes). Points are counted from the reward behaviours the app posted (insert_rewards_behaviour, registered by
 * EndpointsAppointments, kept in stored "rewards_behaviours").
 */
package com.fenvarix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

class EndpointsLoyalty {

    static void register(SpaServer s) {
        JsonObject d = s.load("loyalty");

        // loyalty programme: registration, a member's points, the ways to earn points
        s.on("loyalty_register", r -> {
            if (r.param("user_name").isEmpty() || r.param("user_email").isEmpty()) {
                return status("false", "Please enter your name and email");
            }
            JsonArray members = s.stored("loyalty_members");
            JsonObject m = find(members, "user_email", r.param("user_email"));
            if (m == null) {
                m = new JsonObject();
                r.params.forEach(m::addProperty);
                m.addProperty("user_id", String.valueOf(1001 + members.size()));
                members.add(m);
            }
            JsonObject o = status("true", "Thank you for joining our loyalty program");
            o.addProperty("user_id", m.get("user_id").getAsString());
            return o;
        });
        s.on("loyalty_points", r -> {
            JsonObject m = find(s.stored("loyalty_members"), "user_id", r.param("client_id"));
            if (m == null) {
                return status("false", "Member not found");
            }
            JsonObject o = status("true", "");
            o.addProperty("points", String.valueOf(points(d, s, m.get("user_email").getAsString())));
            return o;
        });
        s.on("loyalty_points_list", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("status", true);
            o.add("data", d.getAsJsonArray("points_list"));
            return o;
        });
        s.on("client_reward_points", r -> {
            JsonObject c = client(s, "slc_id", r.param("slc_id"));
            JsonObject o = new JsonObject();
            if (c == null) {
                o.addProperty("status", false);
                o.addProperty("message", "Client not found. Please log in again.");
                return o;
            }
            o.addProperty("status", true);
            o.addProperty("message", "");
            o.addProperty("client_reward_points", points(d, s, c.get("email").getAsString()) + ".00");
            return o;
        });

        // refer a friend: wsreferrals/refer_friend/SALON/SLC_ID/ (email), wsreferrals/client_ref_info/SALON/ (SlcId)
        s.on("wsreferrals", r -> {
            if (r.arg(0).equals("refer_friend")) {
                if (r.param("email").isEmpty()) {
                    return status("false", "Please enter your friend's email address");
                }
                JsonObject o = new JsonObject();
                o.addProperty("slc_id", r.arg(2));
                o.addProperty("email", r.param("email"));
                o.addProperty("source", r.arg(3).isEmpty() ? "mail" : r.arg(3));
                o.addProperty("added_on", new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.US).format(new Date()));
                s.stored("referrals").add(o);
                return status("true", "Your referral has been sent");
            }
            JsonObject reward = d.getAsJsonObject("referral_reward");
            JsonArray referrals = new JsonArray();
            JsonArray rewards = new JsonArray();
            for (JsonElement e : s.stored("referrals")) {
                JsonObject ref = e.getAsJsonObject();
                if (!ref.get("slc_id").getAsString().equals(r.param("SlcId"))) {
                    continue;
                }
                JsonObject friend = client(s, "email", ref.get("email").getAsString());
                JsonObject o = ref.deepCopy();
                o.addProperty("name", friend == null ? "" : str(friend, "name", str(friend, "firstname", "")));
                o.addProperty("redeemed", friend != null ? "true" : "false");
                referrals.add(o);
                if (friend != null) {
                    JsonObject w = new JsonObject();
                    w.addProperty("voucher_code", "REF" + (1000 + referrals.size()));
                    w.addProperty("amount", reward.get("amount").getAsString());
                    w.addProperty("date_added", ref.get("added_on").getAsString());
                    w.addProperty("title", reward.get("title").getAsString());
                    w.addProperty("description", reward.get("description").getAsString());
                    w.addProperty("expires", new SimpleDateFormat("MMM dd, yyyy", Locale.US)
                            .format(new Date(System.currentTimeMillis() + reward.get("valid_days").getAsLong() * 86400000L)));
                    rewards.add(w);
                }
            }
            JsonObject o = status("true", "");
            o.addProperty("total_referrals", String.valueOf(referrals.size()));
            o.addProperty("total_amount", String.valueOf(rewards.size() * reward.get("amount").getAsInt()));
            o.addProperty("terms", reward.get("terms").getAsString());
            o.add("referrals", referrals);
            o.add("rewards", rewards);
            return o;
        });

        // reviews: wsreviews/save_review/SALON/, wsreviews/reviews_list/SALON/, wsreviews/terms/SALON/
        s.on("wsreviews", r -> {
            JsonArray reviews = s.stored("reviews");
            if (r.arg(0).equals("terms")) {
                return d.get("reviews_terms").getAsString();
            } else if (r.arg(0).equals("reviews_list")) {
                JsonObject o = new JsonObject();
                o.addProperty("status", reviews.size() > 0);
                o.add("reviews", reviews);
                return o;
            }
            for (String k : new String[]{"name", "email", "title", "description", "rating"}) {
                if (r.param(k).isEmpty()) {
                    return status(false, "Please enter the review " + k);
                }
            }
            JsonObject review = find(reviews, "review_id", r.param("review_id"));
            if (review == null) {
                review = new JsonObject();
                review.addProperty("review_id", String.valueOf(reviews.size() + 1));
                reviews.add(review);
            }
            for (String k : new String[]{"name", "email", "title", "description", "rating"}) {
                review.addProperty(k, r.param(k));
            }
            review.addProperty("added_on", new SimpleDateFormat("MMM dd, yyyy", Locale.US).format(new Date()));
            JsonObject o = status(true, "Review saved");
            o.addProperty("review_id", review.get("review_id").getAsString());
            return o;
        });

        // scratch-off: one play per email, the salon's offers in turn; claiming an offer stores it
        s.on("scratch_off", r -> {
            JsonArray plays = s.stored("scratch_plays");
            if (r.param("email").isEmpty()) {
                return status("false", "Please enter your email address");
            }
            if (find(plays, "email", r.param("email")) != null) {
                return status("false", "You have already played. Good luck next time!");
            }
            JsonArray offers = d.getAsJsonArray("scratch_offers");
            JsonObject o = offers.get(plays.size() % offers.size()).getAsJsonObject().deepCopy();
            o.addProperty("email", r.param("email"));
            plays.add(o);
            JsonObject a = o.deepCopy();
            a.addProperty("status", "true");
            return a;
        });
        s.on("claim_offer", r -> {
            if (r.param("email").isEmpty() || r.param("promotion").isEmpty()) {
                return status("false", "Please enter your email address");
            }
            JsonObject o = new JsonObject();
            r.params.forEach(o::addProperty);
            s.stored("claimed_offers").add(o);
            return status("true", "Your offer has been claimed. Show this screen at the front desk.");
        });

        // feedback (ServerMethod.contactForm: name, email, phone, subject, message)
        s.on("feedback", r -> {
            if (r.param("email").isEmpty() || r.param("message").isEmpty()) {
                return status("false", "Please enter your email and message");
            }
            JsonObject o = new JsonObject();
            r.params.forEach(o::addProperty);
            s.stored("feedback").add(o);
            return status("true", "Thank you for your feedback");
        });

        // messages: the salon's pushes (wspush/notifications/SALON/REG_ID/2/)
        s.on("notifications", r -> {
            JsonArray list = d.getAsJsonArray("notifications");
            JsonObject o = new JsonObject();
            o.addProperty("status", list.size() > 0);
            o.add("notifications", list);
            return o;
        });
    }

    /** A client's points: the points of each reward behaviour posted with the client's email. */
    static int points(JsonObject d, SpaServer s, String email) {
        int total = 0;
        for (JsonElement e : s.stored("rewards_behaviours")) {
            JsonObject b = e.getAsJsonObject();
            if (!str(b, "email", "").equalsIgnoreCase(email)) {
                continue;
            }
            JsonObject p = find(d.getAsJsonArray("points_list"), "behavior", str(b, "behavior", ""));
            if (p != null) {
                total += p.get("points").getAsInt();
            }
        }
        return total;
    }

    /** A client account (an object with slc_id and email), registered (any stored kind) or seeded (account.json). */
    static JsonObject client(SpaServer s, String key, String value) {
        JsonArray all = new JsonArray();
        for (Map.Entry<String, JsonArray> e : s.stored.entrySet()) {
            if (!e.getKey().equals("referrals")) {
                all.addAll(e.getValue());
            }
        }
        try {
            for (Map.Entry<String, JsonElement> e : s.load("account").entrySet()) {
                if (e.getValue().isJsonArray()) {
                    all.addAll(e.getValue().getAsJsonArray());
                }
            }
        } catch (Exception ignored) {
            // no account data file yet
        }
        for (JsonElement e : all) {
            if (e.isJsonObject() && e.getAsJsonObject().has("slc_id") && e.getAsJsonObject().has("email")
                    && !value.isEmpty() && str(e.getAsJsonObject(), key, "").equalsIgnoreCase(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) {
            if (!value.isEmpty() && str(e.getAsJsonObject(), key, "").equalsIgnoreCase(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String str(JsonObject o, String key, String def) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : def;
    }

    static JsonObject status(Object status, String msg) {
        JsonObject o = new JsonObject();
        if (status instanceof Boolean) {
            o.addProperty("status", (Boolean) status);
        } else {
            o.addProperty("status", status.toString());
        }
        o.addProperty("msg", msg);
        return o;
    }
}
