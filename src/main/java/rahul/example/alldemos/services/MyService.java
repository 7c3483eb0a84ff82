/*
 * A started service that ignores its intent, refuses binding and is not recreated after being
 * killed.
 */
package rahul.example.alldemos.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MyService extends Service {

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return Service.START_NOT_STICKY;
	}
}
