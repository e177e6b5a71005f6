/*
 * Robolectric tests of the activity's bridge to the Unity player and the billing SDKs, plus static
 * helpers shared with BillingTest and Start. The helpers set the SIM operator, build the activity
 * through its lifecycle, take the network away, collect log messages by tag and press dialog
 * buttons. The SDK classes report what they are told through the log, so most assertions read
 * those messages. Statics in ServiceControler and UnityPlayerActivity outlive each test and are
 * reset after it.
 */
package com.syvovel.dl3hxkp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.SyriTo.ServiceControler;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    /**
     * Sets the operator on the application's TelephonyManager shadow, which
     * TelephoneUtils.getProvidersType then reads through the activity; for example, 46001 gives
     * type 2.
     */
    static void setSim(String sim) {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(sim);
    }

    static ActivityController<UnityPlayerActivity> start(String sim) {
        setSim(sim);
        // setup() runs create, start, postCreate, resume and visible, so the activity is on screen
        // when this returns.
        return Robolectric.buildActivity(UnityPlayerActivity.class).setup();
    }

    static void offline(Activity activity) {
        // A null active network makes NetStateManager.isOnline return false.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static List<String> logs(String tag) {
        // Runs pending main-looper tasks first, so messages sent through Handlers are logged
        // before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static List<String> payFinishes() {
        List<String> messages = logs("Unity");
        // Keeps only the payment results sent to the game and drops lines such as pause and
        // SetOperators.
        messages.removeIf(message -> !message.startsWith("GameSystem.OnPayFinish"));
        return messages;
    }

    static AlertDialog click(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Expects the latest dialog to be an AlertDialog that has this button. The idle afterwards
        // lets the click's posted work, such as a follow-up dialog, run.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    static CharSequence latestTitle() {
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle();
    }

    static void resetStatics() {
        // The chained assignment sets all five switches back to 0, so each test starts from the
        // same values as a fresh class load.
        ServiceControler.heiBai = ServiceControler.isGouMai = ServiceControler.c1 = ServiceControler.isDrop = ServiceControler.isDropB = 0;
        UnityPlayerActivity.prelongTim = 0;
    }

    @After
    public void reset() {
        resetStatics();
    }

    @Test
    public void startShowsUnityAndStartsBothBillingSdks() {
        UnityPlayerActivity activity = start("46000").get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(shadowOf(activity).getContentView() instanceof UnityPlayer);
        assertTrue(logs("GameInterface").contains("initializeApp"));
        assertTrue(logs("CasgameInterface").contains("init"));
        assertTrue(logs("CasgameInterface").contains("payReg"));
    }

    @Test
    public void setparamTellsTheGameItsOperatorAndSwitches() {
        start("46000");
        UnityPlayerActivity.setparam();
        List<String> mobile = logs("Unity");
        // With every switch at 0 and a China Mobile SIM, the game gets operator 1, opacity 100 and
        // button type 2.
        assertTrue(mobile.contains("GameSystem.SetOperators(1)"));
        assertTrue(mobile.contains("GameSystem.SetPriceOpacity(100)"));
        assertTrue(mobile.contains("GameSystem.SetButtonType(2)"));
        assertTrue(mobile.contains("GameSystem.SetAuditPackageA3(0)"));

        ShadowLog.clear();
        // Switching on heiBai, isGouMai and isDropB with a China Unicom SIM moves the opacity to
        // 255, the button type to 1, and A3 and F1 to 9.
        ServiceControler.heiBai = ServiceControler.isGouMai = ServiceControler.isDropB = 1;
        start("46001");
        UnityPlayerActivity.setparam();
        List<String> other = logs("Unity");
        assertTrue(other.contains("GameSystem.SetOperators(2)"));
        assertTrue(other.contains("GameSystem.SetPriceOpacity(255)"));
        assertFalse(other.contains("GameSystem.SetPriceOpacity(100)"));
        assertTrue(other.contains("GameSystem.SetButtonType(1)"));
        assertTrue(other.contains("GameSystem.SetAuditPackageA3(9)"));
        assertTrue(other.contains("GameSystem.SetAuditPackageF1(9)"));
        assertTrue(other.contains("GameSystem.SetAuditPackageB1(0)"));
    }

    @Test
    public void payTestAnswersWithTheButtonPressed() {
        start("46000");
        UnityPlayerActivity.PayTest();
        click(AlertDialog.BUTTON_POSITIVE);
        UnityPlayerActivity.PayTest();
        click(AlertDialog.BUTTON_NEGATIVE);
        // Positive reaches the game as paid (1) and negative as unpaid (0).
        assertEquals(List.of("GameSystem.OnPayFinish(1)", "GameSystem.OnPayFinish(0)"), payFinishes());
    }

    @Test
    public void backAndQuitGameAskBeforeTheBillingSdksExitQuestion() {
        UnityPlayerActivity activity = start("46000").get();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("确定要退出游戏吗?", latestTitle());
        // Declining the activity's own question only closes it.
        assertFalse(click(AlertDialog.BUTTON_NEGATIVE).isShowing());

        activity.QuitGame();
        assertEquals("确定要退出游戏吗?", latestTitle());
        AlertDialog question = click(AlertDialog.BUTTON_POSITIVE);
        // Confirming does not exit yet: it hands over to GameInterface.exit's question, whose
        // cancel shows a toast and leaves the activity running.
        AlertDialog sdkExit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(sdkExit != question && sdkExit.isShowing());
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("取消退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void moreGamesOpensTheBillingSdksPage() {
        start("46000").get().MoreGames();
        assertTrue(logs("GameInterface").contains("viewMoreGames"));
    }

    @Test
    public void lifecycleAndTouchesReachUnityAndTheSdks() {
        ActivityController<UnityPlayerActivity> controller = start("46000");
        long now = SystemClock.uptimeMillis();
        // The touch goes on to the player view, whose injectEvent returns true here.
        assertTrue(controller.get().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        // Clears the log lines from start-up and the touch, so only the lifecycle steps below are
        // compared.
        ShadowLog.clear();
        controller.pause().resume().destroy();
        // Pause, resume and destroy each reach the Unity view, MobclickAgent and SDK_HuaWei_pay,
        // and each of the three logs them in that order.
        assertEquals(List.of("pause", "resume", "quit"), logs("Unity"));
        assertEquals(List.of("onPause", "onResume", "onKillProcess"), logs("MobclickAgent"));
        assertEquals(List.of("apple-onPause", "apple-onResume", "apple-onDestroy"), logs("*** SDK_HuaWei_pay"));
    }
}
