package analytics;

import android.view.View;

import com.talrotra.pen.EightBallPoolOverlay;
import com.talrotra.pen.R;

/** 0 powerEnabled, 1 lineGuideEnabled, 2 floatingButtonEnabled, 3 aimPath. */
public class SwitchListenerB extends SwitchListener {
    public SwitchListenerB(EightBallPoolOverlay overlay, int index) {
        super(overlay, index);
    }

    @Override
    protected void set(boolean checked) {
        switch (index) {
            case 0:
                overlay.settings.powerEnabled = checked;
                if (overlay.floatingButton != null) {
                    overlay.floatingButton.findViewById(R.id.powerIcon).setVisibility(checked ? View.VISIBLE : View.GONE);
                }
                break;
            case 1:
                overlay.settings.lineGuideEnabled = checked;
                break;
            case 2:
                overlay.settings.floatingButtonEnabled = checked;
                if (overlay.floatingButton != null) {
                    overlay.floatingButton.setVisibility(checked ? View.VISIBLE : View.GONE);
                } else if (checked && overlay.stage >= 3) {
                    overlay.showFloatingButton();
                }
                break;
            case 3:
                overlay.settings.aimPath = checked;
                break;
        }
    }
}
