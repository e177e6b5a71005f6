// Stand-in for the CPA channel's billing SDK: it logs the order and answers it unpaid.
package com.SyriTo;

import android.app.Activity;
import android.util.Log;

public class CPAOrderImp
{
	public static final String TAG = "*** CPAOrderImp";

	public static void doBillingOnEvent(Activity act, String orderIndex, float price, int type) {
		Log.e(TAG, "apple-doBillingOnEvent " + orderIndex + " price=" + price + " type=" + type + ": unpaid");
		SDKControler.buyFailed();
	}
}
