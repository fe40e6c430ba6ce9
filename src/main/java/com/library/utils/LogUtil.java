/*
 * Thin wrapper over android.util.Log that writes each message under the tag LogUtil at the chosen
 * level.
 */
package com.library.utils;

import android.util.Log;

public class LogUtil {
	public static final boolean IS_SWITCH = true;
	public static final String TAGS = LogUtil.class.getSimpleName();

	private static int v = 0;
	private static int d = 1;
	private static int i = 2;
	private static int w = 3;
	private static int e = 4;

	private static int TAG = -1;
	public static void v(String msg){
		// Prefixing the empty string turns a null message into the text null, so Log never
		// receives a null message.
		Log.v(TAGS, "" + msg);
	}
	public static void d(String msg){
		Log.d(TAGS, "" + msg);
	}

	public static void i(String msg){
		Log.i(TAGS, "" + msg);
	}
	public static void w(String msg){
		Log.w(TAGS, "" + msg);
	}

	public static void e(String msg){
		Log.e(TAGS, "" + msg);
	}

	public static void closeLog(){
		LogUtil.TAG =10;
	}
}
