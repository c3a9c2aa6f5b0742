// Stand-in for the Play Games client, a sign-in service that is not rebuilt: no server is reached.
// It begins signed out, or signed in as the system property "account" when a run sets it; signIn,
// a run's own call, stands for the user who picks an account on the sign-in screen.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class GamesClient {

	public interface ConnectionCallbacks {
		void onConnected();

		void onConnectionFailed(ConnectionResult result);
	}

	/** A failed connection; its resolution is the sign-in screen. */
	public static class ConnectionResult {
		public void startResolutionForResult(Activity activity, int requestCode) {
			activity.startActivityForResult(new Intent("com.google.android.gms.games.SIGN_IN"), requestCode);
		}
	}

	private static String account = System.getProperty("account");
	private final ConnectionCallbacks callbacks;
	private boolean connected;

	public GamesClient(ConnectionCallbacks callbacks) {
		this.callbacks = callbacks;
	}

	public static void signIn(String name) {
		account = name;
	}

	public void connect() {
		connected = account != null;
		if (connected) {
			callbacks.onConnected();
		} else {
			callbacks.onConnectionFailed(new ConnectionResult());
		}
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	public void submitScore(String leaderboardId, long score) {
		Log.i("GamesClient", "submitScore " + leaderboardId + " " + score);
	}

	public Intent getAllLeaderboardsIntent() {
		return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
	}
}
