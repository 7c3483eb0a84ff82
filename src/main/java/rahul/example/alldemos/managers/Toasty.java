/*
 * Shows short text toasts through showToast, which makes a new Toast from the stored context on
 * each call.
 */
package rahul.example.alldemos.managers;

import android.content.Context;
import android.widget.Toast;

public class Toasty extends Toast {

	private Context context ;
	public Toasty(Context context) {
		super(context);
		this.context = context ;
	}
	
	public void showToast(String message){
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
