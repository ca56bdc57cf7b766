/*
 * Android service that loads overlay settings from the app's private preferences when it is
 * created, then starts a background task. Whenever settings are saved, they go two ways: a
 * six-byte snapshot is handed to the task on a new thread, and each value is written to the
 * preferences. Closing the maximized view switches back to the mini view at its saved position.
 * Destruction removes the overlay view and cancels the task.
 */
package com.talrotra.pen;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;
import e5.StateWriter;

public class Overlay extends Service implements BackgroundTask.ClickListener {

    public final class Settings {
        public boolean showHandle, showCloseButton, locked, autoHide;
        /**
         * Both are stored as ints and cast back to byte on load, so the default of 100 survives,
         * but only values from -128 to 127 round-trip.
         */
        public byte size, opacity;
    }

    public WindowManager windowManager;
    public View overlayView;
    public boolean maximized, moving;
    /**
     * Position that onClose moves the overlay back to; both are 0 unless set elsewhere.
     */
    public int savedX, savedY;
    public BackgroundTask loader;
    public WindowManager.LayoutParams layoutParams;
    public Settings settings = new Settings();

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    // Sends the current settings to the background task and stores them in the preferences.
    public final void saveSettings() {
        // Byte order is the four flags as 1 or 0, then opacity, then size, which matches the
        // preference keys "0" to "5".
        byte[] state = new byte[]{
                (byte) (settings.showHandle ? 1 : 0),
                (byte) (settings.showCloseButton ? 1 : 0),
                (byte) (settings.locked ? 1 : 0),
                (byte) (settings.autoHide ? 1 : 0),
                settings.opacity,
                settings.size
        };
        // The snapshot is sent from a separate thread, so nothing orders it against the preference
        // write below.
        new Thread(new StateWriter(loader, state)).start();
        SharedPreferences.Editor edit = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE).edit();
        edit.putBoolean("0", settings.showHandle);
        edit.putBoolean("1", settings.showCloseButton);
        edit.putBoolean("2", settings.locked);
        edit.putBoolean("3", settings.autoHide);
        edit.putInt("4", settings.opacity);
        edit.putInt("5", settings.size);
        edit.apply();
    }

    /**
     * Needs overlayView and layoutParams set, because the view is hidden and moved without any
     * null check.
     */
    public void onClose(View v) {
        overlayView.findViewById(R.id.max).setVisibility(View.GONE);
        overlayView.findViewById(R.id.mini).setVisibility(View.VISIBLE);
        layoutParams.x = savedX;
        layoutParams.y = savedY;
        windowManager.updateViewLayout(overlayView, layoutParams);
        maximized = false;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Defaults when a key is absent: handle, close button and auto-hide on, unlocked, opacity
        // and size 100.
        Settings loaded = new Settings();
        SharedPreferences s = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE);
        loaded.showHandle = s.getBoolean("0", true);
        loaded.showCloseButton = s.getBoolean("1", true);
        loaded.locked = s.getBoolean("2", false);
        loaded.autoHide = s.getBoolean("3", true);
        loaded.opacity = (byte) s.getInt("4", 100);
        loaded.size = (byte) s.getInt("5", 100);
        settings = loaded;
        loader = new BackgroundTask(this);
        loader.execute();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The view is removed only when one exists.
        if (overlayView != null)
            windowManager.removeView(overlayView);
        if (loader != null)
            loader.cancel(true);
    }
}
