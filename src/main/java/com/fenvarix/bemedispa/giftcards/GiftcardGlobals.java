/*
 * Static strings shared by the gift card screens; each starts empty and keeps the last value
 * assigned for the life of the process.
 */
package com.fenvarix.bemedispa.giftcards;

/**
 * Payment gateway credentials of the salon's gift cards, set from the gift-card settings
 * (URL_GIFTCARD_DROPDOWN) by GiftcardGive1.
 */
public class GiftcardGlobals {
    public static String BLUEFIN_API_KEY = "";
    public static String BLUEFIN_ACCOUNT_ID = "";
    public static String paypalEmail = "";
    public static String clientId = "";
    public static String STRIPE_SECRET_KEY = "";
    public static String STRIPE_PUBLISH_KEY = "";
}
