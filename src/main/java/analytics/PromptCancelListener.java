package analytics;

import android.view.View;

import com.talrotra.pen.PromptDialog;

/** Closes the confirm window and leaves the auto-play mode as it was. */
public class PromptCancelListener implements View.OnClickListener {
    private final PromptDialog prompt;

    public PromptCancelListener(PromptDialog prompt) {
        this.prompt = prompt;
    }

    @Override
    public void onClick(View v) {
        prompt.windowManager.removeView(prompt.dialogView);
    }
}
