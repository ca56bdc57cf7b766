package analytics;

import com.talrotra.pen.EightBallPoolOverlay;

/** Posted once the player figures are in: sends the current settings to the game. */
public class DelayedAction implements Runnable {
    private final EightBallPoolOverlay overlay;

    public DelayedAction(int action, EightBallPoolOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        overlay.applySettings();
    }
}
