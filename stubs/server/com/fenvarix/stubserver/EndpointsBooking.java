/*
 * Part of the spa web services stand-in: the endpoints of book online.
 */
package com.fenvarix.stubserver;

class EndpointsBooking {

    static void register(SpaServer s) {
    }
}
