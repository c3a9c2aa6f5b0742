/*
 * Loads one AdMob interstitial and shows it when the game asks. The constructor posts init with a
 * one-second delay, and init sets the unit id and starts the first load. show() posts a visible
 * message. That message either shows the loaded ad, or starts another load, attaches adListener so
 * onAdLoaded shows the ad, and posts a show retry after 200 ms.
 */
package com.misator.games.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobInterstitial {

	private InterstitialAd interstitial;
	private Activity mActivity;
	private final int HANDLE_MSG_INIT = 3007;
	private final int HANDLE_MSG_VISIBLE = 3008;
	private final int HANDLE_MSG_SHOW = 3009;

	private String id = AdsUtil.ADMOB_INTERSTITIAL_ID;

	public AdmobInterstitial(Activity activity) {
		mActivity = activity;
		// Until init runs, interstitial is null, so show() during that first second does nothing.
		handler.sendEmptyMessageDelayed(HANDLE_MSG_INIT, 1000);
	}

	private void init() {

		// the ad unit id can be overridden by an online parameter
		String tmpId = UmengData.UmengGetOnlineParamet(mActivity, "admob_interstitial"); 
		if (!TextUtils.isEmpty(tmpId)) {
			id = tmpId;
		}

		interstitial = new InterstitialAd(mActivity);
		interstitial.setAdUnitId(id);

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
	}

	/**
	 * Bound to the looper of the constructing thread; every call on the ad goes through it.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLE_MSG_VISIBLE:
				if (interstitial != null) {
					if (!interstitial.isLoaded()) {
						AdRequest adRequest = new AdRequest.Builder().build();
						interstitial.loadAd(adRequest);
						// adListener is attached only here, so the load started by init does not
						// trigger onAdLoaded's show.
						interstitial.setAdListener(adListener);
						handler.sendEmptyMessageDelayed(HANDLE_MSG_SHOW, 200);
					}else{
						interstitial.show();
					}
				}
				// also tries to show right away, as HANDLE_MSG_SHOW does
				if (interstitial != null) {
					interstitial.show();
				}
				break;
			case HANDLE_MSG_INIT:
				init();
				break;
			case HANDLE_MSG_SHOW:
				if (interstitial != null) {
					interstitial.show();
				}
				break;
			}
		};
	};

	AdListener adListener = new AdListener() {
		@Override
		public void onAdClosed() {
			super.onAdClosed();
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			super.onAdFailedToLoad(errorCode);
		}

		@Override
		public void onAdLeftApplication() {
			super.onAdLeftApplication();
		}

		@Override
		public void onAdLoaded() {
			super.onAdLoaded();
			interstitial.show();
		}

		@Override
		public void onAdOpened() {
			super.onAdOpened();
		}
	};

	public void show() {
		if (interstitial != null) {
			handler.sendEmptyMessage(HANDLE_MSG_VISIBLE);
		}
	}
}
