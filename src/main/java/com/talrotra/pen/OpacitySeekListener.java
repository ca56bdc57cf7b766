package com.talrotra.pen;

/** The opacity slider (visibility_slider). */
public class OpacitySeekListener extends SeekValueListener {
    public OpacitySeekListener(EightBallPoolOverlay overlay) {
        super(overlay, overlay.mainPanel, R.id.visibility_value_text);
    }

    @Override
    protected void store(int progress) {
        overlay.settings.opacity = (byte) progress;
    }
}
