package analytics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talrotra.pen.EightBallPoolOverlay;
import com.talrotra.pen.R;

/** 0 aimEnabled, 1 trajectoryEnabled, 2 alternateBall, 3 extraLine. */
public class SwitchListenerA extends SwitchListener {
    public SwitchListenerA(EightBallPoolOverlay overlay, int index) {
        super(overlay, index);
    }

    @Override
    protected void set(boolean checked) {
        switch (index) {
            case 0:
                overlay.settings.aimEnabled = checked;
                break;
            case 1:
                overlay.settings.trajectoryEnabled = checked;
                break;
            case 2:
                overlay.settings.alternateBall = checked;
                if (overlay.floatingButton != null) {
                    ViewGroup layout = overlay.floatingButton.findViewById(R.id.floatingButton);
                    for (int i = 0; i < layout.getChildCount(); i++) {
                        View child = layout.getChildAt(i);
                        if (!(child instanceof ImageView)) {
                            child.setVisibility(checked ? View.GONE : View.VISIBLE);
                        }
                    }
                }
                break;
            case 3:
                overlay.settings.extraLine = checked;
                break;
        }
    }
}
