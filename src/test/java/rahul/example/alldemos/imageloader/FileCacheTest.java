/*
 * Checks where FileCache places files and what it does with them. By default a file goes into the
 * app cache directory, named after the url's hashCode plus .jpg, and clear empties that directory.
 * With external storage mounted, files go into a .AllDemos directory, and saveToSDCard writes a
 * JPEG copy into the public AllDemos directory, which getShareFile then returns.
 */
package rahul.example.alldemos.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import rahul.example.alldemos.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class FileCacheTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void urlsMapToFilesThatClearEmpties() throws Exception {
		FileCache cache = new FileCache(context);
		String url = "http://127.0.0.1/icon.png";
		File file = cache.getFile(url);
		// String.hashCode can be negative, so the name may begin with a minus sign.
		assertEquals(url.hashCode() + ".jpg", file.getName());
		assertEquals(context.getCacheDir(), file.getParentFile());
		Files.write(file.toPath(), new byte[] { 1 });
		cache.clear();
		assertEquals(0, file.getParentFile().list().length);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void saveToSDCardWritesAJpegAndSharesIt() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		FileCache cache = new FileCache(context);
		File cached = cache.getFile("http://127.0.0.1/android.png");
		assertEquals(".AllDemos", cached.getParentFile().getName());
		Files.write(cached.toPath(), LocalServer.image());
		cache.saveToSDCard(cached);
		File saved = new File(Environment.getExternalStoragePublicDirectory("AllDemos"), cached.getName());
		byte[] jpeg = Files.readAllBytes(saved.toPath());
		// A JPEG file begins with FF D8, so this shows the PNG was re-encoded, not copied.
		assertTrue(jpeg.length > 2 && jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
		assertEquals(saved, cache.getShareFile());
	}
}
