/*
 * Application subclass that keeps a static reference to itself and, when the process starts, hands
 * that reference to the network and preference managers so they hold an application-wide context.
 */
package rahul.example.alldemos;

import android.app.Application;
import android.content.Context;

import rahul.example.alldemos.managers.NetworkManager;
import rahul.example.alldemos.managers.PrefsManager;

public class AllDemosApplication extends Application {

	private static AllDemosApplication instance = null;

	

	public AllDemosApplication() {
		// The platform constructs the Application before calling onCreate, so this reference is
		// already set when initManagers passes getInstance() to the managers.
		instance = this;
	}

	public static Context getInstance() {
		if (instance == null) {
			instance = new AllDemosApplication();
		}
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		initManagers();
	}

	public void initManagers() {
		NetworkManager mNetworkManager = NetworkManager.getInstance();
		mNetworkManager.init(getInstance());
		PrefsManager mPrefsManager = PrefsManager.getInstance();
		mPrefsManager.init(getInstance());
	}

	
}
