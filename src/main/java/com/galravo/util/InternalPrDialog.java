/*
 * Shows a full-height exit-confirmation dialog over the game activity and sizes its content to the
 * screen. It also picks a cache directory: external storage when it is mounted, otherwise the
 * activity's internal cache. Both methods depend on the activity passed to the constructor.
 */
package com.galravo.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.galravo.cookieblast.PikachuActivity;
import com.galravo.cookieblast.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InternalPrDialog {
	private final String INTERSTITIAL_ID = "1000";
	public static String PR_DATA_INTERSTITIAL = "PrInterstitial_CookieStar";

	private int indexImg = 0;
	private File cacheDir;
	/**
	 * The owning activity: it hosts the dialog, receives the click log, is closed by the Yes
	 * button, and supplies the fallback cache directory.
	 */
	private PikachuActivity parentActivity;

	public InternalPrDialog(PikachuActivity ctx) {
		parentActivity = ctx;
	}

	/**
	 * Wires up the three buttons, then shows the dialog, and only then resizes the container and
	 * buttons. Helper.initSizeParam runs before the Helper display values are read below.
	 */
	public void ShowDialogConfirmExit() {

		final Dialog dialog = new Dialog(parentActivity, R.style.FullHeightDialog);
		dialog.setContentView(R.layout.dialog_confirm_exit);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			public void onCancel(DialogInterface dialog) {
				dialog.dismiss();
			}
		});
		Button button_Yes = (Button) dialog.findViewById(R.id.btnYes);
		button_Yes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				// Dismisses before finishing so the dialog is not left attached to a finishing
				// activity.
				parentActivity.finish();
			}
		});
		Button button_MoreApp = (Button) dialog.findViewById(R.id.btnMoreApp);
		button_MoreApp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				// Logs the click before handing off to Helper.moreApp.
				parentActivity.logClick("Exit Dialog", "MoreGame");
				Helper.moreApp(parentActivity);
			}
		});
		Button button_No = (Button) dialog.findViewById(R.id.btnNo);
		button_No.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();

		Helper.initSizeParam(parentActivity);
		List<View> views = new ArrayList<View>();
		views.add(button_Yes);
		views.add(button_No);
		views.add(button_MoreApp);

		LinearLayout container = (LinearLayout) dialog.findViewById(R.id.containerPr);
		ViewGroup.LayoutParams layoutParams = container.getLayoutParams();

		// scale the layout from the 640x960 design size to the screen
		int width = (int) (layoutParams.width * Helper.displayWidth / 640 / Helper.displayScale);
		// For example, a 320-wide container on a 1080-wide display with scale 3 gives
		// 320*1080/640/3 = 180.
		int height = (int) (layoutParams.height * Helper.displayHeight / 960 / Helper.displayScale);

		// The new FrameLayout params carry only width and height, so any margins or gravity on the
		// old params are dropped.
		container.setLayoutParams(new FrameLayout.LayoutParams(width, height));

		Helper.resizeControls(views, parentActivity);
	}

	/**
	 * Creates the directory if it is missing. Any exception is swallowed, leaving cacheDir at its
	 * previous value, which is null if no earlier call succeeded.
	 */
	public void initCacheDir() {
		try {
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				cacheDir = new File(Environment.getExternalStorageDirectory(), "CookieBlastCache");
			} else {
				cacheDir = parentActivity.getCacheDir();
			}

			if (!cacheDir.exists()) {
				cacheDir.mkdirs();
			}
		} catch (Exception e) {

		}
	}

}
