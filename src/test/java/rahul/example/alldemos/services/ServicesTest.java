/*
 * Covers the services demo under Robolectric. The listing rows start MyService or open
 * DownloadActivity. The Download button starts DownloadService with Global.urlImage, and the
 * service's result broadcast updates the status text, shows a toast and, on success, the image.
 * Started services are only recorded, so download builds and runs DownloadService from the
 * captured intent, and each test then waits on the main looper for the effects. Global.urlImage
 * points at a LocalServer, so no outside network is used.
 */
package rahul.example.alldemos.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import rahul.example.alldemos.Global;
import rahul.example.alldemos.LocalServer;
import rahul.example.alldemos.R;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

	@Test
	public void listRowsStartMyServiceAndOpenTheDownloadScreen() {
		ServicesListingActvity activity = Robolectric.buildActivity(ServicesListingActvity.class)
				.setup().get();
		ListView list = activity.findViewById(R.id.listViewServices);
		list.performItemClick(null, 0, 0);
		// Robolectric records started services instead of running them, so the intent is read back
		// from the shadow.
		Intent service = shadowOf(activity).getNextStartedService();
		assertEquals(MyService.class.getName(), service.getComponent().getClassName());
		list.performItemClick(null, 1, 1);
		assertEquals(DownloadActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void downloadShowsTheImage() throws Exception {
		try (LocalServer server = new LocalServer()) {
			byte[] image = LocalServer.image();
			// Global.urlImage is static and is read when the button is clicked, so it must be set
			// before download.
			Global.urlImage = server.serve("/droid.png", image);
			DownloadActivity activity = download();
			TextView status = activity.findViewById(R.id.txtStatus);
			// endsWith allows a status prefix ahead of the message.
			LocalServer.waitUntil(() -> status.getText().toString().endsWith("Download complete"));
			ImageView imageView = activity.findViewById(R.id.imgDownloaded);
			assertNotNull(imageView.getDrawable());
			// The toast carries the saved path after a fixed prefix; removing the prefix leaves
			// the file path.
			String path = ShadowToast.getTextOfLatestToast().replace("Download complete. Download URI: ", "");
			// The saved file is named after the url's last path segment.
			assertEquals("droid.png", new File(path).getName());
			// The same size as the served bytes shows the whole body was written.
			assertEquals(image.length, Files.readAllBytes(new File(path).toPath()).length);
		}
	}

	@Test
	public void failedDownloadIsReported() throws Exception {
		try (LocalServer server = new LocalServer()) {
			// No body is registered for this path, so the server answers 404 and download throws,
			// which the service reports as RESULT_CANCELED.
			Global.urlImage = server.url("/missing.png");
			DownloadActivity activity = download();
			TextView status = activity.findViewById(R.id.txtStatus);
			LocalServer.waitUntil(() -> status.getText().toString().equals("Status: Download failed"));
			assertEquals(activity.getString(R.string.alert_download_failed),
					ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void noNetworkOnlyToasts() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the click must neither start a service nor change the status.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
		activity.findViewById(R.id.btnDownload).performClick();
		assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedService());
		assertEquals("Status: Not started",
				((TextView) activity.findViewById(R.id.txtStatus)).getText().toString());
	}

	/** Clicks Download and runs the service that the click started. */
	private static DownloadActivity download() {
		ActivityController<DownloadActivity> controller = Robolectric.buildActivity(DownloadActivity.class)
				.setup();
		DownloadActivity activity = controller.get();
		activity.findViewById(R.id.btnDownload).performClick();
		// The status changes on the click itself, before the service has run.
		assertEquals("Status: Service Started",
				((TextView) activity.findViewById(R.id.txtStatus)).getText().toString());
		Intent started = shadowOf(activity).getNextStartedService();
		assertEquals(Global.urlImage, started.getStringExtra("urlpath"));
		// Runs onCreate and onStartCommand for the captured intent, so the download and its
		// broadcast happen as they would on a device. Callers then use waitUntil until the results
		// show.
		Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1);
		return activity;
	}
}
