package analytics;

import android.widget.CompoundButton;

import com.talrotra.pen.EightBallPoolOverlay;

/** A switch of the main panel: its index picks the setting; the settings are then applied. */
public abstract class SwitchListener implements CompoundButton.OnCheckedChangeListener {
    protected final EightBallPoolOverlay overlay;
    protected final int index;

    protected SwitchListener(EightBallPoolOverlay overlay, int index) {
        this.overlay = overlay;
        this.index = index;
    }

    protected abstract void set(boolean checked);

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        set(checked);
        overlay.applySettings();
    }
}
