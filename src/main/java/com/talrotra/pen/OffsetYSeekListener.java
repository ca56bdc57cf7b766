package com.talrotra.pen;

/** The guide lines' Y offset (x_seek, -50..50). */
public class OffsetYSeekListener extends SeekValueListener {
    public OffsetYSeekListener(EightBallPoolOverlay overlay) {
        super(overlay, overlay.settingsPanel, R.id.x_seek_value);
    }

    @Override
    protected void store(int progress) {
        overlay.settings.offsetY = (byte) (progress + 50);
    }
}
