package com.galravo.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network check for the host activity.
 */
public class GameHelper {

	/**
	 * The activity is not kept.
	 */
	public GameHelper(Activity activity) {
	}

	/**
	 * True when the connectivity service reports an active, connected network.
	 */
	public static boolean isHaveNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, hence the null check.
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
