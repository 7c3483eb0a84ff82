/*
 * Checks that DemoActivity's inflated layout holds a text field, a label and a button under the
 * expected ids and with the expected widget types.
 */
package rahul.example.alldemos;

import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DemoActivityTest {

	@Test
	public void formShowsItsThreeViews() {
		DemoActivity activity = Robolectric.buildActivity(DemoActivity.class).setup().get();
		// instanceof on null is false, so a missing id also fails.
		assertTrue(activity.findViewById(R.id.txtName) instanceof EditText);
		assertTrue(activity.findViewById(R.id.txtDisplayName) instanceof TextView);
		assertTrue(activity.findViewById(R.id.btnSave) instanceof Button);
	}
}
