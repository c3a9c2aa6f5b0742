/*
 * Wraps the Imaginecn SDK so that each SDK call runs in the handler's handleMessage. The
 * constructor schedules init one second ahead, and showFull and showExit post their messages only
 * when isOpen is set. All messages share one queue, so a show asked for within that first second
 * is handled before init runs.
 */
package com.misator.games.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.imaginecn.ads.ImaginecnSdk;

/**
 * Imaginecn full-screen and exit ads. The SDK is started one second after construction; with
 * isOpen false the show calls do nothing.
 */
public class ImaginecnAds {

	private Activity mActivity;
	private boolean isOpen;

	public ImaginecnAds(Activity activity, boolean isOpen) {
		mActivity = activity;
		this.isOpen = isOpen;
		// The handler is a field initializer, which runs before the constructor body, so it
		// already exists here.
		handler.sendEmptyMessageDelayed(AdsUtil.HANDLE_IMAGINECN_MSG_INIT, 1000);
	}

	/**
	 * Built with no Looper argument, so it uses the looper of the thread that constructs
	 * ImaginecnAds; a message matching no case is ignored.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case AdsUtil.HANDLE_IMAGINECN_MSG_INIT:
				ImaginecnSdk.init(mActivity, AdsUtil.IMAGINECN_APPKEY, AdsUtil.IMAGINECN_CHANNEL);
				break;
			case AdsUtil.HANDLE_IMAGINECN_MSG_FULL:
				ImaginecnSdk.showFull(mActivity);
				break;
			case AdsUtil.HANDLE_IMAGINECN_MSG_EXIT:
				ImaginecnSdk.showExit(mActivity);
				break;
			}
		};
	};

	public void showFull() {
		if (isOpen) {
			handler.sendEmptyMessage(AdsUtil.HANDLE_IMAGINECN_MSG_FULL);
		}
	}

	public void showExit() {
		if (isOpen) {
			handler.sendEmptyMessage(AdsUtil.HANDLE_IMAGINECN_MSG_EXIT);
		}
	}
}
