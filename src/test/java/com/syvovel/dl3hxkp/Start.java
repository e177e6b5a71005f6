/*
 * Builds the activity once and replays a scripted list of engine-style calls, for exploring by
 * hand from the command line. The sim property sets the SIM operator before the activity is built.
 * The calls property is split on semicolons: back, yes, no and offline act on the device, and any
 * other word names a public method declared on UnityPlayerActivity, with an optional integer
 * argument. The main looper is drained after start and after each call, so dialogs and posted work
 * show up before the next step.
 */
package com.syvovel.dl3hxkp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

/**
 * The start: Robolectric plays Android and this class plays the Unity engine's calls.
 * mvn -q test -Dtest=Start -Drobolectric.logging=stdout -Dsim=46000 -Dcalls="setparam;Pay 3"
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        String sim = System.getProperty("sim");
        if (sim != null) {
            UnityPlayerActivityTest.setSim(sim);
        }
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).create().start().resume().get();
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        for (String call : System.getProperty("calls", "").split(";")) {
            String[] words = call.trim().split("\\s+");
            // An empty calls property or a stray semicolon gives an empty first word, and that
            // word is skipped.
            if (words[0].isEmpty()) {
                continue;
            }
            switch (words[0]) {
                case "back":
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    break;
                case "yes":
                    newestDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
                    break;
                case "no":
                    newestDialog().getButton(Dialog.BUTTON_NEGATIVE).performClick();
                    break;
                case "offline":
                    UnityPlayerActivityTest.offline(activity);
                    break;
                default:
                    Method method = findMethod(words[0]);
                    if (words.length > 1) {
                        // Only a single int argument is supported, and a word that is not a number
                        // throws NumberFormatException.
                        method.invoke(activity, Integer.parseInt(words[1]));
                    } else {
                        method.invoke(activity);
                    }
            }
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        }
    }

    private static android.app.AlertDialog newestDialog() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from newest to oldest and skips dismissed dialogs, so the topmost showing
        // AlertDialog receives the click.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i) instanceof android.app.AlertDialog) {
                return (android.app.AlertDialog) shown.get(i);
            }
        }
        throw new IllegalStateException("no dialog is showing");
    }

    private static Method findMethod(String name) {
        for (Method method : UnityPlayerActivity.class.getMethods()) {
            // Inherited methods such as finish are excluded. With overloads, the first match that
            // getMethods returns is used, whatever its parameters are.
            if (method.getName().equals(name) && method.getDeclaringClass() == UnityPlayerActivity.class) {
                return method;
            }
        }
        throw new IllegalArgumentException("unknown call: " + name);
    }
}
