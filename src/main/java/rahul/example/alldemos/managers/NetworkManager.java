/*
 * Answers whether the device has a connected active network. It uses one process-wide instance
 * whose context is kept in a static field.
 */
package rahul.example.alldemos.managers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * init must run before isConnectedToInternet, since the context is only set there.
 */
public class NetworkManager {
	private static Context mContext;
	private static NetworkManager instance = new NetworkManager();

	public void init(Context context) {
		mContext = context;
	}

	public static NetworkManager getInstance() {
		if (instance == null) {
			instance = new NetworkManager();
		}
		return instance;
	}

	public boolean isConnectedToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// No active network gives null, which counts as offline, just like a network that is
		// present but not connected.
		return info != null && info.isConnected();
	}
}
