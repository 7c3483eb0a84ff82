/*
 * Covers the notification demo and the username helper in Global. The first test clicks each of
 * the four rows and reads the posted notification back by id. It checks the title, the style
 * template and the intent that reopens the activity, then the extras of some styles. The second
 * test checks that the username is taken from a Google account's name before the @, and is null
 * when there is no such account.
 */
package rahul.example.alldemos.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import rahul.example.alldemos.Global;
import rahul.example.alldemos.R;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

	@Test
	public void eachRowPostsItsNotification() {
		NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class)
				.setup().get();
		ListView list = activity.findViewById(R.id.listViewNotifications);
		ShadowNotificationManager manager = shadowOf(activity.getNotificationManager());
		// Titles are compared character for character, so they must match the activity's strings
		// exactly as spelled.
		String[] titles = { "Basic Notification", "Big text Notofication",
				"Big Picture notification", "InboxStyle Notification" };
		// The basic notification sets no style, so its template extra is absent and reads as null.
		String[] styles = { null, "android.app.Notification$BigTextStyle",
				"android.app.Notification$BigPictureStyle", "android.app.Notification$InboxStyle" };
		for (int id = 0; id < 4; id++) {
			// The loop relies on row position and notification id being equal, 0 to 3.
			list.performItemClick(null, id, id);
			Notification notification = manager.getNotification(id);
			assertEquals(titles[id], notification.extras.getString(Notification.EXTRA_TITLE));
			assertEquals(styles[id], notification.extras.getString(Notification.EXTRA_TEMPLATE));
			// The basic one reopens the screen when tapped, the others through their first action.
			PendingIntent reopen = id == 0 ? notification.contentIntent
					: notification.actions[0].actionIntent;
			assertEquals(NotificationActivity.class.getName(),
					shadowOf(reopen).getSavedIntent().getComponent().getClassName());
		}
		assertEquals("Hello World!", manager.getNotification(0).extras
				.getCharSequence(Notification.EXTRA_TEXT).toString());
		Notification picture = manager.getNotification(2);
		assertNotNull(picture.extras.getParcelable(Notification.EXTRA_PICTURE));
		assertEquals("Share", picture.actions[1].title.toString());
		Notification inbox = manager.getNotification(3);
		// The line count and the summary are checked separately: four lines, with a summary of +2
		// more.
		assertEquals(4, inbox.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES).length);
		assertEquals("+2 more", inbox.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());
	}

	@Test
	public void usernameIsTheFirstGoogleAccountBeforeTheAt() {
		Context app = RuntimeEnvironment.getApplication();
		// No account has been added yet, so the helper returns null rather than an empty name.
		assertNull(Global.getUsername(app));
		shadowOf(AccountManager.get(app)).addAccount(new Account("someone@example.com", "com.google"));
		assertEquals("someone", Global.getUsername(app));
	}
}
