package com.talrotra.pen;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: runs the app under Robolectric, its host here, for host.seconds (default 30) while
 * the game's side plays, then saves a PNG of each window shown to target/screens. See README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "land")
public class AppHost {
    @Test
    public void run() throws Exception {
        EightBallPoolOverlay service = ServiceHost.start();
        System.out.println("overlay listening on port 8080");
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("host.seconds", 30);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        save(dir, "collapsed_panel", service.collapsedPanel);
        save(dir, "main_panel", service.mainPanel);
        save(dir, "settings_panel", service.settingsPanel);
        save(dir, "canvas", service.overlayCanvas);
        save(dir, "floating_button", service.floatingButton);
        ServiceHost.stop(service);
    }

    private static void save(File dir, String name, View window) throws Exception {
        if (window == null || window.getVisibility() != View.VISIBLE || window.getWidth() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(27, 94, 32)); // the table behind the overlay
        window.draw(new Canvas(bitmap));
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
