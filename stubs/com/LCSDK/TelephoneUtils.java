// Replacement for the LCSDK helper library's telephony utilities: the carrier from the SIM
// operator, and the custom parameter that goes with each China Mobile order.
package com.LCSDK;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Arrays;
import java.util.List;

public class TelephoneUtils {
    private static final List<String> CHINA_MOBILE = Arrays.asList("46000", "46002", "46004", "46007", "46008");
    private static final List<String> CHINA_UNICOM = Arrays.asList("46001", "46006", "46009");
    private static final List<String> CHINA_TELECOM = Arrays.asList("46003", "46005", "46011");
    private static int sequence = 0;

    /** 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 no SIM or another operator. */
    public static int getProvidersType(Activity activity) {
        TelephonyManager manager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager == null ? null : manager.getSimOperator();
        if (CHINA_MOBILE.contains(operator)) {
            return 1;
        } else if (CHINA_UNICOM.contains(operator)) {
            return 2;
        } else if (CHINA_TELECOM.contains(operator)) {
            return 3;
        }
        return 0;
    }

    /** 16 digits: the current time in milliseconds and a 3-digit sequence number. */
    public static synchronized String getCpparam(Activity activity) {
        sequence = (sequence + 1) % 1000;
        return String.format("%013d%03d", System.currentTimeMillis(), sequence);
    }
}
