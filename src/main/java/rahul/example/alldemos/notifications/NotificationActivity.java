/*
 * Shows a list whose rows post four kinds of sample notifications, and reports screen use to
 * Flurry analytics. Row 0 posts a plain notification on any version. Rows 1 to 3 post big-text,
 * big-picture and inbox-style notifications only on Jelly Bean or later, and older versions get a
 * toast with the release name instead. Each kind uses its own notification id from 0 to 3, so all
 * four can be shown at once, and posting one again replaces the previous one of that kind. Every
 * notification's tap action reopens this activity through getPendingIntent.
 */
package rahul.example.alldemos.notifications;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

import rahul.example.alldemos.Global;
import rahul.example.alldemos.R;
import rahul.example.alldemos.managers.Toasty;

@SuppressLint("NewApi")
public class NotificationActivity extends ActionBarActivity {

	private Toasty mToasty;
	private ListView listViewNotifications;
	private static final String NOTIFICATION_SECTION = "Notification Section";

	@Override
	protected void onStart() {
		super.onStart();
		Global.animateRightToLeft(this);
		// Starts an analytics session with the key from resources. onStop ends it, so each visible
		// period is one session.
		FlurryAgent.onStartSession(this, getString(R.string.key_flurry));

	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification);
		// The section is logged first as a plain event and then, with the author parameter and the
		// user id, as a timed event that onPause or onDestroy ends.
		FlurryAgent.logEvent(NOTIFICATION_SECTION);
		Map<String, String> articleParams = new HashMap<String, String>();
		articleParams.put("Author", getString(R.string.author));
		FlurryAgent.setUserId(Global.getUsername(this));
		FlurryAgent.logEvent(NOTIFICATION_SECTION, articleParams, true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		mToasty = new Toasty(this);
		listViewNotifications = (ListView) findViewById(R.id.listViewNotifications);
		listViewNotifications
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Positions above 3 do nothing on Jelly Bean or later, while on older
						// versions any row other than 0 shows the toast.
						if (position == 0) {
							sendBasicNotification();
						} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							// do not call these notification in below JB
							switch (position) {
							case 1:
								sendBigTextStyleNotification();
								break;
							case 2:
								sendBigPictureStyleNotification();
								break;
							case 3:
								sendInboxStyleNotification();
								break;
							default:
								break;
							}
						} else {
							mToasty.showToast("Sorry not supported in this version: "
									+ Build.VERSION.RELEASE);
						}
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		FlurryAgent.endTimedEvent(NOTIFICATION_SECTION);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ending the timed event here makes it span from onCreate to the first pause. onDestroy
		// repeats the call.
		FlurryAgent.endTimedEvent(NOTIFICATION_SECTION);
	}

	/**
	 * Has no auto-cancel, so the notification stays in the shade after the user taps it.
	 */
	public void sendBasicNotification() {
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				this)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle("Basic Notification")
				.setContentText("Hello World!")
				.setSound(
						RingtoneManager
								.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
				.setContentIntent(getPendingIntent());
		NotificationManager notificationManager = getNotificationManager();
		notificationManager.notify(0, mBuilder.build());
	}

	/**
	 * Collapsed, the notification shows the short content text. Expanded, it shows all of msgText
	 * and a button that opens this activity. Tapping it removes it because of setAutoCancel.
	 */
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void sendBigTextStyleNotification() {
		String msgText = "Jeally Bean Notification example!! where you will see three different kind of notification. you can even put the very long string here.";
		NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
		bigTextStyle.bigText(msgText);
		NotificationManager notificationManager = getNotificationManager();
		PendingIntent pi = getPendingIntent();
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				this);
		builder.setContentTitle("Big text Notofication")
				.setContentText("Big text Notification")
				.setSmallIcon(R.drawable.ic_launcher)
				.addAction(R.drawable.ic_launcher, "show activity", pi)
				.setSound(
						RingtoneManager
								.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
				.setAutoCancel(true).setStyle(bigTextStyle);
		Notification notification = builder.build();
		notificationManager.notify(1, notification);
	}

	public void sendBigPictureStyleNotification() {
		NotificationCompat.BigPictureStyle bigPicStyle = new NotificationCompat.BigPictureStyle();
		// The picture is decoded from the resource on each call and is shown when the notification
		// is expanded.
		bigPicStyle.bigPicture(BitmapFactory.decodeResource(getResources(),
				R.drawable.android));
		PendingIntent pi = getPendingIntent();
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				this);
		// Adds two buttons: one opens this activity, and the other, Share, launches the intent
		// that started this activity.
		builder.setContentTitle("Big Picture notification")
				.setContentText("This is one line descreption")
				.setSmallIcon(R.drawable.ic_launcher)
				.addAction(R.drawable.ic_launcher, "show activity", pi)
				.setSound(
						RingtoneManager
								.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
				.addAction(
						android.R.drawable.ic_menu_share,
						"Share",
						PendingIntent.getActivity(getApplicationContext(), 0,
								getIntent(), 0, null)).setStyle(bigPicStyle);
		Notification notification = builder.build();
		// Setting FLAG_AUTO_CANCEL on the built notification has the same effect as
		// setAutoCancel(true) on the builder.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		NotificationManager notificationManager = getNotificationManager();
		notificationManager.notify(2, notification);

	}

	public void sendInboxStyleNotification() {

		NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
		// The second setSummaryText overwrites the first, so the summary shown under the four
		// lines is "+2 more".
		inboxStyle.setSummaryText("Inbox Style notification!!")
				.addLine("First message").addLine("Second message")
				.addLine("Thrid message").addLine("Fourth Message")
				.setSummaryText("+2 more");
		PendingIntent pi = getPendingIntent();
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				this)
				.setContentTitle("InboxStyle Notification")
				.setContentText("This is single line description")
				.setSmallIcon(R.drawable.ic_launcher)
				.setSound(
						RingtoneManager
								.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
				.addAction(android.R.drawable.ic_menu_send, "show activity", pi)
				.setStyle(inboxStyle);
		Notification notification = builder.build();
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		getNotificationManager().notify(3, notification);
	}

	public PendingIntent getPendingIntent() {
		// Request code 0 and flags 0 with the same explicit intent give matching PendingIntents,
		// so every call reuses one pending intent that opens this activity.
		return PendingIntent.getActivity(this, 0, new Intent(this,
				NotificationActivity.class), 0);
	}

	public NotificationManager getNotificationManager() {
		return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}

}
