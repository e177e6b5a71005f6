// Stand-in for the billing SDK of the other carriers. It charges nothing: every order is answered
// unpaid (a message with what 1). Only code among the tests may make it answer otherwise.
package com.gu.game.sdk;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

public class CasgameInterface {
    private static final String TAG = "CasgameInterface";

    public static void init(Activity activity, boolean landscape) {
        Log.i(TAG, "init");
    }

    public static void payReg(Activity activity, Object listener) {
        Log.i(TAG, "payReg");
    }

    public static void orderView(Activity activity, String name, int price, String appName, String company,
            String phone, Handler handler, int a, int b, int c, int d, int e, int f) {
        Log.i(TAG, "orderView " + name + " " + price + " " + appName + " " + company + " " + phone + ": unpaid");
        handler.sendEmptyMessage(1);
    }
}
