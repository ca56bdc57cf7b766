package analytics;

import com.talrotra.pen.EightBallPoolOverlay;

public class PocketModeClickB extends PocketModeClickA {
    public PocketModeClickB(int mode, EightBallPoolOverlay overlay) {
        super(mode, overlay);
    }
}
