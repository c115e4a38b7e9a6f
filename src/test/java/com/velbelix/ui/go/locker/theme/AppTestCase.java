package com.velbelix.ui.go.locker.theme;

import static android.os.Looper.getMainLooper;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts the app as its manifest declares it, serves files on this machine and waits for the app's background work. */
public abstract class AppTestCase {
	final Map<String, byte[]>	served		= new HashMap<>();
	/**
	 * A copy-on-write list, because the server thread adds paths while the test thread reads them.
	 */
	final List<String>			requested	= new CopyOnWriteArrayList<>();
	HttpServer					server;
	ExecutorService				background;

	@Before
	public void runAsyncTasksOnOwnThread() {
		background = Executors.newSingleThreadExecutor();
		// AsyncTasks run on this one thread, so finishBackground can wait for them by shutting it
		// down.
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop(0);
		}
	}

	/** Serves the files in served on 127.0.0.1; port 0 takes any free one and HTTPS with the key of pom.xml. Others get 404. */
	int serve(int port) throws Exception {
		InetSocketAddress address = new InetSocketAddress("127.0.0.1", port);
		server = port == 0 ? HttpsServer.create(address, 0) : HttpServer.create(address, 0);
		// The default SSL context takes its keys from the JVM's system properties.
		if (port == 0) ((HttpsServer) server).setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			requested.add(path);
			byte[] body = served.get(path);
			// A length of -1 sends no body for a 404; otherwise the exact length is declared
			// before writing.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
		// The bound port, which differs from the argument when that was 0.
		return server.getAddress().getPort();
	}

	GoLockerAdIntergratedActivity launch() throws Exception {
		String packageName = RuntimeEnvironment.getApplication().getPackageName();
		Intent main = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
		// The class named by the manifest must extend GoLockerAdIntergratedActivity, or asSubclass
		// throws.
		Class<? extends GoLockerAdIntergratedActivity> launcher = Class.forName(main.getComponent().getClassName()).asSubclass(GoLockerAdIntergratedActivity.class);
		return Robolectric.buildActivity(launcher, main).setup().get();
	}

	/** Taps the set-theme button on a device without a market app; gives the service intent that the tap started. */
	Intent tapSetThemeWithoutMarket(GoLockerAdIntergratedActivity activity) {
		Application app = activity.getApplication();
		// With checks on, starting an activity that no app resolves throws
		// ActivityNotFoundException, as on a device without a market app. Switched off again so
		// later starts are only recorded.
		shadowOf(app).checkActivities(true);
		activity.findViewById(R.id.setThemeBtn).performClick();
		shadowOf(app).checkActivities(false);
		return shadowOf(app).getNextStartedService();
	}

	/** Runs GoDownloadService as started by the app until its download has ended. */
	GoDownloadService download(Intent started) throws Exception {
		// startId 1 is the id that Download later passes to stopSelf.
		GoDownloadService service = Robolectric.buildService(GoDownloadService.class, started).create().startCommand(0, 1).get();
		finishBackground();
		return service;
	}

	String latestNotificationText() {
		NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(notifications).getNotification(GoDownloadService.NOTIFICATION_ID).extras.getCharSequence("android.text").toString();
	}

	/** Lets the AsyncTasks started so far finish, then runs what they post to the main thread. */
	void finishBackground() throws Exception {
		background.shutdown();
		background.awaitTermination(20, SECONDS);
		// Idling the main looper delivers onProgressUpdate and onPostExecute.
		shadowOf(getMainLooper()).idle();
		// A shut-down executor takes no new tasks, so a fresh one is installed.
		runAsyncTasksOnOwnThread();
	}
}
