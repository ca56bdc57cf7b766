package analytics;

import android.view.View;

import com.talrotra.pen.EightBallPoolOverlay;
import com.talrotra.pen.R;

/** 0 cueBallEnabled, 1 bankShot, 2 cueLine, 3 pocketLines. */
public class SwitchListenerD extends SwitchListener {
    public SwitchListenerD(EightBallPoolOverlay overlay, int index) {
        super(overlay, index);
    }

    @Override
    protected void set(boolean checked) {
        switch (index) {
            case 0:
                overlay.settings.cueBallEnabled = checked;
                break;
            case 1:
                overlay.settings.bankShot = checked;
                break;
            case 2:
                overlay.settings.cueLine = checked;
                break;
            case 3:
                overlay.settings.pocketLines = checked;
                overlay.mainPanel.findViewById(R.id.power_mail).setVisibility(checked ? View.VISIBLE : View.GONE);
                break;
        }
    }
}
