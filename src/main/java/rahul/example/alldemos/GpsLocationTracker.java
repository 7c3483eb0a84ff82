/*
 * Tracks the device position for callers that only read latitude and longitude. canGetLocation
 * registers this object with every enabled provider in PROVIDERS order and seeds mLocation from a
 * last known fix. onLocationChanged then overwrites mLocation with each later update. Both getters
 * read mLocation alone, so they return 0 until some provider has given a fix. When canGetLocation
 * answers false, showSettingsAlert sends the user to the system location settings.
 */
package rahul.example.alldemos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Reads the position from the GPS and network providers; location updates keep it current.
 */
public class GpsLocationTracker implements LocationListener {

	/**
	 * Order matters: GPS is asked first, so when both providers are enabled mLocation starts from
	 * the GPS last known fix, and the network one is used only when GPS had none.
	 */
	private static final String[] PROVIDERS = { LocationManager.GPS_PROVIDER,
			LocationManager.NETWORK_PROVIDER };
	/**
	 * Passed to requestLocationUpdates: an update comes at most once a minute, and only after at
	 * least 10 metres of movement.
	 */
	private static final long MIN_TIME_MS = 60000;
	private static final float MIN_DISTANCE_M = 10;

	private Context mContext;
	private LocationManager mLocationManager;
	/**
	 * Null until a provider supplies a last known fix or an update arrives.
	 */
	private Location mLocation;

	public GpsLocationTracker(Context context) {
		mContext = context;
		mLocationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * True when the GPS or the network provider is enabled; each enabled one is asked for updates
	 * and its last known location is taken when none is held yet.
	 */
	public boolean canGetLocation() {
		boolean canGetLocation = false;
		for (String provider : PROVIDERS) {
			if (mLocationManager.isProviderEnabled(provider)) {
				canGetLocation = true;
				mLocationManager.requestLocationUpdates(provider, MIN_TIME_MS,
						MIN_DISTANCE_M, this);
				// Keeps the first non-null fix: a later enabled provider never replaces it here,
				// only onLocationChanged does.
				if (mLocation == null) {
					mLocation = mLocationManager.getLastKnownLocation(provider);
				}
			}
		}
		return canGetLocation;
	}

	public double getLatitude() {
		// Without a fix both getters return 0 rather than throwing.
		return mLocation != null ? mLocation.getLatitude() : 0;
	}

	public double getLongitude() {
		return mLocation != null ? mLocation.getLongitude() : 0;
	}

	/**
	 * Offers the location settings screen, or cancel.
	 */
	public void showSettingsAlert() {
		new AlertDialog.Builder(mContext)
				.setTitle("Location settings")
				.setMessage("Location is not enabled. Do you want to open the settings?")
				.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mContext.startActivity(new Intent(
								Settings.ACTION_LOCATION_SOURCE_SETTINGS));
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				}).show();
	}

	@Override
	public void onLocationChanged(Location location) {
		mLocation = location;
	}
}
