/*
 * Part of the spa web services stand-in: the endpoints of push messages, header and footer bars, drawer, beacons.
 */
package com.fenvarix.stubserver;

class EndpointsShell {

    static void register(SpaServer s) {
    }
}
