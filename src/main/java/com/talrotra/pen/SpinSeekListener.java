package com.talrotra.pen;

/** The spin slider (sync_rate). */
public class SpinSeekListener extends SeekValueListener {
    public SpinSeekListener(EightBallPoolOverlay overlay) {
        super(overlay, overlay.mainPanel, R.id.sync_value_text);
    }

    @Override
    protected void store(int progress) {
        overlay.settings.spinLevel = (byte) progress;
    }
}
