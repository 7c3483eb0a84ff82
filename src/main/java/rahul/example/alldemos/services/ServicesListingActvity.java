/*
 * Lists service demos; tapping a row either starts MyService with a "KEY1" extra or opens
 * DownloadActivity.
 */
package rahul.example.alldemos.services;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import rahul.example.alldemos.R;

public class ServicesListingActvity extends Activity {

	private ListView mListViewServices;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_listing);
		mListViewServices = (ListView) findViewById(R.id.listViewServices);
		mListViewServices.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Rows are matched by position in the list: row 0 starts MyService, row 1 opens
				// DownloadActivity, and any other row does nothing.
				switch (position) {
				case 0:
					Intent i = new Intent(ServicesListingActvity.this, MyService.class);
					i.putExtra("KEY1", "Value1");
					startService(i);
					break;
				case 1:
					Intent intent = new Intent(ServicesListingActvity.this, DownloadActivity.class);
					startActivity(intent);
					break;

				default:
					break;
				}
			}
		});
	}
	
}
