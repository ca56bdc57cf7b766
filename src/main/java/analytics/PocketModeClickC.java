package analytics;

import com.talrotra.pen.EightBallPoolOverlay;

public class PocketModeClickC extends PocketModeClickA {
    public PocketModeClickC(int mode, EightBallPoolOverlay overlay) {
        super(mode, overlay);
    }
}
