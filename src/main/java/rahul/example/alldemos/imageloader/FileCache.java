/*
 * Finds disk space for cached images and publishes chosen ones to the gallery. getFile maps a URL
 * to a file under the cache directory that the constructor picks. saveToSDCard copies a cached
 * image to a public folder and passes it to setShareFile, which keeps it as shareFile and
 * registers it with the media store.
 */
package rahul.example.alldemos.imageloader;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import rahul.example.alldemos.R;

public class FileCache {

	private File cacheDir;
	private Context context;
	private File shareFile;

	public FileCache(Context context) {
		this.context = context;
		// With external storage mounted, the cache is a folder under the storage root named after
		// the app with a leading dot, which hides it. Otherwise the app's private cache dir is
		// used.
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED))
			cacheDir = new File(android.os.Environment
					.getExternalStorageDirectory(), String.format("%s%s", ".",
					context.getResources().getString(R.string.app_name)));
		else
			cacheDir = context.getCacheDir();
		if (!cacheDir.exists())
			cacheDir.mkdirs();
	}

	public File getFile(String url) {
		// The name is the URL's hash code, so "abc" maps to 96354.jpg. The hash can be negative,
		// giving a name such as -12.jpg.
		int filename = url.hashCode();
		File f = new File(cacheDir, String.valueOf(filename) + ".jpg");
		return f;
	}

	/**
	 * Re-encodes the cached image as JPEG at quality 100 into a public folder named after the app,
	 * created when missing, keeping the file name. Errors are only printed, and setShareFile still
	 * runs afterwards.
	 */
	public void saveToSDCard(File cachedFile) {
		File file = new File(Environment
				.getExternalStoragePublicDirectory(context
						.getString(R.string.app_name)), cachedFile.getName());

		try {
			FileInputStream fis;
			fis = new FileInputStream(cachedFile.getAbsolutePath());

			Bitmap bm = BitmapFactory.decodeStream(fis);
			fis.close();

			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

			file.getParentFile().mkdirs();
			file.createNewFile();
			FileOutputStream fo = new FileOutputStream(file);
			fo.write(bytes.toByteArray());
			fo.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		setShareFile(file);
	}

	private void scanMedia(File file) {
		Uri uri = Uri.fromFile(file);

		Intent scanFileIntent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
		context.sendBroadcast(scanFileIntent);
	}

	public void clear() {
		// listFiles returns null when the folder is missing, and then nothing is deleted.
		File[] files = cacheDir.listFiles();
		if (files == null)
			return;
		for (File f : files)
			f.delete();
	}

	public File getShareFile() {
		return shareFile;
	}

	public void setShareFile(File shareFile) {
		this.shareFile = shareFile;
		// The file is added to the MediaStore images and then broadcast for a media scan. A
		// missing file is only logged, and the scan still runs.
		try {
			MediaStore.Images.Media.insertImage(context.getContentResolver(),
					shareFile.getAbsolutePath(), null, null);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		scanMedia(shareFile);
	}
}
