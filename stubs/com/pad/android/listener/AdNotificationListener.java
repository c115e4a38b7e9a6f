// Stand-in for the LeadBolt ad service's notification listener.
package com.pad.android.listener;

public interface AdNotificationListener {
	void onAdNotificationResumed();

	void onAdNotificationPaused();
}
