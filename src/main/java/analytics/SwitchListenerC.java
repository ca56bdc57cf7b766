package analytics;

import android.widget.CompoundButton;

import com.talrotra.pen.EightBallPoolOverlay;

/** 0 pocketGuide, 1 ghostBall, 2 autoAim, 3 reflectGuide. */
public class SwitchListenerC implements CompoundButton.OnCheckedChangeListener {
    private final int index;
    private final EightBallPoolOverlay overlay;

    public SwitchListenerC(int index, EightBallPoolOverlay overlay) {
        this.index = index;
        this.overlay = overlay;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (index) {
            case 0:
                overlay.settings.pocketGuide = checked;
                break;
            case 1:
                overlay.settings.ghostBall = checked;
                break;
            case 2:
                overlay.settings.autoAim = checked;
                break;
            case 3:
                overlay.settings.reflectGuide = checked;
                break;
        }
        overlay.applySettings();
    }
}
