/*
 * Part of the spa web services stand-in: the endpoints of push messages, header and footer bars, drawer, beacons.
 * (The device token and the push log are in Endpoints.) The group-booking members of a client come from
 * stubs/server/shell.json, by the client's slc_id.
 */
package com.fenvarix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class EndpointsShell {

    static void register(SpaServer s) {
        JsonObject d = s.load("shell");

        // the members a client may book for (header's group-booking switch, async.Gethelist)
        s.on("relations_list", r -> {
            JsonObject relations = d.getAsJsonObject("relations");
            JsonObject o = new JsonObject();
            o.add("relations", relations.has(r.param("slc_id")) ? relations.getAsJsonArray(r.param("slc_id")) : new JsonArray());
            return o;
        });
    }
}
