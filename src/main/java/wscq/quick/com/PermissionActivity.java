/*
 * Startup gate that opens the splash screen when a privacy flag is already stored in preferences,
 * and otherwise opens the privacy page. It finishes itself in both cases, so back never returns
 * here.
 */
package wscq.quick.com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;

public class PermissionActivity extends Activity {

    private static final int PERMISSIONS_REQUEST_CODE = 1;
	private String pfid = "24";
    //已同意隐私协议则直接启动StartSplashActivity，否则打开隐私协议页面并结束当前页面
    @Override
    protected void onCreate(Bundle ins) {
        // 隐藏软键盘
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.onCreate(ins);
		// Reads the flag from app-private preferences; an absent key yields the empty-string
		// default.
		SharedPreferences preferences = getApplicationContext().getSharedPreferences("CQHYZMW", Context.MODE_PRIVATE);
        String userprivacy = preferences.getString("UserPrivacyHYZMW", "");
        if (userprivacy != "") {
            //有数据，已填
			StartSplashActivity();
        } else {
            startActivity(new Intent(this, PrivacyActive.class));

            finish();
        }		
    }
    /**
     * Launches SplashActivity, then finishes so this activity leaves the back stack.
     */
    public void StartSplashActivity(){
		startActivity(new Intent(this,SplashActivity.class));
        finish();
	}

}
