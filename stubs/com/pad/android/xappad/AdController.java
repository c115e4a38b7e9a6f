// Stand-in for the LeadBolt ad service: it shows no ads and only logs the notifications that the app loads.
package com.pad.android.xappad;

import android.content.Context;
import android.util.Log;

import com.pad.android.listener.AdNotificationListener;

public class AdController {
	private final String sectionId;

	public AdController(Context context, String sectionId) {
		this.sectionId = sectionId;
	}

	public AdController(Context context, String sectionId, AdNotificationListener listener) {
		this(context, sectionId);
	}

	public void loadNotification() {
		Log.i("AdController", "loadNotification " + sectionId);
	}

	public void loadIcon() {
	}
}
