/*
 * Part of the spa web services stand-in: the endpoints of gift cards.
 */
package com.fenvarix.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

class EndpointsGiftcards {

    static void register(SpaServer s) {
        // the salon's gift card settings: values, delivery, discount rules, images, gateway and keys
        s.on("giftcard_settings", r -> s.load("giftcards").getAsJsonObject("settings"));

        // a promo code of the salon's list: its percentage when it is active
        s.on("apply_promocode", r -> {
            JsonObject o = new JsonObject();
            for (JsonElement e : s.load("giftcards").getAsJsonArray("promocodes")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("code").getAsString().equalsIgnoreCase(r.param("promocode"))) {
                    boolean active = p.get("active").getAsBoolean();
                    o.addProperty("status", active ? "1" : "0");
                    o.addProperty("promocode_percentage", p.get("percentage").getAsString() + "%");
                    o.addProperty("message", active ? "Promo code applied: " + p.get("percentage").getAsString() + "%% off"
                            : "This promo code has expired");
                    return o;
                }
            }
            o.addProperty("status", "0");
            o.addProperty("message", "Invalid promo code");
            return o;
        });

        // the card gateway (prodCheckout's form): declined unless a test approves payments
        s.on("giftcard_payment", r -> {
            JsonObject o = new JsonObject();
            // The result depends only on the server's paymentsApproved flag. The posted card
            // details are never read here, whereas a real card gateway declines or approves
            // according to the card it is given.
            o.addProperty("status", s.paymentsApproved);
            if (s.paymentsApproved) {
                String id = "GC" + (1000 + s.stored("giftcard_payments").size());
                JsonObject p = new JsonObject();
                p.addProperty("transaction_id", id);
                p.addProperty("total", r.param("total"));
                p.addProperty("email", r.param("email"));
                s.stored("giftcard_payments").add(p);
                o.addProperty("transaction_id", id);
                o.addProperty("msg", "Payment approved");
            } else {
                o.addProperty("msg", "The card was declined.");
            }
            return o;
        });

        // the Amex hosted page (/amex/payment/<salon code>/<amount>): ends on amex://success?transid=.. or amex://error
        s.on("amex", r -> {
            // The page shows only the outcome and a Continue link to the ending URL. It takes no
            // card entry, unlike a hosted card payment page, which collects the card before it
            // redirects.
            String end = s.paymentsApproved ? "amex://success?transid=AMX" + (1000 + s.stored("giftcard_payments").size()) : "amex://error";
            return "<html><body><h3>American Express payment</h3><p>Salon " + r.arg(1) + ", amount " + r.arg(2) + "</p>"
                    + "<p>" + (s.paymentsApproved ? "Approved" : "Declined") + "</p><a href=\"" + end + "\">Continue</a></body></html>";
        });

        // a paid gift card order: stored with a new card number holding its amount
        s.on("giftcard_purchase", r -> {
            JsonObject o = new JsonObject();
            r.params.forEach(o::addProperty);
            String number = "60064999" + String.format("%08d", s.stored("giftcard_purchases").size() + 1);
            o.addProperty("card_number", number);
            s.stored("giftcard_purchases").add(o);
            JsonObject res = Endpoints.status(1, "Gift card order saved");
            res.addProperty("card_number", number);
            return res;
        });

        // the client's gift card balance: the sum of the cards the salon holds for that client
        s.on("client_giftcard_balance", r -> {
            BigDecimal sum = null;
            for (JsonElement e : s.load("giftcards").getAsJsonArray("giftcards")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("client_id").getAsString().equals(r.param("client_id"))) {
                    sum = (sum == null ? BigDecimal.ZERO : sum).add(new BigDecimal(c.get("balance").getAsString()));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", sum != null);
            o.addProperty("message", sum != null ? "Gift card balance" : "No gift card was found for this account.");
            if (sum != null) {
                o.addProperty("giftcard_balance", "$" + sum.setScale(2));
            }
            return o;
        });
    }
}
