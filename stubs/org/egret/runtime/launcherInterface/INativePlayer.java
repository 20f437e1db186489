/* Stand-in for the Egret native engine, which no registry serves: only what the app calls. */
package org.egret.runtime.launcherInterface;

public interface INativePlayer {
    /** A name the game's JavaScript calls; it hands over one string. */
    interface INativeInterface {
        void callback(String message);
    }
}
