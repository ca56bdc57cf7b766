package com.talrotra.pen;

import android.view.View;

/** Turns the custom auto-play mode on once the prompt's count has run out. */
public class PromptConfirmListener implements View.OnClickListener {
    private final PromptDialog prompt;

    public PromptConfirmListener(PromptDialog prompt) {
        this.prompt = prompt;
    }

    @Override
    public void onClick(View v) {
        if (prompt.count > 0) {
            return;
        }
        EightBallPoolOverlay overlay = prompt.overlay;
        overlay.settings.ballType = 2;
        overlay.setFloatingIcon(R.drawable.ic_solid);
        overlay.applySettings();
        EightBallPoolOverlay.applyToggleStyle(overlay.mainPanel.findViewById(R.id.longMode), false);
        EightBallPoolOverlay.applyToggleStyle(overlay.mainPanel.findViewById(R.id.shotMode), false);
        EightBallPoolOverlay.applyToggleStyle(overlay.mainPanel.findViewById(R.id.customMode), true);
        prompt.windowManager.removeView(prompt.dialogView);
    }
}
