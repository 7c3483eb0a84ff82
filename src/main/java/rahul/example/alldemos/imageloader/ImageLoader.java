/*
 * Fetches a bitmap for a url on a background thread and hands it to an ImageView on the main
 * thread. Each downloaded image is kept as a file, so a later request for the same url skips the
 * network. DisplayImage queues the work. getBitmap maps the url to its cache file and downloads
 * only when that file is missing. download streams the bytes, and DownloadService calls it
 * directly.
 */
package rahul.example.alldemos.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images off the UI thread. One worker thread serves every loader, so a url asked for twice
 * is downloaded once and then read from its FileCache file.
 */
public class ImageLoader {

	/**
	 * Tasks run strictly in submission order, one after another.
	 */
	private static final ExecutorService executorService = Executors
			.newSingleThreadExecutor();
	private FileCache fileCache;
	/**
	 * Bound to the main looper, so posted runnables touch views on the UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
		fileCache = new FileCache(context);
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = getBitmap(url);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// The bitmap is null when download or decoding failed, and setting null
						// clears the view's image.
						imageView.setImageBitmap(bitmap);
					}
				});
			}
		});
	}

	private Bitmap getBitmap(String url) {
		File f = fileCache.getFile(url);
		try {
			// Any existing file counts as a hit; only a missing one leads to a download.
			if (!f.exists()) {
				download(url, f);
			}
			return BitmapFactory.decodeFile(f.getAbsolutePath());
		} catch (IOException e) {
			e.printStackTrace();
			// Removes a partly written file, so the next request downloads again instead of
			// decoding it.
			f.delete();
			return null;
		}
	}

	/**
	 * Saves what url answers into file; an error status or a failed write throws.
	 */
	public static void download(String url, File file) throws IOException {
		try (InputStream is = new URL(url).openStream();
				OutputStream os = new FileOutputStream(file)) {
			// Reads in 8 KB chunks. read returns -1 at the end of the stream, and each write uses
			// count because the last read may fill only part of the buffer.
			byte[] buffer = new byte[8192];
			int count;
			while ((count = is.read(buffer)) != -1) {
				os.write(buffer, 0, count);
			}
		}
	}
}
