/*
 * Part of the spa web services stand-in: the endpoints of log in, registration, confirmed appointments, my account, beverages.
 */
package com.fenvarix.stubserver;

class EndpointsAccount {

    static void register(SpaServer s) {
    }
}
