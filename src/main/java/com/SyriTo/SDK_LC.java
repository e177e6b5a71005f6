/*
 * Runs purchases through CasgameInterface and a separate CPA billing path, and guards play with a
 * network check. order looks up the display name and amount for a code such as "001". It then
 * shows a loading dialog held in a static field and turns the handler's msg.what into
 * SDKControler.buySuccess or buyFailed. CPAorder converts the same amount into a float price for
 * CPAOrderImp. show_DialogCheckNet and showExit call each other, so the player stays in a loop of
 * dialogs until the device is online or exit is chosen.
 */
package com.SyriTo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.LCSDK.LoadingProgressDialog;
import com.LCSDK.NetStateManager;
import com.syvovel.dl3hxkp.UnityPlayerActivity;
import com.gu.game.sdk.CasgameInterface;

import java.util.HashMap;
import java.util.Map;

public class SDK_LC
{
	private static final String TAG = "*** SDK_LC";
    /**
     * These display names go to orderView; their keys match those of prices and prices_mm.
     */
    public static Map<String,String> goodNames=new HashMap<String,String>(){{
	put("001", "60钻石");
	put("002", "320钻石");
	put("003", "550钻石");
	put("004", "复活");
	put("005","新手礼物");
	put("006", "赏金猎人");
	put("007","掉落宝箱");
	put("008","通关宝箱");
	put("009","豪华通关宝箱");
	put("010","小星探角色大宝箱");
	put("011","神宠大宝箱");
	put("012","附魔满级");
	put("013","一键满级");
	put("014","进化满级");
	put("015","史诗武器宝箱");
	}};

	/**
	 * This class reads these values only for log messages; they differ from prices_mm at "005" (10
	 * versus 2).
	 */
	public static Map<String,Integer> prices=new HashMap<String,Integer>(){{
	put("001",600);
	put("002",2000);
	put("003",3000);
	put("004",300);
	put("005",10);
	put("006",1500);
	put("007",2500);
	put("008",2001);
	put("009",3001);
	put("010",3002);
	put("011",3003);
	put("012",3004);
	put("013",2002);
	put("014",2501);
	put("015",3005);
	}};
	/**
	 * These are the amounts actually sent to orderView and read by CPAorder.
	 */
	public static Map<String,Integer> prices_mm=new HashMap<String,Integer>(){{
	put("001",600);
	put("002",2000);
	put("003",3000);
	put("004",300);
	put("005",2);
	put("006",1500);
	put("007",2500);
	put("008",2001);
	put("009",3001);
	put("010",3002);
	put("011",3003);
	put("012",3004);
	put("013",2002);
	put("014",2501);
	put("015",3005);
	}};
	
	public static void onCreate(Activity actInstance){
		Log.e(TAG,"apple-初始化4");
		try{
			CasgameInterface.init(actInstance, true);
			// payReg gets null as its second argument; a failure in either call is only logged.
			CasgameInterface.payReg(actInstance,null);
		}catch(Throwable e){
        	Log.e(TAG,"apple-4-init异常Throwable="+e);
        }
    }
    
	public static void order(final Activity actInstance, final String payCode,int type)
	{	
    		Log.e(TAG,"apple-执行4");
    		// Only type 3 checks connectivity. When offline, it reports failure to Unity and shows
    		// a toast, without a dialog or any SDK call. Types 1 and 2 go straight to the SDK even
    		// when offline.
    		if(type==3 && !NetStateManager.isOnline(actInstance))
    		{
    			actInstance.runOnUiThread(new Runnable() {
					public void run()
					{
						UnityPlayerActivity.payFailed();
			        	Toast.makeText(actInstance, "支付失败，请检查联网配置！", Toast.LENGTH_SHORT).show();
			        	Log.i(TAG, "apple-4-爱动漫-离线-获取失败="+prices.get(payCode));
					}
				});
    		}
    		else {
    			// The dialog is stored in the shared static field. A second order before the first
    			// returns replaces that reference, and the first result then dismisses the newer
    			// dialog.
    			dialog = new LoadingProgressDialog(actInstance);// 得到一个圆形进度条
          	    dialog.setCanceledOnTouchOutside(false);// 点击提示框外部不影响取消
          	    dialog.setCancelable(false);//返回按钮不推出提示框
          		dialog.show();
          		Log.i(TAG, "apple-执行4-dialog");
    			// The type chooses the strings from appname and company. The handler is bound to
    			// the main looper, so runOnUiThread inside it runs its block at once.
    			CasgameInterface.orderView(actInstance, goodNames.get(payCode), prices_mm.get(payCode),
    				appname(type),company(type),"4001234567", 
    				new Handler(Looper.getMainLooper())
    	        {   
    	            public void handleMessage(Message msg)
    	            {   
    	                
    	            	final int what=msg.what;
    	            	Log.i(TAG,"apple-执行4-what="+msg.what);
						actInstance.runOnUiThread(new Runnable() {
							public void run() {
		    	    	        if (dialog != null && dialog.isShowing())
		    	    	        {
		    	    	        	dialog.dismiss();
		    	    	        	Log.e(TAG, "apple-执行4-dialog.dismiss");
		    	    	        }
		    	            	// msg.what 0 is the only success value; every other value, unknown
		    	            	// ones included, is treated as failure.
		    	            	if(what==0)
		    	            	{
		    	            		SDKControler.buySuccess();
		    	    	        	Log.i(TAG, "apple-4获取成功="+prices.get(payCode));
		    	            	}
		    	            	else
		    	            	{
		    	            		SDKControler.buyFailed();
		    	    	        	Log.i(TAG, "apple-4获取失败="+prices.get(payCode));
		    	            	}
							}
						});
    	            }
    	        },1,1,1,0,3,1);
    		}
    }
	static LoadingProgressDialog dialog=null; 
	
	/**
	 * Type 1 gets one studio name, and types 2 and 3 share another; any other type yields an empty
	 * string.
	 */
	public static String company(int type){
	 if (type ==1 )
		 return "甲乙游戏工作室";
	 else if (type ==2)
		 return "丙丁互动工作室";
	 else if(type ==3)
		 return "丙丁互动工作室";
	 return "";
	}
    /**
     * Types 1 to 3 all give the same title; any other type yields an empty string.
     */
    public static String appname(int type){
		 if (type ==1 )
			 return "超能小星探梦境奇缘";	
		 else if (type ==2)
			 return "超能小星探梦境奇缘";	
		 else if (type ==3)
			 return "超能小星探梦境奇缘";
		 return "";

	}
    public static void CPAorder(final Activity activity,final String orderIndex,final int type)
    {
		Log.e("liny","EgCPA CPAorder");
		float mylocalprice =0.0F;
    	// Integer division drops the last digit before scaling: 600 gives 60 * 0.1 = 6.0, 2001
    	// gives 200 * 0.1 ≈ 20.0, and 2 gives 0 * 0.1 = 0.0. A code absent from prices_mm makes
    	// the unboxing here throw NullPointerException, before the try below.
    	if (prices_mm.get(orderIndex)==1){
    		mylocalprice = 0.1f;
    	}else{
    		mylocalprice = (prices_mm.get(orderIndex)/10) *0.1f;
    	}
		final float mylocalprice_final = mylocalprice;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Only Exception is caught, so an Error from doBillingOnEvent still propagates on
				// the UI thread.
				try {
					CPAOrderImp.doBillingOnEvent(activity, orderIndex, mylocalprice_final, type);
				}catch (Exception e)
				{
					Log.e("liny","EgCPA CPAorder result=" + e);
				}
			}
		});

    }
	//网络检查 
	public static void show_DialogCheckNet(final Context context)
	{
		// Nothing happens while online. Otherwise the non-cancelable dialog forces a choice
		// between OK and Cancel.
		if (!NetStateManager.isOnline(context))
		{
			new AlertDialog.Builder(context).setTitle("请联网:")
					.setMessage("    " + "为了更好的游戏体验，请联网!").setCancelable(false)
					.setPositiveButton("确定", new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface arg0, int arg1)
						{
							// If the device is online by the time of the click, the dialog just
							// closes. If not, wireless settings open and a fresh check dialog is
							// shown at once.
							if (!NetStateManager.isOnline(context))
							{
								Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
								context.startActivity(intent);
								show_DialogCheckNet(context);
							}
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener()
					{
						
						@Override
						public void onClick(DialogInterface arg0, int arg1)
						{
							showExit(context);
						}
					}).show();

		}
	}
	private static void showExit(final Context context)
	{
		new AlertDialog.Builder(context).setMessage("您将退出游戏？")
				.setCancelable(false)
				.setPositiveButton("退出", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface arg0, int arg1)
					{
						// This finishes the activity held in UnityPlayerActivity.mActivity, which
						// need not be the context passed in.
						UnityPlayerActivity.mActivity.finish();
					}
				}).setNegativeButton("返回", new DialogInterface.OnClickListener()
				{
					
					@Override
					public void onClick(DialogInterface arg0, int arg1)
					{
						// Going back re-runs the check, which shows nothing if the device is
						// online by now.
						show_DialogCheckNet(context);
					}
				}).show();
	}
    
}
