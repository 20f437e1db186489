/*
 * Robolectric checks of the start chain. The package's launch intent must name PermissionActivity.
 * That activity must forward to PrivacyActive while no consent is stored and to SplashActivity
 * once it is. Each hand-off is judged by two things: the next intent the screen started and
 * whether it is finishing. The preference file and key here must match the ones PrivacyActive
 * writes, or the tests read a different store.
 */
package wscq.quick.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The entry gate, privacy consent and the splash. */
@RunWith(RobolectricTestRunner.class)
public class EntryTest {

    /**
     * Robolectric gives each test a fresh application, so the consent preferences start empty in
     * every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private SharedPreferences consent() {
        return app.getSharedPreferences("CQHYZMW", Context.MODE_PRIVATE);
    }

    private static void assertHandsOn(Activity from, Class<?> to) {
        // getNextStartedActivity removes the intent it returns from the shadow's queue. If nothing
        // was started it returns null, and this line throws instead of giving an assertion
        // message.
        assertEquals(to.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        assertTrue(from.isFinishing());
    }

    @Test
    public void launcherGateOpensPrivacyUntilConsentIsStored() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(PermissionActivity.class.getName(), launch.getComponent().getClassName());
        assertHandsOn(Robolectric.buildActivity(PermissionActivity.class, launch).setup().get(), PrivacyActive.class);

        // commit() writes synchronously, so the consent is stored before the second
        // PermissionActivity is built.
        consent().edit().putString("UserPrivacyHYZMW", "1").commit();
        assertHandsOn(Robolectric.buildActivity(PermissionActivity.class).setup().get(), SplashActivity.class);
    }

    @Test
    public void agreeStoresConsentAndGoesOn() {
        PrivacyActive privacy = Robolectric.buildActivity(PrivacyActive.class).setup().get();
        privacy.findViewById(R.id.agree).performClick();
        assertHandsOn(privacy, SplashActivity.class);
        // The consent stored by the agree click is what lets a new PermissionActivity skip the
        // privacy screen.
        assertHandsOn(Robolectric.buildActivity(PermissionActivity.class).setup().get(), SplashActivity.class);
    }

    @Test
    public void refuseLeavesWithoutConsent() {
        PrivacyActive privacy = Robolectric.buildActivity(PrivacyActive.class).setup().get();
        privacy.findViewById(R.id.refuse).performClick();
        assertTrue(privacy.isFinishing());
        assertNull(shadowOf(privacy).getNextStartedActivity());
        // The empty-string default is only returned when the key is absent, so this proves refuse
        // wrote nothing.
        assertEquals("", consent().getString("UserPrivacyHYZMW", ""));
    }

    @Test
    public void splashHandsOnToMainActivity() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds matches the splash's 2000 ms delay exactly. Any shorter idle leaves the
        // hand-off pending, and the assertion below fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertHandsOn(splash, MainActivity.class);
    }
}
