/*
 * Part of the spa web services stand-in: the endpoints of appointment requests, pending requests, last-minute appointments.
 */
package com.fenvarix.stubserver;

class EndpointsAppointments {

    static void register(SpaServer s) {
    }
}
