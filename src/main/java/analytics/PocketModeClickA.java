package analytics;

import android.view.View;

import com.talrotra.pen.EightBallPoolOverlay;

/** A pocket-mode button: the overlay picks the mode from the clicked view. */
public class PocketModeClickA implements View.OnClickListener {
    private final EightBallPoolOverlay overlay;

    public PocketModeClickA(int mode, EightBallPoolOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onClick(View v) {
        overlay.selectPocketMode(v);
    }
}
