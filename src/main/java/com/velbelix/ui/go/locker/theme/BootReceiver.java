/*
 * Ignores the intent's action and extras: on every broadcast it receives, it builds a notification
 * ad controller with a listener that does nothing and asks it to load a notification.
 */
package com.velbelix.ui.go.locker.theme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pad.android.listener.AdNotificationListener;
import com.pad.android.xappad.AdController;

public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		AdController myController = new AdController(context, "LEADBOLT_NOTIFICATION_SECTION_ID", new AdNotificationListener() {

			@Override
			public void onAdNotificationResumed() {
			}

			@Override
			public void onAdNotificationPaused() {
			}

		});
		myController.loadNotification();
	}

}
