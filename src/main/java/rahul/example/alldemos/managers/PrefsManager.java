/*
 * Reads and writes typed values in one private preferences file named myPrefs through static
 * methods. Every static method uses the static mContext, which only init sets, and init is called
 * on an instance, so it must run before any key is read or written. Each write commits
 * synchronously, and missing keys read as "", 0 or false.
 */
package rahul.example.alldemos.managers;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsManager {
	private static Context mContext;
	/**
	 * The instance is created eagerly, so the null check in getInstance never finds it null.
	 */
	private static PrefsManager instance = new PrefsManager();

	public void init(Context context) {
		mContext = context;
	}

	public static PrefsManager getInstance() {
		if (instance == null) {
			instance = new PrefsManager();
		}
		return instance;
	}

	public static SharedPreferences get(Context context) {
		return context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
	}

	public static void addKey(String key, String val) {
		SharedPreferences settings = get(mContext);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, val);
		editor.commit();
	}

	public static void addKey(String key, boolean val) {
		SharedPreferences settings = get(mContext);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(key, val);
		editor.commit();
	}

	public static void addKey(String key, int val) {
		SharedPreferences settings = get(mContext);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(key, val);
		editor.commit();
	}

	/**
	 * val is unboxed for putLong, so a null Long throws a NullPointerException.
	 */
	public static void addKey(String key, Long val) {
		SharedPreferences settings = get(mContext);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong(key, val);
		editor.commit();
	}

	public static void removeKey(String key) {
		SharedPreferences settings = get(mContext);
		SharedPreferences.Editor editor = settings.edit();
		editor.remove(key);
		editor.commit();
	}

	public static String getKey(String key) {
		SharedPreferences prefs = get(mContext);
		return prefs.getString(key, "");
	}

	public static long getKey_long(String key) {
		return get(mContext).getLong(key, 0);
	}

	public static boolean getKey_boolean(String key) {
		SharedPreferences prefs = get(mContext);
		return prefs.contains(key) ? prefs.getBoolean(key, false) : false;
	}
	public static int getKey_int(String key) {
		SharedPreferences prefs = get(mContext);
		return prefs.getInt(key , 0) ;
	}

	/**
	 * Removes every key in myPrefs, not only those written through this class.
	 */
	public static void clear() {
		SharedPreferences settings = get(mContext);
		SharedPreferences.Editor editor = settings.edit();
		editor.clear();
		editor.commit();
	}
}
