/*
 * Runs StudentDataSource against a real SQLite database under Robolectric. Rows are inserted,
 * listed in insertion order and deleted, with open called before use and close at the end.
 */
package rahul.example.alldemos.database;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StudentDataSourceTest {

	@Test
	public void studentsAreCreatedListedAndDeleted() {
		StudentDataSource source = new StudentDataSource(RuntimeEnvironment.getApplication());
		source.open();
		Students ann = source.createComment("Ann");
		Students bob = source.createComment("Bob");
		assertEquals("Ann", ann.getName());
		// Consecutive inserts get consecutive ids from the autoincrement key, for example 1 and
		// then 2.
		assertEquals(ann.getId() + 1, bob.getId());
		List<Students> all = source.getAllStudents();
		assertEquals(2, all.size());
		assertEquals("Ann", all.get(0).getName());
		assertEquals(bob.getId(), all.get(1).getId());
		// Deleting by object removes only that row, and the other row stays listed.
		source.deleteStudent(ann);
		all = source.getAllStudents();
		assertEquals(1, all.size());
		assertEquals("Bob", all.get(0).getName());
		source.close();
	}
}
