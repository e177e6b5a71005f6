// Stand-in for the Huawei payment SDK that this class fronts: it only logs what it is told.
package com.SyriTo;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class SDK_HuaWei_pay
{
	public static final String TAG = "*** SDK_HuaWei_pay";

	public static void init(Context context) {
		Log.e(TAG, "apple-init-application");
	}

	public static void init(Context context, Activity act) {
		Log.e(TAG, "apple-init-activity");
	}

	public static void onPause(Activity act) {
		Log.e(TAG, "apple-onPause");
	}

	public static void onResume(Activity act) {
		Log.e(TAG, "apple-onResume");
	}

	public static void onDestroy(Activity act) {
		Log.e(TAG, "apple-onDestroy");
	}
}
