/*
 * Downloads one file per start command. onStartCommand posts a starting notification and hands the
 * downloadUrl extra to a Download task, which streams the file to external storage in the
 * background and publishes whole-percent progress. Back on the main thread, the task updates the
 * notification, opens the package installer for a finished file and stops the service. Every
 * notification uses NOTIFICATION_ID, so each one replaces the last.
 */
package com.velbelix.ui.go.locker.theme;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads "downloadUrl" to external storage, tells the user through notifications and installs the file. */
public class GoDownloadService extends Service {

	static final int	NOTIFICATION_ID	= 1;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String fileName = intent.getStringExtra("downloadFileName");
		showNotification(fileName, getString(R.string.server_begin_download), 0);
		new Download(fileName, startId).execute(intent.getStringExtra("downloadUrl"));
		// With START_NOT_STICKY, a download whose process is killed is not restarted.
		return START_NOT_STICKY;
	}

	void showNotification(String fileName, String text, int progress) {
		Notification.Builder builder = new Notification.Builder(this).setSmallIcon(R.drawable.icon).setContentTitle(fileName).setContentText(text);
		// Progress 0, which the start, finish and failure texts use, shows no progress bar.
		if (progress > 0) {
			builder.setProgress(100, progress, false);
		}
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, builder.getNotification());
	}

	private class Download extends AsyncTask<String, Integer, File> {
		String	fileName;
		int		startId;

		Download(String fileName, int startId) {
			this.fileName = fileName;
			this.startId = startId;
		}

		@Override
		protected File doInBackground(String... url) {
			File file = new File(Environment.getExternalStorageDirectory(), fileName + ".apk");
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url[0]).openConnection();
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new Exception("HTTP " + connection.getResponseCode());
				}
				int length = connection.getContentLength();
				InputStream in = connection.getInputStream();
				OutputStream out = new FileOutputStream(file);
				byte[] buffer = new byte[8192];
				long done = 0;
				int percent = 0;
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
					done += n;
					// Progress needs a known length, since getContentLength gives -1 otherwise,
					// and it is published only when the whole percent rises. For 20000 bytes read
					// in full 8192-byte chunks, it goes 40, 81, 100. done is a long so that done *
					// 100 cannot overflow on large files.
					if (length > 0 && done * 100 / length > percent) {
						percent = (int) (done * 100 / length);
						publishProgress(percent);
					}
				}
				out.close();
				in.close();
				return file;
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure, a non-200 status included, deletes the partial file and returns
				// null, which onPostExecute reports as a failed download.
				file.delete();
				return null;
			}
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			showNotification(fileName, getString(R.string.server_downloading) + " " + progress[0] + "%", progress[0]);
		}

		@Override
		protected void onPostExecute(File file) {
			if (file == null) {
				showNotification(fileName, getString(R.string.server_download_fail), 0);
			} else {
				showNotification(fileName, getString(R.string.server_download_finish), 0);
				Intent install = new Intent(Intent.ACTION_VIEW);
				install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
				install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(install);
			}
			// stopSelf(startId) stops the service only if no newer start command has arrived since
			// this one.
			stopSelf(startId);
		}
	}
}
