/*
 * Opens Play Store pages with ACTION_VIEW market links: either the publisher's search listing, or
 * this app's own details page found from the activity's package name.
 */
package com.misator.games.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Store links.
 */
public class ShareUtil {

	public static final String PUBLISHER_NAME = "YOUR_PUBLISHER_NAME";

	public static void toMore(Activity activity) {
		toMarket(activity, "market://search?q=pub:" + PUBLISHER_NAME);
	}

	public static void toRating(Activity activity) {
		toMarket(activity, "market://details?id=" + activity.getPackageName());
	}

	private static void toMarket(Activity activity, String uri) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
	}
}
