package com.fenvarix.bemedispa.giftcard2;

import com.fenvarix.bemedispa.giftcards.GiftcardMain;

/**
 * The second gift card module (SpaHome.giftCards2, when no gift card URL is stored). The first
 * commit names nothing of its own for it, so it offers what GiftcardMain offers: buy and send a
 * gift card, and the client's gift card balance.
 */
public class GiftCardV2 extends GiftcardMain {
}
