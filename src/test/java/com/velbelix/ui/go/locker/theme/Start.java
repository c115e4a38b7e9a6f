package com.velbelix.ui.go.locker.theme;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command, not a test: starts the launcher activity that the manifest declares under Robolectric
 * and prints what its screen shows; with -DtapSetTheme=true it also taps the set-theme button on a device without a
 * market app and runs the direct download that the tap starts.
 */
@RunWith(RobolectricTestRunner.class)
public class Start extends AppTestCase {

	@Test
	public void start() throws Exception {
		GoLockerAdIntergratedActivity activity = launch();
		// Lets the catalog load finish so the printed rows are filled.
		finishBackground();
		System.out.println("title: " + ((TextView) activity.findViewById(R.id.thisAppNameTxt)).getText());
		System.out.println("set-theme button: " + ((TextView) activity.findViewById(R.id.setThemeBtn)).getText());
		System.out.println("list shown: " + (activity.findViewById(R.id.listView1).getVisibility() == View.VISIBLE));
		for (GoLockerAdIntergratedActivity.AppDetails app : activity.appDetails) {
			System.out.println("row: " + app.getAppName() + " - " + app.getDesc() + " (" + app.getPackageName() + ")");
		}
		// Boolean.getBoolean reads a system property, so the flag must be passed to the JVM.
		if (Boolean.getBoolean("tapSetTheme")) {
			Intent started = tapSetThemeWithoutMarket(activity);
			System.out.println("direct download: " + started.getStringExtra("downloadUrl"));
			download(started);
			System.out.println("notification: " + latestNotificationText());
			// Prints null when the download failed, since no installer is started then.
			System.out.println("installer: " + shadowOf(activity.getApplication()).getNextStartedActivity());
		}
	}
}
