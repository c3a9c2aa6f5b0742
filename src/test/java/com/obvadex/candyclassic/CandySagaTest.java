/*
 * Runs CandySaga under Robolectric and drives it as its native code would. Each test calls
 * AndroidNDKHelper.RecieveCppMessage by method name, then advances the main looper so posted and
 * delayed work runs. Results are read from the log (replies to native code, ads shown, scores,
 * sessions) and from started intents and views. Online parameters go into the umeng_online_config
 * preferences, and the static GamesClient account is reset before each test.
 */
package com.obvadex.candyclassic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.easyndk.classes.AndroidNDKHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.GamesClient;
import com.misator.games.ads.UmengData;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CandySagaTest {
	private ActivityController<CandySaga> game;

	/**
	 * GamesClient keeps its account in a static field that outlives a test, so each test starts
	 * with no account, where every connect fails.
	 */
	@Before
	public void signedOut() {
		GamesClient.signIn(null);
	}

	private CandySaga start() {
		game = Robolectric.buildActivity(CandySaga.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
		idle();
		return game.get();
	}

	/**
	 * Two seconds cover the one-second delayed Imaginecn init and any onAdLoaded posted by a load.
	 */
	private void idle() {
		shadowOf(game.get().getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	private void send(String name, String prms) throws Exception {
		AndroidNDKHelper.RecieveCppMessage(name, new JSONObject(prms));
		idle();
	}

	/**
	 * getConfigParams reads this file at each call, and commit writes before returning, so the
	 * next read sees the value.
	 */
	private static void online(String key, String value) {
		RuntimeEnvironment.getApplication().getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE)
				.edit().putString(key, value).commit();
	}

	/**
	 * Counts exact matches, so a test can check that an event happened once and not merely at all.
	 */
	private static long logged(String tag, String msg) {
		return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.equals(msg)).count();
	}

	/**
	 * SendMessageWithParameters logs the method name, a space and the JSON, so the last line under
	 * that tag is the reply, with signIn 1 for connected and 0 otherwise.
	 */
	private String signInState() throws Exception {
		send("checkGooglePlusSignIn", "{}");
		var replies = ShadowLog.getLogsForTag("AndroidNDKHelper");
		return replies.get(replies.size() - 1).msg;
	}

	@Test
	public void startsWithTheEngineViewAndTakesMessagesThroughTheBridge() throws Exception {
		CandySaga activity = start();
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertEquals("showGooglePlusInfo {\"signIn\":0}", signInState());
		// RecieveCppMessage catches NoSuchMethodException and logs a warning, so an unknown name
		// does not throw.
		send("noSuchMethod", "{}");
		assertEquals(1, logged("AndroidNDKHelper", "no such method: noSuchMethod"));
	}

	@Test
	public void bannerSitsBottomCentreAndIsShownAndHidden() throws Exception {
		ViewGroup content = start().findViewById(android.R.id.content);
		LinearLayout layout = (LinearLayout) content.getChildAt(1);
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, layout.getGravity());
		AdView adView = (AdView) layout.getChildAt(0);
		assertEquals("YOUR_ADMOB_BANNER_ID", adView.getAdUnitId());
		assertEquals(View.VISIBLE, layout.getVisibility());
		send("hideAdmobAds", "{}");
		assertEquals(View.GONE, layout.getVisibility());
		// A load posts onAdLoaded at once; the layout must stay GONE after hideAdmobAds even when
		// that callback arrives.
		adView.loadAd(new AdRequest.Builder().build());
		idle();
		assertEquals(View.GONE, layout.getVisibility());
		send("showAdmobAds", "{}");
		assertEquals(View.VISIBLE, layout.getVisibility());
	}

	@Test
	public void bannerUnitComesFromTheOnlineParameter() {
		online("admob_banner", "online-banner");
		ViewGroup content = start().findViewById(android.R.id.content);
		AdView adView = (AdView) ((ViewGroup) content.getChildAt(1)).getChildAt(0);
		assertEquals("online-banner", adView.getAdUnitId());
	}

	@Test
	public void interstitialShowsOnEveryNthRequest() throws Exception {
		online("interstitials_mode", "2");
		online("admob_interstitial", "online-interstitial");
		start();
		// Records the running count of shows after each request. With mode 2, [0, 1, 1, 2] means
		// only the second and fourth requests show. InterstitialAd.show unloads the ad, so the
		// fourth needs it loaded again.
		long[] shownAfter = new long[4];
		for (int i = 0; i < 4; i++) {
			send("showInterstitialsAds", "{}");
			shownAfter[i] = logged("InterstitialAd", "shown: online-interstitial");
		}
		assertEquals("[0, 1, 1, 2]", java.util.Arrays.toString(shownAfter));
	}

	@Test
	public void interstitialModeIsThreeUnlessAWholeNumberAboveZero() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// With nothing stored the parameter fails to parse, "0" is not above zero, and "x" throws
		// NumberFormatException, so each gives 3.
		assertEquals(3, UmengData.getInterstitialsMode(context));
		online("interstitials_mode", "0");
		assertEquals(3, UmengData.getInterstitialsMode(context));
		online("interstitials_mode", "x");
		assertEquals(3, UmengData.getInterstitialsMode(context));
		start();
		send("showInterstitialsAds", "{}");
		send("showInterstitialsAds", "{}");
		// Mode 3 with the built-in unit: the first two requests show nothing, the third shows
		// once.
		assertEquals(0, logged("InterstitialAd", "shown: YOUR_ADMOB_INTERSTITIAL_ID"));
		send("showInterstitialsAds", "{}");
		assertEquals(1, logged("InterstitialAd", "shown: YOUR_ADMOB_INTERSTITIAL_ID"));
	}

	@Test
	public void imaginecnAdsShowFullScreenAndExit() throws Exception {
		CandySaga activity = start();
		// adsType 5 is neither kind, so neither the full-screen log line nor the exit dialog
		// appears. Type 1 is the full-screen ad, and type 2 the dialog whose Quit button finishes
		// the activity.
		send("showImaginecnAds", "{\"adsType\":\"5\"}");
		assertEquals(0, logged("ImaginecnSdk", "full-screen ad shown"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		send("showImaginecnAds", "{\"adsType\":\"1\"}");
		assertEquals(1, logged("ImaginecnSdk", "full-screen ad shown"));
		send("showImaginecnAds", "{\"adsType\":\"2\"}");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void moreAndRateOpenTheStore() throws Exception {
		ShadowActivity activity = shadowOf(start());
		send("more", "{}");
		assertEquals("market://search?q=pub:YOUR_PUBLISHER_NAME", activity.getNextStartedActivity().getDataString());
		send("rate", "{}");
		Intent rate = activity.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.obvadex.candyclassic", rate.getDataString());
	}

	@Test
	public void signedOutPlayerSignsInThenSeesLeaderboardsAndSubmits() throws Exception {
		ShadowActivity activity = shadowOf(start());
		send("submitScore", "{\"score\":\"1200\"}");
		// Signed out, no score reaches GamesClient, so its tag has no log lines at all.
		assertTrue(ShadowLog.getLogsForTag("GamesClient").isEmpty());
		send("showRank", "{}");
		// Signed out, showRank starts a user-initiated sign-in; the failed connect's resolution
		// starts the SIGN_IN intent for a result.
		ShadowActivity.IntentForResult signIn = activity.getNextStartedActivityForResult();
		assertEquals("com.google.android.gms.games.SIGN_IN", signIn.intent.getAction());
		// Setting the account stands for the user picking one; the OK result then makes the helper
		// connect again, which now succeeds.
		GamesClient.signIn("player");
		activity.receiveResult(signIn.intent, Activity.RESULT_OK, null);
		assertEquals("showGooglePlusInfo {\"signIn\":1}", signInState());

		send("googlePlusClick", "{}");
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", activity.getNextStartedActivity().getAction());
		// Level and score arrive as JSON strings and are logged as numbers on their two
		// leaderboards.
		send("submitLevel", "{\"level\":\"7\"}");
		send("submitScore", "{\"score\":\"1200\"}");
		assertEquals(1, logged("GamesClient", "submitScore YOUR_LEVEL_LEADERBOARD_ID 7"));
		assertEquals(1, logged("GamesClient", "submitScore YOUR_SCORE_LEADERBOARD_ID 1200"));
	}

	@Test
	public void signInEndsSignedOutWhenCanceledOrNoAccountIsPicked() throws Exception {
		ShadowActivity activity = shadowOf(start());
		// Start connects silently, so with no account nothing opens the sign-in screen.
		assertNull(activity.getNextStartedActivity());
		send("signInGooglePlus", "{}");
		Intent signIn = activity.getNextStartedActivityForResult().intent;
		GamesClient.signIn("player");
		// A cancel is reported as failed even with an account set, since only RESULT_OK leads to a
		// new connect.
		activity.receiveResult(signIn, Activity.RESULT_CANCELED, null);
		assertEquals("showGooglePlusInfo {\"signIn\":0}", signInState());
		GamesClient.signIn(null);
		// With no account the reconnect fails after mUserInitiated was cleared, so failure is
		// reported and no second sign-in screen opens, as checked below.
		activity.receiveResult(signIn, Activity.RESULT_OK, null);
		assertEquals("showGooglePlusInfo {\"signIn\":0}", signInState());
		assertNull(activity.getNextStartedActivityForResult());
	}

	@Test
	public void lifecycleReachesAnalyticsAndPlayGames() throws Exception {
		GamesClient.signIn("player");
		start();
		assertEquals(1, logged("MobclickAgent", "session start: com.obvadex.candyclassic.CandySaga"));
		// Pausing and stopping end the analytics session and disconnect; start connects again
		// because the account is still set.
		game.pause().stop();
		assertEquals(1, logged("MobclickAgent", "session end: com.obvadex.candyclassic.CandySaga"));
		assertEquals("showGooglePlusInfo {\"signIn\":0}", signInState());
		game.start();
		assertEquals("showGooglePlusInfo {\"signIn\":1}", signInState());
	}
}
