// Stand-in for the app protection shell: it protects nothing and only logs its install.
package com.secneo.mmb;

import android.app.Application;
import android.util.Log;

public class Helper {
    public static void install(Application application) {
        Log.i("Helper", "install");
    }
}
