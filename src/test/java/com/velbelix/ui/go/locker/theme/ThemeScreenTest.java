/*
 * Drives the theme screen's set-theme and rate buttons under Robolectric with no active network,
 * faking which of the LAUNCHER and LOCKER packages are installed. Without LAUNCHER the button asks
 * for it; with only LAUNCHER it asks for LOCKER; with both, plus a launcher activity in LOCKER, it
 * starts that activity. The download tests run GoDownloadService against the HTTPS server from
 * serve(0), whose address reaches the app through the download.server system property. A last test
 * checks that the boot broadcast makes the notification ad load.
 */
package com.velbelix.ui.go.locker.theme;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThemeScreenTest extends AppTestCase {
	static final String	LAUNCHER	= "com.gau.go.launcherex";
	static final String	LOCKER		= "com.jiubang.goscreenlock";

	Application			app			= RuntimeEnvironment.getApplication();
	PackageManager		packageManager	= app.getPackageManager();

	@Before
	public void networkDown() {
		// Clears the active network before each test, so the screen runs as if the device were
		// offline.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		// Registering only a PackageInfo makes the package count as installed without giving it
		// any activities.
		shadowOf(packageManager).installPackage(info);
	}

	Button setThemeButton(GoLockerAdIntergratedActivity activity) {
		return (Button) activity.findViewById(R.id.setThemeBtn);
	}

	@Test
	public void themeScreenOpensAndAsksForTheLauncher() throws Exception {
		GoLockerAdIntergratedActivity activity = launch();
		finishBackground();

		assertEquals("Locker Theme", ((TextView) activity.findViewById(R.id.thisAppNameTxt)).getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rateThisAppBtn).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar1).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.listView1).getVisibility());
		assertEquals("D/W Go Launcher", setThemeButton(activity).getText().toString());
		assertEquals("Please download Go Launcher", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void missingLauncherOpensMarketSearch() throws Exception {
		GoLockerAdIntergratedActivity activity = launch();
		// No market app is needed here, since Robolectric records any started activity while
		// checkActivities is off, so the market intent is captured.
		setThemeButton(activity).performClick();

		assertEquals(Uri.parse("market://search?q=pname:" + LAUNCHER), shadowOf(app).getNextStartedActivity().getData());
		assertTrue(activity.isFinishing());
	}

	/** Taps set-theme without a market app and runs the GoDownloadService that the tap starts. */
	File downloadWithoutMarket(String expectedButtonText, String path) throws Exception {
		// serve(0) picks a free port and serves HTTPS. The app reads the host and port from
		// download.server, which is why the later assert expects an https URL.
		System.setProperty("download.server", "127.0.0.1:" + serve(0));
		GoLockerAdIntergratedActivity activity = launch();
		assertEquals(expectedButtonText, setThemeButton(activity).getText().toString());
		// With activity checks on, the market intent finds no activity, so the tap falls back to
		// starting GoDownloadService.
		Intent started = tapSetThemeWithoutMarket(activity);
		assertTrue(activity.isFinishing());
		assertEquals(GoDownloadService.class.getName(), started.getComponent().getClassName());
		assertEquals("https://127.0.0.1:" + server.getAddress().getPort() + path, started.getStringExtra("downloadUrl"));
		// download runs the service's task to the end, and isStoppedBySelf confirms that
		// onPostExecute reached stopSelf.
		assertTrue(shadowOf(download(started)).isStoppedBySelf());
		// Rebuilds the path the way Download names it: downloadFileName plus .apk under external
		// storage.
		return new File(Environment.getExternalStorageDirectory(), started.getStringExtra("downloadFileName") + ".apk");
	}

	@Test
	public void missingLockerWithoutMarketDownloadsAndInstallsIt() throws Exception {
		install(LAUNCHER);
		byte[] apk = { 'P', 'K', 3, 4, 42 };
		served.put("/soft/golocker/GOLocker.apk", apk);

		File file = downloadWithoutMarket("D/W Go Locker", "/soft/golocker/GOLocker.apk");

		assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
		assertEquals("Download finished", latestNotificationText());
		Intent installer = shadowOf(app).getNextStartedActivity();
		assertEquals(Uri.fromFile(file), installer.getData());
		assertEquals("application/vnd.android.package-archive", installer.getType());
	}

	@Test
	public void failedDownloadNotifiesFailure() throws Exception {
		// Nothing is served at this path, so the server answers 404. Download then throws and
		// deletes the file, and the notification shows the failure text.
		File file = downloadWithoutMarket("D/W Go Launcher", "/soft/3GHeart/com.gau.go.launcherex.apk");

		assertEquals("Download failed", latestNotificationText());
		assertFalse(file.exists());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void launcherAndLockerPresentStartsTheLocker() throws Exception {
		install(LAUNCHER);
		install(LOCKER);
		// The locker gets a MAIN/LAUNCHER activity so that a launch intent for LOCKER resolves to
		// it.
		ComponentName locker = new ComponentName(LOCKER, LOCKER + ".Main");
		shadowOf(packageManager).addActivityIfNotPresent(locker);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(packageManager).addIntentFilterForActivity(locker, filter);

		GoLockerAdIntergratedActivity activity = launch();
		assertEquals("Set Theme", setThemeButton(activity).getText().toString());
		setThemeButton(activity).performClick();

		assertEquals(locker, shadowOf(app).getNextStartedActivity().getComponent());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rateButtonOpensThisAppInTheMarket() throws Exception {
		GoLockerAdIntergratedActivity activity = launch();
		activity.findViewById(R.id.rateThisAppBtn).performClick();

		assertEquals(Uri.parse("market://details?id=com.velbelix.ui.go.locker.theme"), shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void bootCompletedLoadsTheNotificationAd() {
		// Sending BOOT_COMPLETED and idling the main looper runs the app's boot receiver.
		// AdController logs each loadNotification call with its section id, which the assert
		// matches.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(getMainLooper()).idle();

		assertTrue(ShadowLog.getLogsForTag("AdController").stream().anyMatch(item -> item.msg.equals("loadNotification LEADBOLT_NOTIFICATION_SECTION_ID")));
	}
}
