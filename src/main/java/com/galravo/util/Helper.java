package com.galravo.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Store link and screen-size helpers for the exit dialog.
 */
public class Helper {
	// The studio's name on the store; PikachuActivity keeps the same value as appName.
	private static final String PUBLISHER = "SampleStudio";

	// Set by initSizeParam: the display's size in pixels and its density.
	public static int displayWidth;
	public static int displayHeight;
	public static float displayScale;

	/**
	 * Opens the publisher's page in the store app, falling back to the web page when no market app
	 * handles the intent.
	 */
	public static void moreApp(Activity activity) {
		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + PUBLISHER));
		try {
			activity.startActivity(intent);
		} catch (final ActivityNotFoundException ex) {
			// The same intent is reused with a web address; if nothing handles that either, this
			// call throws too.
			intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=" + PUBLISHER));
			activity.startActivity(intent);
		}
	}

	/**
	 * Must run before resizeControls, which divides by displayScale; until then it is 0.
	 */
	public static void initSizeParam(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		displayWidth = metrics.widthPixels;
		displayHeight = metrics.heightPixels;
		displayScale = metrics.density;
	}

	/**
	 * Scales each view's width and height from the 640x960 design size to the screen, as the
	 * dialog's container is scaled.
	 */
	public static void resizeControls(List<View> views, Activity activity) {
		for (View view : views) {
			ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
			// The int product is divided by 640 before the float division, so it truncates early:
			// width 100, 1080 pixels, density 3 gives 108000 / 640 = 168, then 168 / 3 = 56.
			layoutParams.width = (int) (layoutParams.width * displayWidth / 640 / displayScale);
			layoutParams.height = (int) (layoutParams.height * displayHeight / 960 / displayScale);
			view.setLayoutParams(layoutParams);
		}
	}
}
