/*
 * Sends each payment to a billing wrapper chosen by carrier, and maps the wrappers' result codes
 * onto the activity's paid, cancelled and failed callbacks.
 */
package com.SyriTo;

import android.app.Activity;
import android.util.Log;

import com.LCSDK.TelephoneUtils;
import com.syvovel.dl3hxkp.UnityPlayerActivity;

import java.util.Date;

/**
 * The hub between the activity and the billing wrappers.
 */
public class SDKControler
{
	public static final String TAG = "*** SDKControler";
	public static String lcPayCode;

	public static void onCreate() {
		SDK_Jd.onCreate(UnityPlayerActivity.mActivity);
		SDK_LC.onCreate(UnityPlayerActivity.mActivity);
	}

	public static void pay_LC(Activity act, String payCode) {
		lcPayCode = payCode;
		UnityPlayerActivity.prelongTim = new Date().getTime();
		int type = TelephoneUtils.getProvidersType(act);
		Log.e(TAG, "apple-pay_LC-payCode=" + payCode + "-type=" + type);
		if (type == 1) {
			// China Mobile (type 1) orders go to SDK_Jd with the pay code mapped through
			// SDK_Jd.mmJiDiPayCodes. Every other type, including 0 for an unknown SIM, goes to
			// SDK_LC along with the type.
			SDK_Jd.order(act, SDK_Jd.mmJiDiPayCodes.get(payCode));
		} else {
			SDK_LC.order(act, payCode, type);
		}
	}

	/** 20 paid, 40 cancelled, 30 or any other failed. */
	public static void TongJi(int code) {
		if (code == 20) {
			buySuccess();
		} else if (code == 40) {
			UnityPlayerActivity.payCancel();
		} else {
			buyFailed();
		}
	}

	public static void buySuccess() {
		UnityPlayerActivity.paySuccess();
	}

	public static void buyFailed() {
		UnityPlayerActivity.payFailed();
	}
}
