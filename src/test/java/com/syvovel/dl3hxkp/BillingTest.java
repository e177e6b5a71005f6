/*
 * Robolectric tests of the payment path for each carrier, judged by the GameSystem.OnPayFinish
 * messages that reach the game under the Unity log tag. Each test starts the activity with a SIM
 * operator code: 46000 for China Mobile, 46001 for China Unicom and 46003 for China Telecom, as
 * the TelephoneUtils lists define them. Two nested shadows replace the billing classes so that an
 * order can be answered as paid or cancelled. An @After hook clears the static state that both
 * activity classes keep between tests.
 */
package com.syvovel.dl3hxkp;

import static com.syvovel.dl3hxkp.UnityPlayerActivityTest.click;
import static com.syvovel.dl3hxkp.UnityPlayerActivityTest.latestTitle;
import static com.syvovel.dl3hxkp.UnityPlayerActivityTest.logs;
import static com.syvovel.dl3hxkp.UnityPlayerActivityTest.offline;
import static com.syvovel.dl3hxkp.UnityPlayerActivityTest.payFinishes;
import static com.syvovel.dl3hxkp.UnityPlayerActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import cn.cmgame.billing.api.GameInterface;
import com.SyriTo.SDK_LC;
import com.gu.game.sdk.CasgameInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    /** Makes China Mobile's billing stand-in answer with the given result code. */
    @Implements(GameInterface.class)
    public static class AnsweringGameInterface {
        /**
         * This is the code handed back to the callback, and tests set it before paying. In
         * chinaMobilePaymentPaidAndCancelled, 1 reaches the game as OnPayFinish(1) and 3 reaches
         * it as OnPayFinish(2).
         */
        static int resultCode;

        @Implementation
        protected static void doBilling(Activity activity, boolean useSms, boolean repeated, String billingIndex,
                String cpparam, GameInterface.IPayCallback callback) {
            // Answers at once on the calling thread and passes the billing index back unchanged.
            callback.onResult(resultCode, billingIndex, null);
        }
    }

    /** Makes the other carriers' billing stand-in answer paid. */
    @Implements(CasgameInterface.class)
    public static class PaidCasgameInterface {
        @Implementation
        protected static void orderView(Activity activity, String name, int price, String appName, String company,
                String phone, Handler handler, int a, int b, int c, int d, int e, int f) {
            // Message 0 is the paid answer here, whereas the default orderView sends 1.
            handler.sendEmptyMessage(0);
        }
    }

    @After
    public void reset() {
        // ServiceControler's switches and UnityPlayerActivity.prelongTim are statics, so without
        // this reset one test's values would carry into the next.
        UnityPlayerActivityTest.resetStatics();
    }

    /**
     * Counts the orders placed with CasgameInterface by its orderView log lines. logs idles the
     * main looper first, so posted work has run before counting.
     */
    private static long orderViews() {
        return logs("CasgameInterface").stream().filter(m -> m.startsWith("orderView")).count();
    }

    @Test
    public void chinaMobilePaymentUnpaid() {
        // Without a shadow, GameInterface answers code 2, which reaches the game as
        // OnPayFinish(0).
        start("46000").get().Pay(3);
        assertEquals(List.of("GameSystem.OnPayFinish(0)"), payFinishes());
    }

    @Test
    @Config(shadows = AnsweringGameInterface.class)
    public void chinaMobilePaymentPaidAndCancelled() {
        UnityPlayerActivity activity = start("46000").get();
        AnsweringGameInterface.resultCode = 1;
        activity.Pay(1);
        // Zeroes the request time that pay_LC stored for the first order before the second order
        // is made.
        UnityPlayerActivity.prelongTim = 0;
        AnsweringGameInterface.resultCode = 3;
        activity.Pay(2);
        assertEquals(List.of("GameSystem.OnPayFinish(1)", "GameSystem.OnPayFinish(2)"), payFinishes());
    }

    @Test
    public void chinaUnicomPaymentsAreSpaced18SecondsApart() {
        UnityPlayerActivity activity = start("46001").get();
        activity.Pay(3);
        assertEquals(1, orderViews());
        // A second Pay straight after the first shows a wait dialog instead of ordering. Idling 17
        // seconds still leaves one order, and one more second brings the second order.
        activity.Pay(4);
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("请稍后...", shadowOf(wait).getMessage());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(17));
        assertEquals(1, orderViews());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, orderViews());
        assertEquals(List.of("GameSystem.OnPayFinish(0)", "GameSystem.OnPayFinish(0)"), payFinishes());
    }

    @Test
    public void chinaTelecomOfflineFailsWithoutOrdering() {
        UnityPlayerActivity activity = start("46003").get();
        // With no active network, NetStateManager.isOnline is false, so the order never reaches
        // CasgameInterface, yet the game is still told of a failure.
        offline(activity);
        activity.Pay(3);
        assertEquals(0, orderViews());
        assertEquals(List.of("GameSystem.OnPayFinish(0)"), payFinishes());
    }

    @Test
    @Config(shadows = PaidCasgameInterface.class)
    public void chinaTelecomOnlineAnswerReachesTheGame() {
        start("46003").get().Pay(3);
        assertEquals(List.of("GameSystem.OnPayFinish(1)"), payFinishes());
    }

    @Test
    public void networkCheckAsksUntilOnlineOrExit() {
        UnityPlayerActivity activity = start("46000").get();
        // While online, the check shows no dialog.
        SDK_LC.show_DialogCheckNet(activity);
        assertNull(ShadowDialog.getLatestDialog());

        offline(activity);
        SDK_LC.show_DialogCheckNet(activity);
        // Positive opens the wireless settings and shows a new network dialog, so the player is
        // asked again.
        AlertDialog first = click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("请联网:", latestTitle());

        // Negative asks whether to quit. Declining that question goes back to the network
        // question, and confirming it finishes the activity.
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("您将退出游戏？", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("请联网:", latestTitle());
        click(AlertDialog.BUTTON_NEGATIVE);
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cpaOrderPassesThePriceInYuan() {
        UnityPlayerActivity activity = start("46000").get();
        // Index 001 is logged with price=6.0, so CPAorder passes the price as a float in yuan.
        SDK_LC.CPAorder(activity, "001", 2);
        assertEquals(List.of("apple-doBillingOnEvent 001 price=6.0 type=2: unpaid"), logs("*** CPAOrderImp"));
        assertEquals(List.of("GameSystem.OnPayFinish(0)"), payFinishes());

        // Index 099 throws NullPointerException before CPAOrderImp logs anything, so the log still
        // holds one line.
        assertThrows(NullPointerException.class, () -> SDK_LC.CPAorder(activity, "099", 2));
        assertEquals(1, logs("*** CPAOrderImp").size());
    }
}
