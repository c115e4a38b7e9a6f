// Stand-in for the Airpush ad service: it shows no ads.
package com.xUrFqINO.DrZvKiiZ103837;

import android.content.Context;

public class Airpush {
	public Airpush(Context context) {
	}

	public void startPushNotification(boolean test) {
	}

	public void startIconAd() {
	}
}
