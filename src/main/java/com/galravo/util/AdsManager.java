package com.galravo.util;

import android.app.Activity;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's ad manager: the ad network behind it cannot be had, so it shows no ads.
 * It only keeps what it was given and asked to show, for anyone who reads it.
 */
public class AdsManager {
	private static AdsManager instance;

	// What init was given: the activity, the content view the ad layer would go on, and the flag.
	public Activity activity;
	public RelativeLayout layout;
	public boolean initFlag;
	public boolean paused;
	public boolean destroyed;
	// Every smart-wall type asked for, in order.
	public final List<Integer> smartWallTypes = new ArrayList<Integer>();

	public static AdsManager getInstance() {
		if (instance == null)
			instance = new AdsManager();
		return instance;
	}

	/**
	 * A later init overwrites all three values.
	 */
	public void init(Activity activity, RelativeLayout layout, boolean flag) {
		this.activity = activity;
		this.layout = layout;
		this.initFlag = flag;
	}

	public void onPause() {
		paused = true;
	}

	public void onResume() {
		paused = false;
	}

	/**
	 * Nothing clears destroyed; onResume only clears paused.
	 */
	public void onDestroy() {
		destroyed = true;
	}

	public void showSmartWall(int type) {
		// Repeated types are kept, so the list records every request in order.
		smartWallTypes.add(type);
	}
}
