/*
 * Holds one activity and one GoogleGameHelper in static fields and forwards each call to them, so
 * initHelper must run before any other method. The leaderboard calls go past the helper straight
 * to its GamesClient.
 */
package com.misator.games.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Static access to the one GoogleGameHelper of the game's activity.
 */
public class GameHelper {

	/**
	 * Request code for the leaderboards screen; GoogleGameHelper.onActivityResult acts only on
	 * 9001, so that screen's result is dropped.
	 */
	private static final int RC_UNUSED = 5001;

	private static Activity mActivity;
	private static GoogleGameHelper mHelper;

	public static void initHelper(Activity activity, GoogleGameHelper.GameHelperListener listener) {
		mActivity = activity;
		mHelper = new GoogleGameHelper(activity, listener);
	}

	public static boolean isSignIn() {
		return mHelper.isSignedIn();
	}

	public static void beginUserInitiatedSignIn() {
		mHelper.beginUserInitiatedSignIn();
	}

	public static void onStart() {
		mHelper.onStart();
	}

	public static void onStop() {
		mHelper.onStop();
	}

	public static void onActivityResult(int request, int response, Intent data) {
		mHelper.onActivityResult(request, response, data);
	}

	public static void showAllLeaderboard() {
		mActivity.startActivityForResult(mHelper.getGamesClient().getAllLeaderboardsIntent(), RC_UNUSED);
	}

	public static void submitToLeaderboard(String leaderboardId, int score) {
		mHelper.getGamesClient().submitScore(leaderboardId, score);
	}
}
