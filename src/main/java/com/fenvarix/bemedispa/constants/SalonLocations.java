/*
 * Maps each salon id to a location constant that holds the salon's name and coordinates as
 * strings, and offers a static lookup by id.
 */
package com.fenvarix.bemedispa.constants;

import java.util.HashMap;

/**
 * Salon locations model enum
 */

public enum SalonLocations
{
    ;


    private final String salonId;
    private final String salonName;
    private final String lat;
    private final String lng;

    private static HashMap<String, SalonLocations> map = new HashMap<>();

    SalonLocations(String salonId, String salonName, String lat, String lng)
    {
        this.salonId = salonId;
        this.salonName = salonName;
        this.lat = lat;
        this.lng = lng;
    }

    /**
     * Enum constructors cannot touch this static map, so it is filled here after all constants
     * exist; a repeated salonId would keep the later constant.
     */
    static
    {
        for(SalonLocations locations : SalonLocations.values())
        {
            map.put(locations.salonId, locations);
        }
    }

    public String getSalonId()
    {
        return salonId;
    }

    public String getSalonName()
    {
        return salonName;
    }

    public String getLat()
    {
        return lat;
    }

    public String getLng()
    {
        return lng;
    }

    public static SalonLocations getSalonLocation(String salonId)
    {
        Globals.log(null, "map :" + map);
        // Returns null for an id that is not in the map.
        return map.get(salonId);
    }
}
