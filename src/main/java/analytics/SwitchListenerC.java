package analytics;

import com.talrotra.pen.EightBallPoolOverlay;

/** 0 pocketGuide, 1 ghostBall, 2 autoAim, 3 reflectGuide. */
public class SwitchListenerC extends SwitchListener {
    public SwitchListenerC(int index, EightBallPoolOverlay overlay) {
        super(overlay, index);
    }

    @Override
    protected void set(boolean checked) {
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
    }
}
