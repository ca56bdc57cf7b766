package com.talrotra.pen;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

/** A slider of the panels: stores its value, shows it as "N%" and applies the settings. */
public abstract class SeekValueListener implements SeekBar.OnSeekBarChangeListener {
    protected final EightBallPoolOverlay overlay;
    private final TextView valueText;

    protected SeekValueListener(EightBallPoolOverlay overlay, View panel, int valueTextId) {
        this.overlay = overlay;
        this.valueText = panel.findViewById(valueTextId);
    }

    protected abstract void store(int progress);

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        store(progress);
        valueText.setText(progress + "%");
        overlay.applySettings();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
