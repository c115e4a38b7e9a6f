// Stand-in for the Apperhand ad service: it shows no ads.
package com.apperhand.device.android;

import android.content.Context;

public class AndroidSDKProvider {
	public static void initSDK(Context context) {
	}
}
