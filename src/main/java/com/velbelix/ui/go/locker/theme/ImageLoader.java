/*
 * Loads an image URL into an ImageView on a new thread per call. It keeps a copy in the app cache
 * directory, named from the URL's hash code, so later calls for that URL read the file instead of
 * the network.
 */
package com.velbelix.ui.go.locker.theme;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class ImageLoader {

	File	cacheDir;

	public ImageLoader(Context context) {
		cacheDir = context.getCacheDir();
	}

	/** Fetches the image off the main thread, once per url, and shows it on the activity's main thread. */
	public void DisplayImageOnImageVw(final String url, final Activity activity, final ImageView imageView) {
		new Thread() {
			public void run() {
				try {
					File file = new File(cacheDir, "icon" + url.hashCode());
					if (!file.exists()) {
						// Downloading to a temp file and then renaming it means an interrupted
						// download never leaves a file under the cached name.
						File part = File.createTempFile("part", null, cacheDir);
						InputStream in = new URL(url).openStream();
						OutputStream out = new FileOutputStream(part);
						byte[] buffer = new byte[8192];
						for (int n; (n = in.read(buffer)) > 0;) {
							out.write(buffer, 0, n);
						}
						out.close();
						in.close();
						part.renameTo(file);
					}
					final Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
					// A file that does not decode leaves the view unchanged.
					if (bitmap != null) {
						activity.runOnUiThread(new Runnable() {
							public void run() {
								imageView.setImageBitmap(bitmap);
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
}
