// Stand-in for Google Mobile Ads (no ad server is reached): the one size the code asks for.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}
