package com.syvovel.dl3hxkp;

import android.content.Context;
import android.util.Log;

import com.SyriTo.SDK_HuaWei_pay;
import com.secneo.mmb.Helper;
import com.unicom.shield.UnicomApplicationWrapper;

public class MyApplication extends UnicomApplicationWrapper{
	@Override  
     protected void attachBaseContext(Context base) {  
         super.attachBaseContext(base);  
         Helper.install(MyApplication.this);  
    }

    @Override
    public void onCreate() {
        Log.e("","app-\ufffd\ufffd\ufffd\ufffdStartApplication:onCreate\ufffd\ufffd\ufffd\ufffd");
        super.onCreate();

        try{
            System.loadLibrary("megjb");
            Log.e("","app-StartApplication:onCreate1");
            System.loadLibrary("gugame108");
            Log.e("","app-StartApplication:onCreate2");
            SDK_HuaWei_pay.init(this);
        }catch (Exception e){
            e.printStackTrace();
        }
        Log.e("","app-StartApplication:onCreate\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
    }
}
