// Stand-in for the AppLovin ad service's banner sizes.
package com.applovin.sdk;

public enum AppLovinAdSize {
	BANNER
}
