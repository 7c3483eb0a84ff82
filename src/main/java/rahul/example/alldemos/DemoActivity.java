/*
 * Activity that shows the second_activty layout and looks up its save button, name display label
 * and name input field into fields.
 */
package rahul.example.alldemos;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class DemoActivity extends Activity
{
	private Button btnSave;
	private TextView txtDisplayName;
	private EditText txtName;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// setContentView must run first because findViewById searches only the views of the
		// inflated layout.
		setContentView(R.layout.second_activty);
		btnSave = (Button) findViewById(R.id.btnSave);
		txtDisplayName = (TextView) findViewById(R.id.txtDisplayName);
		txtName = (EditText) findViewById(R.id.txtName);
	}
}
