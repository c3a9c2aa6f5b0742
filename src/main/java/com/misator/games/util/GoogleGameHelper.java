/*
 * Tracks Play Games sign-in for one activity through one GamesClient whose callbacks are this
 * object. A failed connect is reported to the listener as a failed sign-in unless mUserInitiated
 * is set. In that case the flag is cleared and the failure's resolution opens the sign-in screen
 * under RC_SIGN_IN; an OK result then connects again. Success clears the flag and reports success.
 */
package com.misator.games.util;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.GamesClient;

/**
 * Play Games sign-in for one activity. onStart signs in silently; only a user-initiated sign-in
 * starts the sign-in screen.
 */
public class GoogleGameHelper implements GamesClient.ConnectionCallbacks {

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	static final int RC_SIGN_IN = 9001;

	private Activity mActivity;
	private GameHelperListener mListener;
	private GamesClient mGamesClient = new GamesClient(this);
	/**
	 * Cleared on the next connect outcome, so the retry after the sign-in screen can only report
	 * failure and never opens that screen a second time.
	 */
	private boolean mUserInitiated = false;

	public GoogleGameHelper(Activity activity, GameHelperListener listener) {
		mActivity = activity;
		mListener = listener;
	}

	public GamesClient getGamesClient() {
		return mGamesClient;
	}

	public void onStart() {
		mGamesClient.connect();
	}

	public void onStop() {
		mGamesClient.disconnect();
	}

	public boolean isSignedIn() {
		return mGamesClient.isConnected();
	}

	public void beginUserInitiatedSignIn() {
		mUserInitiated = true;
		mGamesClient.connect();
	}

	public void onActivityResult(int request, int response, Intent data) {
		if (request != RC_SIGN_IN) {
			return;
		}
		if (response == Activity.RESULT_OK) {
			mGamesClient.connect();
		} else {
			mListener.onSignInFailed();
		}
	}

	@Override
	public void onConnected() {
		mUserInitiated = false;
		mListener.onSignInSucceeded();
	}

	@Override
	public void onConnectionFailed(GamesClient.ConnectionResult result) {
		if (mUserInitiated) {
			mUserInitiated = false;
			result.startResolutionForResult(mActivity, RC_SIGN_IN);
		} else {
			mListener.onSignInFailed();
		}
	}
}
