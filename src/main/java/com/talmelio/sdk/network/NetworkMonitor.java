/*
 * Looks up the connectivity service once at construction and reports true only when there is an
 * active network and it is connected; no active network gives false.
 */
package com.talmelio.sdk.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected active network.
 */
public class NetworkMonitor {
	private final ConnectivityManager connectivityManager;

	public NetworkMonitor(Context context) {
		connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	public boolean isConnected() {
		NetworkInfo network = connectivityManager.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}
}
