/*
 * Shows the splash layout and asks for runtime permissions, whose list depends on the SDK level.
 * Through proceedAfterDelay it posts a SplashNavigator to run 100 ms later. checkLogin picks the
 * next screen from the stored login id: LoginActivity when the id is empty, HomeActivity
 * otherwise. The splash finishes in either case.
 */
package com.zalrano.superluckymatka;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import app.ui.handlers.SplashNavigator;

import data.SessionManager;

import androidx.core.app.ActivityCompat;

public class SplashActivity extends BaseActivity {


    public String loginId;
    public String mobile;
    public ProgressDialog p;
    public static final int defaultCode = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ImageView imageViewSplash = (ImageView) findViewById(R.id.imageView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // permissions is an inherited field; request code 1 is passed with it below.
            permissions = new String[]{ android.Manifest.permission.INTERNET, android.Manifest.permission.POST_NOTIFICATIONS };
        } else {
            permissions = new String[]{ android.Manifest.permission.INTERNET };
        }

        ActivityCompat.requestPermissions(this, permissions, 1);
    }

    @Override
    public void proceedAfterDelay()
    {
        // Handler() binds to the calling thread's Looper, so the navigator runs on that thread
        // after 100 milliseconds.
        new Handler().postDelayed(new SplashNavigator(SplashActivity.this), 100L);
    }

    public static void checkLogin(SplashActivity activity) {
        android.util.Log.d("Satta", "checklogin");
        android.util.Log.d("Satta", "loginididi" + SessionManager.getLoginId(activity.getApplicationContext()));
        // getLoginId must not return null here, since length() is called on it directly; an empty
        // string sends the user to log in.
        if (SessionManager.getLoginId(activity.getApplicationContext()).length() == 0) {
            android.util.Log.d("Satta", "In if condition");
            Intent mDashIntent = new Intent(activity.getApplicationContext(), LoginActivity.class);
            activity.startActivity(mDashIntent);
            activity.finish();
            return;
        } else {
            android.util.Log.d("Satta", "In else condition");
            Intent mDashIntent = new Intent(activity.getApplicationContext(), HomeActivity.class);
            activity.startActivity(mDashIntent);
            activity.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(p!=null && p.isShowing()){
            p.dismiss();
        }
        p=null;
    }
}
