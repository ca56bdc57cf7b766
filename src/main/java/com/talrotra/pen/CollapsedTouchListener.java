package com.talrotra.pen;

import android.view.MotionEvent;
import android.view.View;

/** Drags the collapsed panel; a tap without a move opens the main panel. */
public class CollapsedTouchListener implements View.OnTouchListener {
    private static final int TOUCH_SLOP = 10;

    private final OverlayService overlay;
    private final int longestSide;
    private int startX;
    private int startY;
    private float downRawX;
    private float downRawY;

    public CollapsedTouchListener(OverlayService overlay, int longestSide) {
        this.overlay = overlay;
        this.longestSide = longestSide;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = overlay.collapsedParams.x;
                startY = overlay.collapsedParams.y;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                overlay.dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (event.getRawX() - downRawX);
                int dy = (int) (event.getRawY() - downRawY);
                if (!overlay.dragging && Math.abs(dx) < TOUCH_SLOP && Math.abs(dy) < TOUCH_SLOP) {
                    return true;
                }
                overlay.dragging = true;
                overlay.collapsedParams.x = Math.max(0, Math.min(longestSide, startX + dx));
                overlay.collapsedParams.y = Math.max(0, Math.min(longestSide, startY + dy));
                overlay.windowManager.updateViewLayout(overlay.collapsedPanel, overlay.collapsedParams);
                return true;
            case MotionEvent.ACTION_UP:
                if (overlay.dragging) {
                    overlay.dragging = false;
                    overlay.onSettingsChanged(new OverlayService.ScreenSize(overlay.collapsedParams.x, overlay.collapsedParams.y));
                } else {
                    overlay.showMainView();
                }
                return true;
            default:
                return false;
        }
    }
}
