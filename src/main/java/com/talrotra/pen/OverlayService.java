package com.talrotra.pen;

import android.app.Service;
import android.view.View;
import android.view.WindowManager;

/** Base of the overlay services: the window manager, the socket server and the collapsed panel. */
public abstract class OverlayService extends Service {

    public static final class ScreenSize {
        public int width;
        public int height;

        public ScreenSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public String keyPrefix;
    public SocketServer server;
    public WindowManager windowManager;
    public View collapsedPanel;
    public WindowManager.LayoutParams collapsedParams;
    public boolean dragging;

    /** Called when the collapsed panel was dragged to a new place. */
    public abstract void onSettingsChanged(ScreenSize screenSize);

    public abstract void showMainView();

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (collapsedPanel != null) {
            windowManager.removeView(collapsedPanel);
        }
    }
}
