/*
 * Shows a map screen with a marker at the coordinates held in SpaHomeNav.lat and SpaHomeNav.lon,
 * and a button that opens turn-by-turn directions there. onCreate sets the layout and header
 * title, then asks the map fragment for its map asynchronously. Only when the map is ready does
 * the callback place the marker, move the camera and attach the button's click handler.
 * directions() builds a maps URI from the same two strings and starts a view intent.
 */
package com.fenvarix.bemedispa;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.header.Header;

public class DirectionsHome extends AppCompatActivity {
	Context context;
	Button mNavigation;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_home);
		context = DirectionsHome.this;
		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(DirectionsHome.this, "DIRECTIONS");
		SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
		supportMapFragment.getMapAsync(new OnMapReadyCallback() {
			@Override
			public void onMapReady(GoogleMap googleMap) {
				// The button is found and wired only inside onMapReady, so taps do nothing until
				// the map has loaded.
				mNavigation = findViewById(R.id.navigation);
				//Zoom map to a specific place
				try {
					// Both coordinates are parsed from strings, so a null or non-numeric value
					// throws here. The catch then leaves the map without a marker, but the button
					// is still wired.
					Marker marker=googleMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(SpaHomeNav.lat), Double.parseDouble(SpaHomeNav.lon))).title(Globals.SALON_NAME));
                    marker.showInfoWindow();
					// Centres the camera on the same point at zoom level 17.
					googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(SpaHomeNav.lat), Double.parseDouble(SpaHomeNav.lon)), 17));
				} catch (Exception e) {
				    e.printStackTrace();
				}
				mNavigation.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						directions();
					}
				});
			}
		});
	}

	void directions(){
		String lat = SpaHomeNav.lat;
		String lng = SpaHomeNav.lon;
		// For example, lat "12.5" and lon "77.6" give "12.5,77.6", so the URI becomes
		// "google.navigation:q=12.5,77.6".
		String address=lat+","+lng;
		String uri = "";
		// Amazon devices get a web maps query instead of the navigation scheme.
		if (isKindleFire()) {
			uri = "http://maps.google.com/?q=" + address;
		} else {

			uri = "google.navigation:q=" + address;
		}

		try {
			// If no installed app handles the URI, the exception leads to a fixed web maps page
			// instead.
			startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri    )));
		} catch (Exception e) {
			e.printStackTrace();
			startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://www.google.co.in/maps/preview")));
		}
	}

	public static boolean isKindleFire(){
		// The comparison with "Amazon" is exact and case-sensitive.
		if (Build.MANUFACTURER.equals("Amazon")) return true;
		return false;
	}

}
