/*
 * Starts activities from any context through start, which adds FLAG_ACTIVITY_NEW_TASK and reports
 * false instead of throwing when no activity matches.
 */
package com.velbelix.ui.go.locker.theme;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class GOLockerInstallDialog {

	/** Opens the market uri; false when no app takes it. */
	public static boolean gotoMarket(Context context, String uri) {
		return start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
	}

	/**
	 * Null intents are ignored, and whether an activity took the intent is not reported to the
	 * caller.
	 */
	public static void safeStartActivity(Context context, Intent intent) {
		if (intent != null) {
			start(context, intent);
		}
	}

	private static boolean start(Context context, Intent intent) {
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}
}
