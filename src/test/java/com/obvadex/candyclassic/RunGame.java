/*
 * Runs the game without a device: starts CandySaga as the launcher would, echoes the log to stdout
 * and sends each message from the messages property in order. After each message the looper
 * advances one second, and every activity it started is printed as a URI. The activity is then
 * paused, stopped and destroyed.
 */
package com.obvadex.candyclassic;

import android.content.Intent;
import android.view.ViewGroup;

import com.easyndk.classes.AndroidNDKHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: mvn -q test -Dtest=RunGame -Dmessages='showAdmobAds {}; submitScore {"score":"1200"}'
 * starts CandySaga as the launcher would and sends each message as the game's native code would.
 */
@RunWith(RobolectricTestRunner.class)
public class RunGame {

	@Test
	public void run() throws Exception {
		// Sends every log line, including replies to native code, to stdout.
		ShadowLog.stream = System.out;
		ActivityController<CandySaga> game = Robolectric.buildActivity(CandySaga.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
		System.out.println("content: " + ((ViewGroup) game.get().findViewById(android.R.id.content)).getChildAt(0));
		// Lets delayed start-up work, such as the one-second Imaginecn init, run before the first
		// message.
		shadowOf(game.get().getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Entries split on semicolons, then each at its first space into a name and JSON, with {}
		// when no JSON follows.
		for (String message : System.getProperty("messages", "").split(";")) {
			String[] parts = message.trim().split(" ", 2);
			// Skips blank entries, such as the one after a trailing semicolon or when the property
			// is unset.
			if (parts[0].isEmpty()) {
				continue;
			}
			AndroidNDKHelper.RecieveCppMessage(parts[0], new JSONObject(parts.length > 1 ? parts[1] : "{}"));
			shadowOf(game.get().getMainLooper()).idleFor(Duration.ofSeconds(1));
			for (Intent i; (i = shadowOf(game.get()).getNextStartedActivity()) != null;) {
				System.out.println("started: " + i.toUri(0));
			}
		}
		game.pause().stop().destroy();
	}
}
