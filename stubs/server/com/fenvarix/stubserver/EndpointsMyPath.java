/*
 * Part of the spa web services stand-in: the endpoints of expert solutions, treatment plans, My Path score, wish list, before/after, retail history, products.
 */
package com.fenvarix.stubserver;

class EndpointsMyPath {

    static void register(SpaServer s) {
    }
}
