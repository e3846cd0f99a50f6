/*
 * Part of the spa web services stand-in: the endpoints of loyalty, rewards, refer a friend, reviews, scratch-off, feedback, messages.
 */
package com.fenvarix.stubserver;

class EndpointsLoyalty {

    static void register(SpaServer s) {
    }
}
