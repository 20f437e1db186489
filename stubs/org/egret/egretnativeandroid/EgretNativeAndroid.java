/*
 * Stand-in for the Egret native engine, which no registry serves. It renders nothing: it keeps the
 * page it was given, what the app registers and what the app sends to the game, so that a run can
 * play the game's JavaScript side.
 */
package org.egret.egretnativeandroid;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EgretNativeAndroid {
    private static final String TAG = "EgretNativeAndroid";

    public static class Config {
        public boolean showFPS;
        public int fpsLogTime;
        public boolean disableNativeRender;
        public boolean clearCache;
        public long loadingTimeout;
        public boolean immersiveMode;
        public boolean useCutout;
    }

    public final Config config = new Config();
    private final Context context;
    private final Map<String, INativePlayer.INativeInterface> externalInterfaces = new HashMap<>();
    private final List<String> sentToGame = new ArrayList<>();
    private FrameLayout rootFrameLayout;
    private String url;
    private boolean paused;
    private boolean exited;

    public EgretNativeAndroid(Context context) {
        this.context = context;
    }

    /** True when the device reports OpenGL ES 2.0 or later. */
    public boolean checkGlEsVersion() {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return activityManager.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
    }

    /**
     * This only stores the URL and reports whether it is non-empty, whereas the Egret engine loads
     * and runs the game from it.
     */
    public boolean initialize(String url) {
        this.url = url;
        return url != null && !url.isEmpty();
    }

    public FrameLayout getRootFrameLayout() {
        if (rootFrameLayout == null) {
            rootFrameLayout = new FrameLayout(context);
        }
        return rootFrameLayout;
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface callback) {
        externalInterfaces.put(name, callback);
    }

    /** What the game's JavaScript reaches when it calls the name. */
    public INativePlayer.INativeInterface getExternalInterface(String name) {
        return externalInterfaces.get(name);
    }

    /** A call to the game: kept in order as "name:message". */
    public void callExternalInterface(String name, String message) {
        // This only logs and records the call, whereas the engine passes it on to the game's
        // JavaScript.
        Log.d(TAG, "to game " + name + ": " + message);
        sentToGame.add(name + ":" + message);
    }

    public List<String> getSentToGame() {
        return sentToGame;
    }

    public String getUrl() {
        return url;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    public void exitGame() {
        // Exiting, pausing and resuming only set flags here; the engine itself stops or suspends
        // the running game.
        exited = true;
    }

    public boolean isExited() {
        return exited;
    }
}
