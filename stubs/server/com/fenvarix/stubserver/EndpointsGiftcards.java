/*
 * Part of the spa web services stand-in: the endpoints of gift cards.
 */
package com.fenvarix.stubserver;

class EndpointsGiftcards {

    static void register(SpaServer s) {
    }
}
