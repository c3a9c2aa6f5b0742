package com.obvadex.candyclassic;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
