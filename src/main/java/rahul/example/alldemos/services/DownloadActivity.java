/*
 * Lets the user start a background image download and shows how it ended. A button click starts
 * DownloadService with a file name and a URL, but only when NetworkManager reports a connection.
 * The service's result broadcast updates the status text and shows an alert. On success it also
 * decodes the saved file into the image view. The broadcast is only received between onResume and
 * onPause.
 */
package rahul.example.alldemos.services;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import rahul.example.alldemos.Global;
import rahul.example.alldemos.R;
import rahul.example.alldemos.managers.NetworkManager;
import rahul.example.alldemos.managers.Toasty;

public class DownloadActivity extends Activity  {
	private TextView txtStatus;
	private ImageView imgDownlaoded;
	private Button btnDownaload;
	
	// BroadcastReceiver to receive result
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		// Runs on the main thread, so it can update views directly. A broadcast with no extras is
		// ignored and leaves the status unchanged.
		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
			
			if (bundle != null) {
				String filePath = bundle.getString("filepath");
				// Bundle.getInt returns 0 when "result" is absent, and 0 is not RESULT_OK (-1), so
				// a missing code is treated as a failure.
				int resultCode = bundle.getInt("result");
				if (resultCode == RESULT_OK) {
					Global.showAlert(Global.Alerts.CUSTOM_MESSAGE,
							"Download complete. Download URI: " + filePath);
					txtStatus.setText(String.format("Status: %s", "Download complete"));
					// decodeFile returns null if the file cannot be decoded, and the image view
					// then shows nothing.
					Bitmap myBitmap = BitmapFactory.decodeFile(filePath);
					imgDownlaoded.setImageBitmap(myBitmap);
				} else {
					Global.showAlert(Global.Alerts.DOWNLOAD_FAILED,
							null);
					txtStatus.setText(String.format("Status: %s", "Download failed"));
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_download);
		initUI();
	}
	
	private void initUI() {
		imgDownlaoded = (ImageView) findViewById(R.id.imgDownloaded);
		txtStatus = (TextView) findViewById(R.id.txtStatus);
		txtStatus.setText(String.format("Status: %s", "Not started"));
		btnDownaload = (Button) findViewById(R.id.btnDownload);
		btnDownaload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// When offline, only a toast is shown: no service starts and the status stays "Not
				// started".
				if (NetworkManager.getInstance().isConnectedToInternet()) {
					Intent intent = new Intent(DownloadActivity.this, DownloadService.class);
					intent.putExtra("filename", "droid.png");
					intent.putExtra("urlpath", Global.urlImage);
					// Start Download Service
					startService(intent);
					txtStatus.setText(String.format("Status: %s", "Service Started"));
				} else {
					new Toasty(DownloadActivity.this).showToast("Please check your internet connection");
				}
			}
		});
	}
	
	@Override
	protected void onResume() {
		// A result broadcast while the activity is paused is missed, because the receiver is
		// unregistered in onPause, so the status can stay at "Service Started".
		super.onResume();
		// register broadcast receiver
		registerReceiver(receiver, new IntentFilter(DownloadService.NOTIFICATION));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// unregister broadcast receiver
		unregisterReceiver(receiver);
	}
}
