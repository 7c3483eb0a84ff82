/*
 * Checks PrefsManager's static key store for all four value types. Missing keys read as the empty
 * string, false or 0. Written values read back per type. removeKey drops one key and leaves the
 * others, and clear drops them all.
 */
package rahul.example.alldemos.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefsManagerTest {

	@Test
	public void keysAreStoredReadRemovedAndCleared() {
		// This runs before any write, so these are the defaults for absent keys, not stored
		// values.
		assertEquals("", PrefsManager.getKey("name"));
		assertFalse(PrefsManager.getKey_boolean("flag"));
		assertEquals(0, PrefsManager.getKey_int("count"));
		assertEquals(0, PrefsManager.getKey_long("time"));
		PrefsManager.addKey("name", "Ann");
		PrefsManager.addKey("flag", true);
		PrefsManager.addKey("count", 3);
		PrefsManager.addKey("time", 42L);
		assertEquals("Ann", PrefsManager.getKey("name"));
		assertTrue(PrefsManager.getKey_boolean("flag"));
		assertEquals(3, PrefsManager.getKey_int("count"));
		assertEquals(42, PrefsManager.getKey_long("time"));
		// Only the removed key falls back to its default; count still reads 3 below.
		PrefsManager.removeKey("name");
		assertEquals("", PrefsManager.getKey("name"));
		assertEquals(3, PrefsManager.getKey_int("count"));
		PrefsManager.clear();
		assertFalse(PrefsManager.getKey_boolean("flag"));
		assertEquals(0, PrefsManager.getKey_long("time"));
	}
}
