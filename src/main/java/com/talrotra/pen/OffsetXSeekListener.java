package com.talrotra.pen;

/** The guide lines' X offset (y_seek, -50..50). */
public class OffsetXSeekListener extends SeekValueListener {
    public OffsetXSeekListener(EightBallPoolOverlay overlay) {
        super(overlay, overlay.settingsPanel, R.id.y_seek_value);
    }

    @Override
    protected void store(int progress) {
        overlay.settings.offsetX = (byte) (progress + 50);
    }
}
