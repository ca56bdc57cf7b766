package com.talrotra.pen;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

/** The confirm window of the custom auto-play mode; its button counts down once a second. */
public class PromptDialog {
    public interface Callback {
    }

    public final WindowManager windowManager;
    public final EightBallPoolOverlay overlay;
    public View dialogView;
    public String template = "Turn custom mode on (*)";
    public int count = 5;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PromptDialog(WindowManager windowManager, EightBallPoolOverlay overlay, Callback callback) {
        this.windowManager = windowManager;
        this.overlay = overlay;
    }

    public void show() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                count--;
                ((Button) dialogView.findViewById(R.id.message_text)).setText(template.replace("*", "" + count));
                if (count > 0) {
                    handler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }
}
