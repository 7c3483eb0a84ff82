/*
 * Static helpers shared across the app: slide transitions between activities, toast alerts chosen
 * by an enum, and reading a user name from the first account of one type on the device.
 */
package rahul.example.alldemos;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;

import java.util.LinkedList;
import java.util.List;

import rahul.example.alldemos.managers.Toasty;

public class Global {

	public static String urlImage = "http://developer.android.com/images/home/aw_dac.png";

	/**
	 * The context must be an Activity or the cast throws ClassCastException; call it right after
	 * starting or finishing an activity so the transition applies.
	 */
	public static void animateLeftToRight(Context mContext) {
		((Activity) mContext).overridePendingTransition(R.anim.slide_in_right,
				R.anim.slide_out_right);
	}

	public static void animateRightToLeft(Context mContext) {
		((Activity) mContext).overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_left);
	}

	public enum Alerts {
		INTERNET, DOWNLAOD_COMPLETE, DOWNLOAD_FAILED, CUSTOM_MESSAGE
	}

	/**
	 * The message argument is read only for CUSTOM_MESSAGE; the other types show a fixed string
	 * resource, using the application context from AllDemosApplication.
	 */
	public static void showAlert(Alerts alertType, String message) {

		Context mContext = AllDemosApplication.getInstance();
		Toasty mToasty = new Toasty(mContext);

		switch (alertType) {
		case INTERNET:
			mToasty.showToast(mContext.getString(R.string.alert_internet));
			break;
		case DOWNLAOD_COMPLETE:
			mToasty.showToast(mContext.getString(R.string.alert_download));
			break;
		case DOWNLOAD_FAILED:
			mToasty.showToast(mContext.getString(R.string.alert_download_failed));
			break;
		case CUSTOM_MESSAGE:
			mToasty.showToast(message);
			break;

		default:
			break;
		}

	}

	public static String getUsername(Context mContext) {
		Account[] accounts = AccountManager.get(mContext)
				.getAccountsByType("com.google");
		List<String> possibleEmails = new LinkedList<String>();

		for (Account account : accounts) {

			possibleEmails.add(account.name);

		}
		// Takes the first account's name and keeps the part before '@', so a name of the form
		// user@host yields user; with no accounts it returns null.
		if (!possibleEmails.isEmpty() && possibleEmails.get(0) != null) {
			String[] parts = possibleEmails.get(0).split("@");

			if (parts.length > 0 && parts[0] != null)
				return parts[0];
			else
				return null;
		} else {
			return null;
		}

	}

}
