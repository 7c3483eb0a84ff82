/*
 * Shows each screen as text with no device. Each launcher activity is built and run through setup,
 * its content view tree is printed by print, and any alert dialog left showing is reported and
 * closed before the next activity starts.
 */
package rahul.example.alldemos;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The app's start under Robolectric, its host: creates AllDemosApplication from the manifest,
 * starts each launcher activity and prints what each screen shows. It asserts nothing, and its
 * name keeps it out of the test suite: run it with -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The host device has location turned off, so the weather screen offers its settings.
		LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// Both providers must be off, since GpsLocationTracker reports a location as available
		// when either one is enabled.
		Shadows.shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		Shadows.shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		// Matches what a home screen would list: the MAIN action and the LAUNCHER category,
		// limited to this package.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		for (ResolveInfo info : app.getPackageManager().queryIntentActivities(main, 0)) {
			// asSubclass throws ClassCastException when a launcher entry is not an Activity.
			Class<? extends Activity> type = Class.forName(info.activityInfo.name)
					.asSubclass(Activity.class);
			// setup runs create, start, postCreate, resume and visible, so the layout is inflated
			// and shown before printing.
			Activity activity = Robolectric.buildActivity(type).setup().get();
			System.out.println("== " + activity.getTitle() + " (" + type.getSimpleName() + ")");
			print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
			// Only the latest dialog is looked at, so an earlier dialog from the same activity
			// goes unreported.
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != null && dialog.isShowing()) {
				System.out.println("  dialog: " + Shadows.shadowOf(dialog).getMessage());
				// Once dismissed, the dialog no longer shows, so it is not reported again when it
				// is still the latest one for the next activity.
				dialog.dismiss();
			}
		}
	}

	private static void print(View view, String indent) {
		// Lists are checked before ViewGroup because an AdapterView is itself a ViewGroup. Its
		// rows come from the adapter items, not from child views, which may cover only the visible
		// rows.
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; i < list.getCount(); i++) {
				System.out.println(indent + "row " + i + ": " + list.getItemAtPosition(i));
			}
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent);
			}
		} else if (view instanceof EditText) {
			System.out.println(indent + "field: " + ((TextView) view).getText());
		} else if (view instanceof TextView && ((TextView) view).length() > 0) {
			System.out.println(indent + "text: " + ((TextView) view).getText());
		}
	}
}
