package analytics;

import android.view.View;
import android.widget.CompoundButton;

import com.talrotra.pen.EightBallPoolOverlay;
import com.talrotra.pen.R;

/** 0 cueBallEnabled, 1 bankShot, 2 cueLine, 3 pocketLines. */
public class SwitchListenerD implements CompoundButton.OnCheckedChangeListener {
    private final EightBallPoolOverlay overlay;
    private final int index;

    public SwitchListenerD(EightBallPoolOverlay overlay, int index) {
        this.overlay = overlay;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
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
        overlay.applySettings();
    }
}
