// Stand-in for the AppLovin ad service's banner view: it shows no ads.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinAdView {
	public AppLovinAdView(AppLovinSdk sdk, AppLovinAdSize size, Context context) {
	}

	public void loadNextAd() {
	}
}
