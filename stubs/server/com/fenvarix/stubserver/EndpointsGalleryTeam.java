/*
 * Part of the spa web services stand-in: the endpoints of galleries, team, about us, events.
 */
package com.fenvarix.stubserver;

class EndpointsGalleryTeam {

    static void register(SpaServer s) {
    }
}
