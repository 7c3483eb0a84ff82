/*
 * Takes a url and a file name from the intent extras and saves the download with
 * ImageLoader.download. It then reports the outcome to any receiver registered for the
 * NOTIFICATION action.
 */
package rahul.example.alldemos.services;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

import rahul.example.alldemos.imageloader.ImageLoader;

/**
 * Downloads "urlpath" into external storage under "filename", on the service's worker thread, and
 * broadcasts the saved file's path with RESULT_OK, or RESULT_CANCELED when the download failed.
 */
public class DownloadService extends IntentService {

	public static final String NOTIFICATION = "rahul.example.alldemos.services";

	public DownloadService() {
		super("DownloadService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		File output = new File(Environment.getExternalStorageDirectory(),
				intent.getStringExtra("filename"));
		// Starts as cancelled and becomes OK only when download returns without throwing.
		int result = Activity.RESULT_CANCELED;
		try {
			ImageLoader.download(intent.getStringExtra("urlpath"), output);
			result = Activity.RESULT_OK;
		} catch (IOException e) {
			e.printStackTrace();
		}
		Intent done = new Intent(NOTIFICATION);
		// The path is sent whatever the result, so receivers must check result before reading the
		// file.
		done.putExtra("filepath", output.getAbsolutePath());
		done.putExtra("result", result);
		sendBroadcast(done);
	}
}
