package com.syvovel.dl3hxkp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.SyriTo.SDKControler;
import com.SyriTo.SDK_HuaWei_pay;
import com.SyriTo.SDK_Jd;
import com.SyriTo.ServiceControler;
import com.LCSDK.TelephoneUtils;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;

import java.util.Date;

public class UnityPlayerActivity extends Activity {

    public static String payCode;
    public static Context mContext;
    public static Activity mActivity;
    public static int type = 0;
    public static long prelongTim = 0;   // 上一次计费的时间；
    public static boolean setlib = true;
    protected UnityPlayer mUnityPlayer; // don't change the name of this variable; referenced from native code
    private boolean isMobile = false;

    // Setup activity layout
    @Override protected void onCreate(Bundle savedInstanceState)
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.RGBX_8888);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        mContext=this;
        mActivity=this;
        type = TelephoneUtils.getProvidersType(mActivity);
        SDKControler.onCreate();

        SDK_HuaWei_pay.init(mContext,mActivity);

    }

    // Quit Unity
    @Override protected void onDestroy ()
    {
        MobclickAgent.onKillProcess(this);
        mUnityPlayer.quit();
        super.onDestroy();
        SDK_HuaWei_pay.onDestroy(this);
    }

    // Pause Unity
    @Override protected void onPause()
    {
        SDK_HuaWei_pay.onPause(this);
        super.onPause();
        MobclickAgent.onPause(this);
        mUnityPlayer.pause();
    }

    // Resume Unity
    @Override protected void onResume()
    {
        super.onResume();
        SDK_HuaWei_pay.onResume(this);
        MobclickAgent.onResume(this);
        mUnityPlayer.resume();
    }

    // This ensures the layout will be correct.
    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    // Notify Unity of the focus change.
    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    public static void setparam(){
        setlib = false;
        //退屏
        SendUnityMsg("SetQuitPackage", String.valueOf(0));
        //奖励
        SendUnityMsg("SetReward", String.valueOf(false));
        //打开库
        SendUnityMsg("SetKey", String.valueOf(false));
        //显示更多按钮
        SendUnityMsg("SetShowMoreGames", String.valueOf(false));
        SendUnityMsg("SetAboutString", "游戏名称：超能小星探梦境奇缘\n客服电话：4000000000");
        if (type != 1&& type != 0) {
            //其它
            SendUnityMsg("SetOperators", String.valueOf(2));
        } else {
            //移动
            SendUnityMsg("SetOperators", String.valueOf(1));
        }
        Log.e("基地黑白", "ServiceControler.h1=" + ServiceControler.heiBai);
        if (ServiceControler.heiBai == 1) {
            SendUnityMsg("SetPriceOpacity", String.valueOf(255));
            SendUnityMsg("SetPriceSize", String.valueOf(false));
            SendUnityMsg("SetButtonSize", String.valueOf(false));
        } else {
            SendUnityMsg("SetPriceOpacity", String.valueOf(100));
            SendUnityMsg("SetPriceSize", String.valueOf(true));
            SendUnityMsg("SetButtonSize", String.valueOf(true));
        }
        Log.e("购买领取情况", "apple-isGouMai = " + ServiceControler.isGouMai);

        if(ServiceControler.isGouMai==0){
            SendUnityMsg("SetButtonType", String.valueOf(2));
            SendUnityMsg("SetPriceOpacity", String.valueOf(100));
            SendUnityMsg("SetPriceSize", String.valueOf(true));
            SendUnityMsg("SetButtonSize", String.valueOf(true));
        }else if(ServiceControler.isGouMai==2){
            SendUnityMsg("SetButtonType", String.valueOf(3));

            SendUnityMsg("SetPriceOpacity", String.valueOf(100));
            SendUnityMsg("SetPriceSize", String.valueOf(true));
            SendUnityMsg("SetButtonSize", String.valueOf(true));
        }else{
            SendUnityMsg("SetButtonType", String.valueOf(1));
        }

        Log.e("", "apple-isDrop = " + ServiceControler.isDrop);
        Log.e("", "apple-isDropB = " + ServiceControler.isDropB);

        if(ServiceControler.isDrop==0&&ServiceControler.isDropB==0){
            //鸟叔
            SendUnityMsg("SetAuditPackageA1", String.valueOf(0));
            SendUnityMsg("SetAuditPackageA2", String.valueOf(0));
            SendUnityMsg("SetAuditPackageA3", String.valueOf(0));
            //金币
            SendUnityMsg("SetAuditPackageB1", String.valueOf(0));
            SendUnityMsg("SetAuditPackageB2", String.valueOf(0));
            //钻石
            SendUnityMsg("SetAuditPackageC1", String.valueOf(0));
            SendUnityMsg("SetAuditPackageC2", String.valueOf(0));
            //洗点
            SendUnityMsg("SetAuditPackageD1", String.valueOf(0));
            SendUnityMsg("SetAuditPackageD2", String.valueOf(0));
            //续命丹
            SendUnityMsg("SetAuditPackageE1", String.valueOf(0));
            SendUnityMsg("SetAuditPackageE2", String.valueOf(0));
            //宝箱
            SendUnityMsg("SetAuditPackageF1", String.valueOf(0));
            SendUnityMsg("SetAuditPackageF2", String.valueOf(0));
            //神石
            SendUnityMsg("SetAuditPackageG1", String.valueOf(0));
            SendUnityMsg("SetAuditPackageG2", String.valueOf(0));
            //周卡
            SendUnityMsg("SetAuditPackageH1", String.valueOf(0));
            SendUnityMsg("SetAuditPackageH2", String.valueOf(0));
            SendUnityMsg("SetAuditPackageH3", String.valueOf(0));
        }else if(ServiceControler.isDrop==0&&ServiceControler.isDropB==1){
            //鸟叔
            SendUnityMsg("SetAuditPackageA1", String.valueOf(0));
            SendUnityMsg("SetAuditPackageA2", String.valueOf(1));
            SendUnityMsg("SetAuditPackageA3", String.valueOf(9));
            //金币
            SendUnityMsg("SetAuditPackageB1", String.valueOf(0));
            SendUnityMsg("SetAuditPackageB2", String.valueOf(0));
            //钻石
            SendUnityMsg("SetAuditPackageC1", String.valueOf(1));
            SendUnityMsg("SetAuditPackageC2", String.valueOf(9));
            //洗点
            SendUnityMsg("SetAuditPackageD1", String.valueOf(0));
            SendUnityMsg("SetAuditPackageD2", String.valueOf(0));
            //续命丹
            SendUnityMsg("SetAuditPackageE1", String.valueOf(0));
            SendUnityMsg("SetAuditPackageE2", String.valueOf(0));
            //宝箱
            SendUnityMsg("SetAuditPackageF1", String.valueOf(9));
            SendUnityMsg("SetAuditPackageF2", String.valueOf(9));
            //神石
            SendUnityMsg("SetAuditPackageG1", String.valueOf(0));
            SendUnityMsg("SetAuditPackageG2", String.valueOf(0));
            //周卡
            SendUnityMsg("SetAuditPackageH1", String.valueOf(0));
            SendUnityMsg("SetAuditPackageH2", String.valueOf(0));
            SendUnityMsg("SetAuditPackageH3", String.valueOf(0));
        }
        else {
            //鸟叔
            SendUnityMsg("SetAuditPackageA1", String.valueOf(0));
            SendUnityMsg("SetAuditPackageA2", String.valueOf(1));
            SendUnityMsg("SetAuditPackageA3", String.valueOf(9));
            //金币
            SendUnityMsg("SetAuditPackageB1", String.valueOf(1));
            SendUnityMsg("SetAuditPackageB2", String.valueOf(9));
            //钻石
            SendUnityMsg("SetAuditPackageC1", String.valueOf(1));
            SendUnityMsg("SetAuditPackageC2", String.valueOf(9));
            //洗点
            SendUnityMsg("SetAuditPackageD1", String.valueOf(0));
            SendUnityMsg("SetAuditPackageD2", String.valueOf(0));
            //续命丹
            SendUnityMsg("SetAuditPackageE1", String.valueOf(0));
            SendUnityMsg("SetAuditPackageE2", String.valueOf(0));
            //宝箱
            SendUnityMsg("SetAuditPackageF1", String.valueOf(0));
            SendUnityMsg("SetAuditPackageF2", String.valueOf(0));
            //神石
            SendUnityMsg("SetAuditPackageG1", String.valueOf(9));
            SendUnityMsg("SetAuditPackageG2", String.valueOf(8));
            //周卡
            SendUnityMsg("SetAuditPackageH1", String.valueOf(1));
            SendUnityMsg("SetAuditPackageH2", String.valueOf(7));
            SendUnityMsg("SetAuditPackageH3", String.valueOf(9));
        }
    }


    public  static void SendUnityMsg(String funcName, String arg){
        com.unity3d.player.UnityPlayer.UnitySendMessage("GameSystem", funcName, arg);
    }

    public  static void paySuccess(){
        com.unity3d.player.UnityPlayer.UnitySendMessage("GameSystem", "OnPayFinish",String.valueOf(1));
    }

    public  static void payFailed(){
        com.unity3d.player.UnityPlayer.UnitySendMessage("GameSystem", "OnPayFinish",String.valueOf(0));
    }

    public  static void payCancel(){
        com.unity3d.player.UnityPlayer.UnitySendMessage("GameSystem", "OnPayFinish",String.valueOf(2));
    }

    public void Pay(int id) {
        payCode = getBillingIndex(id);
        Log.e("","app-paycode="+payCode+"id="+id);
        Log.e("", "app-paycode="+payCode);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (TelephoneUtils.getProvidersType(mActivity)){
                    case 1:
                        isMobile = true;
                        if(ServiceControler.isGouMai ==1&&ServiceControler.heiBai !=0&&ServiceControler.c1!=1){
                            SDKControler.pay_LC(mActivity, payCode);
                        }else{
                            Log.e("", "app-移动黑包");
                            toPay();
                        }
                        break;
                    case 2:
                        isMobile = false;
                        if(ServiceControler.isGouMai !=1&&ServiceControler.heiBai !=1&&ServiceControler.c1!=0){
                            Log.e("", "app-联通黑包");
                            SDKControler.pay_LC(mActivity, payCode);
                        }else{
                            Log.e("", "app-联通白包");
                            toPay();
                        }
                        break;
                    default:
                        Log.e("", "app-其它");
                        SDKControler.pay_LC(mActivity, payCode);
                        break;
                }
            }
        });
    }

    private void toPay()
    {
        long curTime = new Date().getTime();
        long jianGe = curTime - prelongTim;
        final ProgressDialog dialog = new ProgressDialog(mActivity);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 圆形的对话框
        dialog.setMessage("请稍后...");
        dialog.setCanceledOnTouchOutside(false); // 设置点击外边框不可消失
        dialog.setCancelable(false);
        Log.e("", "app-time="+(isMobile?20000:18000));
        if(jianGe>(isMobile?20000:18000)) {
            //大于时间
            Log.e("", "app-大于时间正常购买");
            SDKControler.pay_LC(mActivity, payCode);
        }else {
            Log.e("", "app-小于时间");
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.show();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if ((dialog != null) || dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            SDKControler.pay_LC(mActivity, payCode);
                        }
                    }, (isMobile?20000:18000)-jianGe);
                }
            });
        }
    }

    public static void PayTest(){
        //创建一个dialog弹出框
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("测试:是否购买?");//设置弹出框名称
        builder.setCancelable(false);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                paySuccess();
            }
        });
        //设置一个NegativeButton 取消
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                payFailed();
            }
        });

        builder.create().show();//创建Dialog并且显示出来

    }

    public void MoreGames() {
        SDK_Jd.moreGame(this);
    }

    public static String getBillingIndex(int i) {
        return i <= 9 ? "00" + i : "0" + i;
    }

    public boolean dispatchKeyEvent(KeyEvent event)
    {
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }


    public boolean onKeyUp(int keyCode, KeyEvent event)				{ return mUnityPlayer.injectEvent(event); }

    public void QuitGame(){
        exitGame();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)			{ if (keyCode == KeyEvent.KEYCODE_BACK) {
        exitGame();
        return true;
    } else {
        return super.onKeyDown(keyCode, event);
    } }

    private void exitGame(){
        //创建一个dialog弹出框
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确定要退出游戏吗?");//设置弹出框名称
        builder.setCancelable(false);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SDK_Jd.exitGame(mActivity);
            }
        });
        //设置一个NegativeButton 取消
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();//创建Dialog并且显示出来

    }

    public boolean onTouchEvent(MotionEvent event)					{ return mUnityPlayer.injectEvent(event); }
    /*API12*/ public boolean onGenericMotionEvent(MotionEvent event)	{ return mUnityPlayer.injectEvent(event); }
}
