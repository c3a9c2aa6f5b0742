// Stand-in for the bridge to the game's native code, which is not part of this project. The native
// side calls RecieveCppMessage; what is sent to it goes to the log.
package com.easyndk.classes;

import android.util.Log;

import org.json.JSONObject;

public class AndroidNDKHelper {
	private static final String TAG = "AndroidNDKHelper";
	private static Object receiver;

	public static void SetNDKReciever(Object reciever) {
		receiver = reciever;
	}

	/** Calls the receiver's public method named methodName with prms. */
	public static void RecieveCppMessage(String methodName, JSONObject prms) throws Exception {
		try {
			receiver.getClass().getMethod(methodName, JSONObject.class).invoke(receiver, prms);
		} catch (NoSuchMethodException e) {
			Log.w(TAG, "no such method: " + methodName);
		}
	}

	public static void SendMessageWithParameters(String methodName, JSONObject prms) {
		Log.i(TAG, methodName + " " + prms);
	}
}
