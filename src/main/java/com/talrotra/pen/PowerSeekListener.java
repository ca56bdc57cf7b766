package com.talrotra.pen;

/** The power slider (skip_rate). */
public class PowerSeekListener extends SeekValueListener {
    public PowerSeekListener(EightBallPoolOverlay overlay) {
        super(overlay, overlay.mainPanel, R.id.skip_value_text);
    }

    @Override
    protected void store(int progress) {
        overlay.settings.powerLevel = (byte) progress;
    }
}
