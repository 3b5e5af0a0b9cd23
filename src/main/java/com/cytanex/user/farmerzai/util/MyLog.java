/*
 * Wraps android.util.Log so that each call prints only when lever is at or below that call's
 * level. lever starts at VERBOSE, which prints everything; setting it to NOTHING silences all six
 * methods.
 */
package com.cytanex.user.farmerzai.util;

import android.util.Log;

/**
 * 定制Log 根据不同等级 打印Log
 */
public class MyLog {
	/**
	 * 等级设置
	 */
	public static final int VERBOSE = 1;
	public static final int DEBUG = 2;
	public static final int INFO = 3;
	public static final int WARN = 4;
	public static final int ERROR = 5;
	public static final int ASSERT = 6;
	public static final int NOTHING = 7;
	public static int lever = VERBOSE;// 等级的设置

	public static void v(String tag, String msg) {
		if (lever <= VERBOSE) {
			Log.v(tag, msg);
		}
	}

	public static void d(String tag, String msg) {
		if (lever <= DEBUG) {
			Log.d(tag, msg);
		}
	}

	public static void i(String tag, String msg) {
		if (lever <= INFO) {

			// 超长内容按4000字符分段打印
			int length=msg.length();
			// Long messages go out in 4000-character pieces, so a 9000-character message prints as
			// 0–4000, 4000–8000 and 8000–9000.
			if (length>4000){
				for (int i = 0; i <length ; ) {
					if ((i+4000)<length){
						Log.i(tag,msg.substring(i,i+4000));
					}else{
						Log.i(tag,msg.substring(i,length));
					}
					i=i+4000;
				}
			}else{
				Log.i(tag, msg);
			}

		}
	}

	public static void w(String tag, String msg) {
		if (lever <= WARN) {
			Log.w(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (lever <= ERROR) {
			Log.e(tag, msg);
		}
	}

	public static void a(String tag, String msg) {
		if (lever <= ASSERT) {
			Log.println(Log.ASSERT, tag, msg);
		}
	}
}
