/*
 * Part of the spa web services stand-in: the endpoints of service menu, specials and wallet, videos, beauty blog.
 */
package com.fenvarix.stubserver;

class EndpointsContent {

    static void register(SpaServer s) {
    }
}
