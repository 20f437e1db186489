/*
 * Makes the app wait for a one-time privacy consent. Agreeing writes "1" under the key
 * "UserPrivacyHYZMW" in the private "CQHYZMW" preferences and then replaces this screen with the
 * splash. EntryTest reads that same file and key, so renaming either one breaks the gate.
 */
package wscq.quick.com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Shows the privacy agreement. Agree stores the consent that PermissionActivity reads and opens
 * SplashActivity; refuse finishes without storing it, so the next start asks again.
 */
public class PrivacyActive extends Activity {

    @Override
    protected void onCreate(Bundle ins) {
        super.onCreate(ins);
        setContentView(R.layout.privacy);
        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //同意隐私协议，保存后进入闪屏
                getApplicationContext().getSharedPreferences("CQHYZMW", Context.MODE_PRIVATE)
                        .edit().putString("UserPrivacyHYZMW", "1").apply();
                // apply() writes to disk in the background, but the new value is visible in memory
                // at once. The launcher gate therefore sees the consent if it runs again in this
                // process.
                startActivity(new Intent(PrivacyActive.this, SplashActivity.class));
                // Finishing takes this screen off the back stack, so Back from the splash can't
                // return to the agreement.
                finish();
            }
        });
        findViewById(R.id.refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is written and nothing is started. If this is the only screen, the app
                // simply closes.
                finish();
            }
        });
    }
}
