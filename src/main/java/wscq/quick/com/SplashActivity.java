/*
 * Holds the splash layout, then uses a delayed main-thread callback to replace itself with
 * MainActivity.
 */
package wscq.quick.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

/**
 * Shows the splash for two seconds, then opens MainActivity and finishes.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle ins) {
        super.onCreate(ins);
        setContentView(R.layout.splash);
        // With no argument, new Handler() binds to the looper of the thread running onCreate,
        // which is the main one. Tests reach the callback by advancing that looper.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        }, 2000);
    }
}
