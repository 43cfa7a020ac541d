package com.brarelia.call.minimalclock.adnetwork;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network, which the screens ask before they add a
 * banner or fetch a feed.
 */
public class ConnectivityChecker {

	private static ConnectivityChecker instance;

	public static synchronized ConnectivityChecker getInstance(Context context) {
		if (instance == null) {
			instance = new ConnectivityChecker();
		}
		return instance;
	}

	public boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
