/*
 * Game activity built on the cocos2d-x engine that links its native code to ads, sharing and
 * Google Play Games leaderboards. onCreate registers the activity with AndroidNDKHelper, creates
 * AdsUtil and starts GameHelper. The public methods that take a JSONObject read their arguments
 * from it and call those helpers. checkGooglePlusSignIn answers back through AndroidNDKHelper.
 * Lifecycle callbacks forward to analytics, GameHelper and the banner.
 */
package com.obvadex.candyclassic;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.misator.games.ads.AdsUtil;
import com.misator.games.ads.UmengData;
import com.misator.games.util.GameHelper;
import com.misator.games.util.GoogleGameHelper;
import com.misator.games.util.ShareUtil;
import com.easyndk.classes.AndroidNDKHelper;
import com.umeng.analytics.MobclickAgent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

public class CandySaga extends Cocos2dxActivity implements
		GoogleGameHelper.GameHelperListener {
	static {
		// Loaded in a static block so the native library is in place before any instance exists.
		System.loadLibrary("cocos2dcpp");
	}

	AdsUtil mAdsUtil;

	/**
	 * Counts calls to showInterstitialsAds, starting at 1, to thin out interstitials.
	 */
	private int showInterstitialsCount = 1;
	private String mLevelLeaderboardId = "YOUR_LEVEL_LEADERBOARD_ID";
	private String mScoreLeaderboardId = "YOUR_SCORE_LEADERBOARD_ID";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidNDKHelper.SetNDKReciever(this);
		mAdsUtil = new AdsUtil(this);
		GameHelper.initHelper(this, this);
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		// Requests 5/6/5 colour bits, no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// CandySaga should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return glSurfaceView;
	}

	public void showAdmobAds(JSONObject prms) {
		mAdsUtil.showAdmobB();
		Log.i("PetRescue", "showAdmobAds");
	}

	public void hideAdmobAds(JSONObject prms) {
		mAdsUtil.hideAdmobB();
		Log.i("PetRescue", "hideAdmobAds");
	}

	public void showInterstitialsAds(JSONObject prms) {
		// An ad shows on calls whose count divides by mode. With mode 3, calls 3, 6 and 9 show and
		// the others only count. Mode 1 shows every time, and mode must not be 0.
		int mode = UmengData.getInterstitialsMode(this);
		if (showInterstitialsCount % mode == 0) {
			mAdsUtil.showAdmobI();
			Log.i("PetRescue", "showInterstitialsAds");
		}
		showInterstitialsCount++;
	}

	public void showImaginecnAds(JSONObject prms) {
		Log.i("PetRescue", "showImaginecnAds");
		String adsType = null;
		try {
			adsType = prms.getString("adsType");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// adsType must hold a decimal integer: 1 shows the full ad, 2 the exit ad, and any other
		// value does nothing.
		int type = Integer.valueOf(adsType);
		switch (type) {
		case 1:
			System.out.println("full");
			mAdsUtil.showImaginecnFull();
			break;
		case 2:
			System.out.println("exit");
			mAdsUtil.showImaginecnExit();
			break;
		}
	}

	public void more(JSONObject prms) {
		System.out.println("more");
		ShareUtil.toMore(this);
	}

	public void rate(JSONObject prms) {
		System.out.println("rate");
		ShareUtil.toRating(this);
	}

	/**
	 * Behaves like showRank: starts sign-in if needed, otherwise opens all leaderboards.
	 */
	public void googlePlusClick(JSONObject prms) {
		System.out.println("googlePlusClick");
		if (!GameHelper.isSignIn()) {
			GameHelper.beginUserInitiatedSignIn();
		} else {
			GameHelper.showAllLeaderboard();
		}
	}

	public void checkGooglePlusSignIn(JSONObject prms) {
		System.out.println("checkGooglePlusSignIn");
		// Replies {"signIn": 1} when signed in and 0 otherwise, under the message name
		// showGooglePlusInfo.
		int signIn = (!GameHelper.isSignIn()) ? 0 : 1;
		JSONObject data = new JSONObject();
		try {
			data.put("signIn", signIn);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AndroidNDKHelper.SendMessageWithParameters("showGooglePlusInfo", data);
	}

	public void signInGooglePlus(JSONObject prms) {
		System.out.println("signInGooglePlus");
		GameHelper.beginUserInitiatedSignIn();
	}

	public void showRank(JSONObject prms) {
		System.out.println("showRank");
		if (!GameHelper.isSignIn()) {
			GameHelper.beginUserInitiatedSignIn();
		} else {
			GameHelper.showAllLeaderboard();
		}
	}

	public void submitLevel(JSONObject prms) {

		System.out.println("submitLevel");
		String level = null;
		try {
			level = prms.getString("level");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Submits only while signed in; the string is parsed as an int, so "12" submits 12.
		if (GameHelper.isSignIn()) {
			GameHelper.submitToLeaderboard(mLevelLeaderboardId,
					Integer.valueOf(level));
		}
	}

	public void submitScore(JSONObject prms) {
		System.out.println("submitScore,prms:" + prms.toString());
		String score = null;
		try {
			score = prms.getString("score");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (GameHelper.isSignIn()) {
			GameHelper.submitToLeaderboard(mScoreLeaderboardId,
					Integer.valueOf(score));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Pairs with onPause to report sessions to the analytics library.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		GameHelper.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		GameHelper.onStop();
	}

	@Override
	protected void onDestroy() {
		// Releases the banner's AdView before the activity is torn down.
		mAdsUtil.destroyAdmobB();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int request, int response, Intent data) {
		// Passes every result to GameHelper before the base class sees it.
		GameHelper.onActivityResult(request, response, data);
		super.onActivityResult(request, response, data);
	}

	@Override
	public void onSignInFailed() {
	}

	@Override
	public void onSignInSucceeded() {
		System.out.println("onSignInSucceeded");
	}
}
