/*
 * Holds the ad ids and switches for the game and builds its ad helpers: an interstitial, a banner
 * and, when isOpenAd is true, an ImaginecnAds object. The constructor creates all of them at once.
 * The show, hide and destroy methods only forward to the matching helper, so they rely on initAds
 * having run.
 */
package com.misator.games.ads;

import android.app.Activity;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

public class AdsUtil {

	public static final boolean isOpenAd = true;
	public static final String IMAGINECN_CHANNEL = "cn_google";
	public static final String IMAGINECN_APPKEY = "YOUR_IMAGINECN_APPKEY";
	public static final String ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_ID";
	public static final String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
	public static final String INMOBI_BANNER_ID = "YOUR_INMOBI_BANNER_ID"; 
	public static final String CHARTBOOST_APPKEY = ""; 
	public static final String CHARTBOOST_SIGNKEY = ""; 

	public static final int HANDLE_IMAGINECN_MSG_INIT = 1001;
	public static final int HANDLE_IMAGINECN_MSG_VISIBLE = 1002;
	public static final int HANDLE_IMAGINECN_MSG_GONE = 1003;
	public static final int HANDLE_IMAGINECN_MSG_FULL = 1003;
	public static final int HANDLE_IMAGINECN_MSG_EXIT = 1004;

	/**
	 * These equal the private message codes in AdmobBanner, and 3007 to 3009 below equal those in
	 * AdmobInterstitial.
	 */
	public static final int HANDLE_ADMOB_MSG_B_INIT = 2004;
	public static final int HANDLE_ADMOB_MSG_B_VISIBLE = 2005;
	public static final int HANDLE_ADMOB_MSG_B_GONE = 2006;

	public static final int HANDLE_ADMOB_MSG_I_INIT = 3007;
	public static final int HANDLE_ADMOB_MSG_I_VISIBLE = 3008;
	public static final int HANDLE_ADMOB_MSG_I_SHOW = 3009;

	private Activity mActivity = null;
	private AdmobBanner admobBanner = null;
	private AdmobInterstitial admobInterstitial = null;
	private ImaginecnAds imaginecnAds = null;

	public AdsUtil(Activity activity) {
		mActivity = activity;
		initAds();
	}


	private void initAds() {
		// Refreshes the online config before the helpers are built, because their delayed init
		// reads online parameters.
		MobclickAgent.updateOnlineConfig(mActivity);
		admobInterstitial = new AdmobInterstitial(mActivity);
		// Read only for this log line; it does not decide which helpers are built.
		String openAd = UmengData.UmengGetOnlineParamet(mActivity, "open_ad_name");
		System.err.println("openAd : " + openAd);

		admobBanner = new AdmobBanner(mActivity);
		// Set right after construction, before the banner's delayed init reads the gravity.
		admobBanner.setmGravity(AdmobBanner.BANNER_SHOW_B_C);

		if (AdsUtil.isOpenAd) {
			imaginecnAds = new ImaginecnAds(mActivity, true);
		}
	}


	/**
	 * imaginecnAds stays null when isOpenAd is false, so this call and showImaginecnExit need it
	 * to have been created.
	 */
	public void showImaginecnFull() {
		imaginecnAds.showFull();
	}

	public void showImaginecnExit() {
		imaginecnAds.showExit();
	}

	public void showAdmobB() {
		Log.i("AdsUtil", "setVisible:true");
		admobBanner.setVisible(true);
	}

	public void hideAdmobB() {
		admobBanner.setVisible(false);
	}

	public void showAdmobI() {
		admobInterstitial.show();
	}

	public void destroyAdmobB() {
		admobBanner.Destroy();
	}
	
	
}
