package wscq.quick.com;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** MainActivity as SplashActivity starts it, with the test playing the game's side. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The controller is kept so tests can drive pause and resume after setup.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private EgretNativeAndroid engine;

    private void start() {
        Launch.supportGlEs2();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device42");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // This reads the field by the name "nativeAndroid", so renaming that field in MainActivity
        // breaks every test that calls start().
        engine = ReflectionHelpers.getField(activity, "nativeAndroid");
    }

    /** The game's JavaScript calling a name that MainActivity registered. */
    private void game(String name, String message) {
        // getExternalInterface returns null for a name MainActivity never registered, so such a
        // call fails here with a NullPointerException.
        engine.getExternalInterface(name).callback(message);
    }

    private List<String> heard() {
        // The stub hands back its own list, not a copy, so later sends also show up in a list
        // already fetched.
        return engine.getSentToGame();
    }

    @After
    public void resetChannel() {
        // The Extend singleton can outlive one test, so the channel type is put back to 0 for the
        // next one.
        Extend.getInstance().setChannelType(0);
    }

    @Test
    public void gameStartsInTheEngine() {
        Extend.getInstance().setChannelType(7);
        start();
        // The channel type set before start() shows up as the agent parameter, which is QKWSCQ_7
        // for channel 7. pfid and loginType stay fixed.
        assertEquals("file://assets/game/index.html?pfid=24&loginType=2&agent=QKWSCQ_7", engine.getUrl());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(engine.getRootFrameLayout(), content.getChildAt(0));
        ProgressBar bar = activity.findViewById(R.id.progress_bar);
        // The single child is the loading overlay holding the progress bar. It stays until the
        // game calls hideLoadingView.
        assertEquals(1, engine.getRootFrameLayout().getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds after setup, the bar has been moved to 30.
        assertEquals(30, bar.getProgress());
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals(Arrays.asList("onInitializeComplete:"), heard());

        QuickSDK.getInstance().getInitNotifier().onFailed("init failed", "");
        // An init failure also sends onInitializeComplete, so the game is told either way.
        assertEquals(Arrays.asList("onInitializeComplete:", "onInitializeComplete:"), heard());
    }

    @Test
    public void deviceWithoutGlEs2GetsNoGame() {
        // There is no supportGlEs2 call here, so the engine's check fails. MainActivity then only
        // toasts, and never sets a URL or registers callbacks.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("This device does not support OpenGL ES 2.0.", ShadowToast.getTextOfLatestToast());
        EgretNativeAndroid engine = ReflectionHelpers.getField(activity, "nativeAndroid");
        assertNull(engine.getUrl());
        assertNull(engine.getExternalInterface("initializationSDK"));
    }

    @Test
    public void hideLoadingViewFillsTheBarThenRemovesTheOverlay() {
        start();
        ProgressBar bar = activity.findViewById(R.id.progress_bar);
        game("hideLoadingView", "");
        assertEquals(100, bar.getProgress());
        // At 999 ms the overlay is still there. After one more second, 1999 ms in total, it is
        // gone, so removal falls between those two points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(1, engine.getRootFrameLayout().getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, engine.getRootFrameLayout().getChildCount());
        assertEquals(100, bar.getProgress());
    }

    @Test
    public void loginSendsTheUidAndRetriesOnCancelOrFailure() {
        start();
        game("onClickLogin", "");
        game("initializationSDK", "");
        // Each login that reaches the game carries device42. The assertion fixes the count at
        // three across these five events, so adding or removing a login path changes it.
        QuickSDK.getInstance().getLoginNotifier().onCancel();
        QuickSDK.getInstance().getLoginNotifier().onFailed("failed", "");
        QuickSDK.getInstance().getLoginNotifier().onSuccess(null);
        assertEquals(Arrays.asList("onInitializeComplete:", "onQuickLogin:device42", "onQuickLogin:device42",
                "onQuickLogin:device42"), heard());
    }

    @Test
    public void logoutAndSwitchAccountReachTheGame() {
        start();
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
        UserInfo other = new UserInfo();
        other.setUID("u2");
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(other);
        // Logout reaches the game as onLogout with "1003", while an account switch sends the new
        // uid as the message.
        assertEquals(Arrays.asList("onInitializeComplete:", "onLogout:1003", "onLogout:u2"), heard());
    }

    @Test
    public void roleReportPassesCreateOnlyForDataType12() {
        start();
        game("reportInfo", "{\"serverID\":\"1\",\"roleName\":\"myName\",\"roleID\":\"r9\",\"roleLevel\":\"10\",\"dataType\":\"12\"}");
        // dataType "12" passes isCreate true. The second report, with dataType "3", passes false.
        assertTrue(User.getInstance().isCreateRole());
        assertEquals("r9", User.getInstance().getGameRoleInfo().getGameRoleID());
        assertEquals("myName", User.getInstance().getGameRoleInfo().getGameRoleName());
        game("reportInfo", "{\"roleID\":\"r9\",\"dataType\":\"3\"}");
        assertFalse(User.getInstance().isCreateRole());
    }

    @Test
    public void payHandsTheOrderToPayment() {
        Extend.getInstance().setChannelType(24);
        start();
        String json = "{\"serverId\":\"1\",\"actorname\":\"me\",\"gameExtra\":\"11\",\"level\":\"10\","
                + "\"classify\":\"2\",\"productName\":\"gems\",\"numberId\":\"3\",\"amount\":\"6\",\"productId\":\"p6\"}";
        game("onClickPay", json);
        OrderInfo order = Payment.getInstance().getOrderInfo();
        // The order id must be 32 lowercase hex characters.
        assertTrue(order.getCpOrderID().matches("[0-9a-f]{32}"));
        assertEquals("gems", order.getGoodsName());
        assertEquals(3, order.getCount());
        assertEquals(6, order.getAmount());
        assertEquals("p6", order.getGoodsID());
        assertEquals(json, order.getExtrasParams());
        assertEquals("0", order.getGoodsDesc());
        // The role id comes from gameExtra, not from any roleID field. The role name and server
        // come from actorname and serverId.
        assertEquals("11", Payment.getInstance().getRoleInfo().getGameRoleID());
        assertEquals("me", Payment.getInstance().getRoleInfo().getGameRoleName());
        assertEquals("1", Payment.getInstance().getRoleInfo().getServerID());
        assertEquals(Arrays.asList("onInitializeComplete:"), heard());
    }

    @Test
    public void payClassify1CountsByTenAndDescribesByProductName() {
        start();
        game("onClickPay", "{\"classify\":\"1\",\"元宝\":\"ingots\",\"count\":\"60\",\"productName\":\"pack\",\"amount\":\"6\"}");
        OrderInfo order = Payment.getInstance().getOrderInfo();
        assertEquals("ingots", order.getGoodsName());
        // With classify 1, the count is the JSON count divided by ten (60 gives 6). The name comes
        // from the "元宝" key and the description from productName. With classify 2 in the previous
        // test, the count is numberId as is and the description is "0".
        assertEquals(6, order.getCount());
        assertEquals("pack", order.getGoodsDesc());
    }

    @Test
    public void exitGameConfirmsThenLeaves() {
        start();
        game("onExitGame", "");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button only closes the dialog; the activity stays.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(activity.isFinishing());
        game("onExitGame", "");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Exit work after the positive button runs through the main looper, so it is drained
        // before checking.
        shadowOf(Looper.getMainLooper()).idle();
        // Leaving sends onLogout with an empty message, then exits the engine and finishes the
        // activity.
        assertEquals(Arrays.asList("onInitializeComplete:", "onLogout:"), heard());
        assertTrue(engine.isExited());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyGoesStraightToExit() {
        start();
        // onKeyDown returns false for Back, yet the activity exits at once with no confirmation
        // dialog.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(engine.isExited());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sendToNativeEchoesOnSendToJs() {
        start();
        game("sendToNative", "hello");
        // Index 1 is used because index 0 is always the onInitializeComplete from start-up.
        assertEquals("sendToJS:Get message: hello", heard().get(1));
    }

    @Test
    public void openUrlStartsActionView() {
        start();
        game("@openUrl", "https://example.org/page");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/page", intent.getDataString());
    }

    @Test
    public void engineReportsAreOnlyLogged() {
        start();
        game("@onState", "{\"state\":\"running\"}");
        game("@onState", "not json");
        game("@onError", "e");
        game("@onJSError", "e");
        // Only the start-up message is present, so these reports send nothing back. The non-JSON
        // state does not throw either.
        assertEquals(1, heard().size());
    }

    @Test
    public void wakeLockAndEngineFollowTheLifecycle() {
        start();
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        // The wake lock is held while the activity is resumed and released on pause. The engine's
        // paused flag follows the same two calls.
        assertTrue(lock.isHeld());
        assertFalse(engine.isPaused());
        controller.pause();
        assertFalse(lock.isHeld());
        assertTrue(engine.isPaused());
        controller.resume();
        assertTrue(lock.isHeld());
        assertFalse(engine.isPaused());
    }
}
