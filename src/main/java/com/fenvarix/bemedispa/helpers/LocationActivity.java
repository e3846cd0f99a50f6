package com.fenvarix.bemedispa.helpers;

import com.fenvarix.wacclientlib.helpers.DynamicPermissionsActivity;

/**
 * Base of the home screens (SpaHome, SpaHomeNav): they ask for the location permission through
 * requestDynamicPermissions and then start geofencing and beacons.
 */
public class LocationActivity extends DynamicPermissionsActivity {
}
