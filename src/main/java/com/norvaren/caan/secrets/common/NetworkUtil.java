/*
 * Asks the ConnectivityManager for the active network and returns true only when one exists and is
 * connected; a missing service or no active network gives false.
 */
package com.norvaren.caan.secrets.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class NetworkUtil {

	private Context context;

	public NetworkUtil(Context context) {
		this.context = context;
	}

	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = (connectivity != null ? connectivity.getActiveNetworkInfo() : null);
		return info != null && info.isConnected();
	}
}
