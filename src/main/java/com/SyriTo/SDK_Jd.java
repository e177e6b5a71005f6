/*
 * Wraps the GameInterface billing library for the game. onCreate initializes it. order shows a
 * brief progress dialog and hands off to orderL, which starts doBilling on the UI thread, maps the
 * result code to an SDKControler.TongJi event and then calls DC. closeDialogAfter60s watches a
 * dialog on its own thread and can report a failure to UnityPlayerActivity and set the shared
 * isfail flag. exitGame, isMusicOpen and moreGame pass straight through to GameInterface.
 */
package com.SyriTo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.LCSDK.ParamTool;
import com.LCSDK.TelephoneUtils;
import com.syvovel.dl3hxkp.UnityPlayerActivity;

import java.util.HashMap;
import java.util.Map;

public class SDK_Jd
{
	public static final String TAG = "*** SDK_Jd";
	public static int JiDiBuy=0;
	/**
	 * Maps each code from "001" to "015" to the same string, so a lookup returns its own key; a
	 * code outside that set gives null.
	 */
	public static Map<String,String> mmJiDiPayCodes=new HashMap<String,String>() {{
		put("001", "001");
		put("002", "002");
		put("003", "003");
		put("004", "004");
		put("005", "005");
		put("006", "006");
		put("007", "007");
		put("008", "008");
		put("009", "009");
		put("010", "010");
		put("011", "011");
		put("012", "012");
		put("013", "013");
		put("014", "014");
		put("015", "015");
	}};
	
	/**
	 * Holds the same fifteen identity entries as mmJiDiPayCodes, as a separate map object.
	 */
	public static Map<String,String> JiDiPayCodes1=new HashMap<String,String>() {{
		put("001", "001");
		put("002", "002");
		put("003", "003");
		put("004", "004");
		put("005", "005");
		put("006", "006");
		put("007", "007");
		put("008", "008");
		put("009", "009");
		put("010", "010");
		put("011", "011");
		put("012", "012");
		put("013", "013");
		put("014", "014");
		put("015", "015");
	}};
	public static void onCreate(Activity act) {
		Log.e(TAG, "apple-initiation1-初始化1");
		// Any Throwable from initialization, errors included, is only logged, so activity creation
		// goes on.
		try {
			GameInterface.initializeApp(act);
		} catch (Throwable stx) {
			Log.e(TAG, "apple-1-init异常Throwable="+stx);
		}
	}
	public static void order(final Activity activity,final String orderIndex)
	{
			Log.e(TAG, "apple-order1");
			final ProgressDialog loadingDialog = new ProgressDialog(activity);
			try
			{
				loadingDialog.setMessage("处理中，请稍等");
				loadingDialog.setCanceledOnTouchOutside(false);
				loadingDialog.setCancelable(false);
				loadingDialog.show();
				ParamTool.g(loadingDialog, false);
			}
			catch (Throwable e1)
			{
				e1.printStackTrace();
				Log.e("", "apple-Throwable=" + e1.getStackTrace());
			}
			// The posted block dismisses the dialog just before orderL runs. When order is already
			// on the UI thread, runOnUiThread runs the block at once, so the dialog closes right
			// after being shown.
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					loadingDialog.dismiss();
					orderL(activity, orderIndex);
				}
			});

	}
	/**
	 * Runs after every billing result, whatever its code, and only logs.
	 */
	public static void DC(Activity act,String mmPayIndex){
		Log.e(TAG, "apple-执行1-2");
	}
	
	static ProgressDialog loadingDialog= null;
	public static void orderL(final Activity activity,final String orderIndex)
	{
		// The callback and closeDialogAfter60s check this local dialog with isShowing, not the
		// static field of the same name.
		final ProgressDialog loadingDialog = new ProgressDialog(activity);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条的形式为圆形转动的进度条
        loadingDialog.setMessage("处理中...");// 马上设置对话框的显示内容
        loadingDialog.setCanceledOnTouchOutside(false);// 设置在点击Dialog外是否取消Dialog进度条
        closeDialogAfter60s(loadingDialog);

		// Result code 1 counts as success (TongJi 20), 2 as failure (30) and 3 as cancel (40). Any
		// other code, such as 5, falls to default and is also counted as 30.
		final GameInterface.IPayCallback callback = new GameInterface.IPayCallback() {
			
			@Override
			public void onResult(int resultCode, String billingIndex, Object arg2) {
							if (loadingDialog != null && loadingDialog.isShowing()) 
								loadingDialog.dismiss();
				switch (resultCode) {
				case 1: {
					SDKControler.TongJi(20);
					// The price is looked up by the shared SDKControler.lcPayCode, not by
					// orderIndex; a missing key logs the text "null".
					Log.e(TAG, "apple-1-3-成=" + String.valueOf(SDK_LC.prices.get(SDKControler.lcPayCode)));
					break;
				}
				case 2:
					SDKControler.TongJi(30);
					Log.e(TAG, "apple-1-3-失");
					break;
				case 3: {
					SDKControler.TongJi(40);
					Log.e(TAG, "apple-1-3-取消");
					break;
				}
				default: {
					SDKControler.TongJi(30);
					Log.e(TAG, "apple-1-3-else");
				}
				}
				DC(activity, orderIndex);
			}
		};
		// doBilling starts on the UI thread with orderIndex as the billing code and
		// TelephoneUtils.getCpparam(activity) passed alongside it; the callback above receives the
		// outcome.
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				GameInterface.doBilling(activity, true, true, orderIndex, TelephoneUtils.getCpparam(activity),
						callback);
				Log.e(TAG, "apple-执行1-3-SL-orderIndex=" + orderIndex);
			}
		});
		
	}
	public static void exitGame(final Activity activity)
	{
		GameInterface.exit(activity, new GameInterface.GameExitCallback() {
			public void onConfirmExit() { 
				Log.e("基地", "确认退出");
				// System.exit(0) after finish ends the whole process, not only this activity.
				activity.finish();
				System.exit(0);
			}
			public void onCancelExit() { 
				Log.e("基地", "取消退出");
				Toast.makeText(activity, "取消退出", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	public static boolean isMusicOpen()
	{
		return GameInterface.isMusicEnabled();
	}
	public static void moreGame(Context context)
	{
		GameInterface.viewMoreGames(context);
	}
	/**
	 * Waits 60000 ms on a background thread. If the dialog is still showing, it is closed. When c1
	 * is 1 or heiBai is 0, Unity is also told the payment failed. An interrupt ends the wait with no
	 * action.
	 */
	public static void closeDialogAfter60s(final ProgressDialog loadingDialog)
	{
		new Thread(new Runnable() {
			
			public void run()
			{
				try
				{
					Thread.sleep(60 * 1000);
					if (loadingDialog != null && loadingDialog.isShowing())
					{
						loadingDialog.dismiss();
						if(ServiceControler.c1==1 ||ServiceControler.heiBai==0){
							UnityPlayerActivity.payFailed();
							isfail=true;
						}
					}
				}
				catch (InterruptedException e)
				{
				}
			}
		}).start();
	}

	/**
	 * Only closeDialogAfter60s sets this to true, when its timeout reports a failure; this class
	 * never sets it back to false.
	 */
	public static boolean isfail =false;
}
