/*
 * Puts one AdMob smart banner on the activity's screen and shows or hides it on request. The
 * constructor posts an init message to handler. One second later init builds a full-screen
 * LinearLayout holding the AdView, aligns it by mGravity, starts a load and adds the layout
 * hidden. onAdLoaded then shows it unless setVisible(false) has set mHidden. setVisible only posts
 * messages, so every view change runs on the handler's thread.
 */
package com.misator.games.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdmobBanner {

	private AdView adView;
	private Activity mActivity;
	private final int HANDLE_MSG_INIT = 2004;
	private final int HANDLE_MSG_VISIBLE = 2005;
	private final int HANDLE_MSG_GONE = 2006;
	private String id = AdsUtil.ADMOB_BANNER_ID;
	private LinearLayout layout = null;
	// Set while the game wants the banner hidden, so a later ad load does not show it.
	private boolean mHidden = false;

	/**
	 * Placement codes for setmGravity; init maps each to a Gravity mask, e.g. BANNER_SHOW_B_C (22)
	 * to BOTTOM|CENTER_HORIZONTAL.
	 */
	public static final int BANNER_SHOW_T_C = 20;
	public static final int BANNER_SHOW_C_C = 21;
	public static final int BANNER_SHOW_B_C = 22;
	public static final int BANNER_SHOW_T_L = 23;
	public static final int BANNER_SHOW_T_R = 24;
	public static final int BANNER_SHOW_C_L = 25;
	public static final int BANNER_SHOW_C_R = 26;
	public static final int BANNER_SHOW_B_L = 27;
	public static final int BANNER_SHOW_B_R = 28;

	private int mGravity = BANNER_SHOW_T_C;

	/**
	 * This only has an effect before the delayed init runs, because init reads mGravity once.
	 */
	public void setmGravity(int g) {
		mGravity = g;
	}

	public AdmobBanner(Activity activity) {
		mActivity = activity;
		// The view is built 1000 ms later on handler; field initializers have already run, so
		// handler exists at this point.
		handler.sendEmptyMessageDelayed(HANDLE_MSG_INIT, 1000);
	}

	private void init() {

		// the ad unit id can be overridden by an online parameter
		String tmpId = UmengData.UmengGetOnlineParamet(mActivity, "admob_banner"); 
		if (!TextUtils.isEmpty(tmpId)) {
			id = tmpId;
		}

		// FILL_PARENT in both directions lets the LinearLayout span the content area, so the
		// layout's own gravity decides where the banner sits.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);

		layout = new LinearLayout(mActivity);
		layout.setOrientation(LinearLayout.VERTICAL);

		adView = new AdView(mActivity);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(id);
		adView.setAdListener(adListener);
		layout.addView(adView);

		switch (mGravity) {
		case BANNER_SHOW_T_C:
			layout.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
			break;
		case BANNER_SHOW_C_C:
			layout.setGravity(Gravity.CENTER);
			break;
		case BANNER_SHOW_B_C:
			layout.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
			break;
		case BANNER_SHOW_T_L:
			layout.setGravity(Gravity.TOP|Gravity.LEFT);
			break;
		case BANNER_SHOW_T_R:
			layout.setGravity(Gravity.TOP|Gravity.RIGHT);
			break;
		case BANNER_SHOW_C_L:
			layout.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
			break;
		case BANNER_SHOW_C_R:
			layout.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
			break;
		case BANNER_SHOW_B_L:
			layout.setGravity(Gravity.BOTTOM|Gravity.LEFT);
			break;
		case BANNER_SHOW_B_R:
			layout.setGravity(Gravity.BOTTOM|Gravity.RIGHT);
			break;
		default:
			layout.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
			break;
		}

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// A failure is only printed; layout stays set, so later visibility calls act on a view
		// that is not attached.
		try {
			mActivity.addContentView(layout, layoutParams);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Starts hidden until onAdLoaded or setVisible(true) posts a visible message.
		handler.sendEmptyMessage(HANDLE_MSG_GONE);
	}

	/**
	 * Built without a Looper, so it binds to the looper of the thread that constructs this object;
	 * init and all visibility changes run there.
	 */
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLE_MSG_INIT:
				init();
				break;
			case HANDLE_MSG_VISIBLE:
				if (layout != null) {
					layout.setVisibility(View.GONE);
				}
				layout.setVisibility(View.VISIBLE);
				break;
			case HANDLE_MSG_GONE:
				if (layout != null && layout.getVisibility()!=View.GONE) {
					layout.setVisibility(View.GONE);
				}
				break;
			}
		};
	};

	/**
	 * Before init, layout is null and the call changes nothing, mHidden included, so a later load
	 * still shows the banner.
	 */
	public void setVisible(boolean isVisible) {
		if (layout != null) {
			mHidden = !isVisible;
			if(isVisible) {
				handler.sendEmptyMessage(HANDLE_MSG_VISIBLE);
			}else{
				handler.sendEmptyMessage(HANDLE_MSG_GONE);
			}
		}
	}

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
			// A load shows the banner unless the game has hidden it.
			if (!mHidden) {
				setVisible(true);
			}
		}

		@Override
		public void onAdOpened() {
			super.onAdOpened();
		}
	};


	/**
	 * Releases the AdView only if init has run; the layout stays in the view tree.
	 */
	public void Destroy() {
		if (adView != null) {
			adView.destroy();
		}
	}
}
