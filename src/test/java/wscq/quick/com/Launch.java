/*
 * Runs the app the way a launcher would. It resolves the package's launch intent, builds and sets
 * up the activity that intent names, and runs the main looper for three seconds. It then follows
 * the next intent that activity started, repeating until a screen starts nothing. The printed
 * lines trace the path taken. supportGlEs2 is shared with MainActivityTest so that the engine's GL
 * check passes.
 */
package wscq.quick.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: runs the app as a phone's launcher does, on a device with OpenGL ES
 * 2.0, starting each activity that the showing one starts until none is started.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /** A device that reports OpenGL ES 2.0, as the engine needs. */
    static void supportGlEs2() {
        ConfigurationInfo info = new ConfigurationInfo();
        // reqGlEsVersion holds the major version in its high 16 bits and the minor version in the
        // low 16. So 0x20000 means 2.0, exactly the threshold the engine stub's checkGlEsVersion
        // compares against.
        info.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
    }

    @Test
    public void start() throws Exception {
        supportGlEs2();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            System.out.println("Showing: " + screen.getSimpleName());
            // Three seconds covers the splash's 2000 ms delay. A screen that starts its successor
            // later than that ends the loop early.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Only the first intent a screen started is followed. When it is null the loop and the
            // run end.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }
}
