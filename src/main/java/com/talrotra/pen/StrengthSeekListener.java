package com.talrotra.pen;

/** The line strength slider (zoom_slider). */
public class StrengthSeekListener extends SeekValueListener {
    public StrengthSeekListener(EightBallPoolOverlay overlay) {
        super(overlay, overlay.mainPanel, R.id.zoom_value_text);
    }

    @Override
    protected void store(int progress) {
        overlay.settings.strengthLevel = (byte) progress;
    }
}
