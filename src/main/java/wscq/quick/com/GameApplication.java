/*
 * Application subclass whose onCreate only defers to the QuickSDK base application.
 */
package wscq.quick.com;

import com.quicksdk.QuickSdkApplication;

public class GameApplication extends QuickSdkApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
