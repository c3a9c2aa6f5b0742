package com.misator.games.ads;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Reads the online parameters that Umeng serves.
 */
public class UmengData {

	public static String UmengGetOnlineParamet(Context context, String key) {
		return MobclickAgent.getConfigParams(context, key);
	}

	/**
	 * The online parameter interstitials_mode when it is a whole number above 0, else 3.
	 */
	public static int getInterstitialsMode(Context context) {
		try {
			int mode = Integer.parseInt(UmengGetOnlineParamet(context, "interstitials_mode"));
			if (mode > 0) {
				return mode;
			}
		} catch (NumberFormatException e) {
		}
		return 3;
	}
}
