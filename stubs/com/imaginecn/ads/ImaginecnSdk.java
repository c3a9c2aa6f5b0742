// Stand-in for the Imaginecn ad SDK: no ad server is reached. The full-screen ad is logged; the exit
// ad asks whether to quit.
package com.imaginecn.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

public class ImaginecnSdk {
	private static final String TAG = "ImaginecnSdk";

	public static void init(Activity activity, String appKey, String channel) {
		Log.i(TAG, "init " + appKey + " " + channel);
	}

	public static void showFull(Activity activity) {
		Log.i(TAG, "full-screen ad shown");
	}

	public static void showExit(final Activity activity) {
		new AlertDialog.Builder(activity).setMessage("Quit the game?")
				.setPositiveButton("Quit", (dialog, which) -> activity.finish())
				.setNegativeButton("Cancel", null).show();
	}
}
