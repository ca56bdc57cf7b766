package com.talrotra.pen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;

import analytics.Pocket;
import analytics.Trajectory;
import analytics.Vector2;

/**
 * The full-screen view that draws the table data. The game's coordinates are in units of half
 * the screen's real height, around the screen's centre.
 */
public class OverlayCanvas extends View {
    private static final int[] KIND_COLORS = {Color.WHITE, Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.GREEN};

    public final EightBallPoolOverlay overlay;
    public ArrayList<Pocket> pockets = new ArrayList<>();
    public ArrayList<Trajectory> visibleTrajectories;
    public ArrayList<Trajectory> allTrajectories;
    public float ballRadius;
    public float pocketRadius;
    public float strokeWidth;
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public byte lineStyle;
    public float offsetX;
    public float offsetY;
    private final Display display;

    public OverlayCanvas(EightBallPoolOverlay overlay) {
        super(overlay);
        this.overlay = overlay;
        display = ((WindowManager) overlay.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setTextSize(24);
    }

    public int getRealWidth() {
        return realMetrics().widthPixels;
    }

    public int getRealHeight() {
        return realMetrics().heightPixels;
    }

    private DisplayMetrics realMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);
        return metrics;
    }

    private float screenX(Vector2 p) {
        return getRealWidth() * 0.5f + p.x * getRealHeight() * 0.5f + offsetX;
    }

    private float screenY(Vector2 p) {
        return getRealHeight() * 0.5f + p.y * getRealHeight() * 0.5f + offsetY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int alpha = overlay.settings.opacity * 255 / 100;
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setColor(Color.WHITE);
        linePaint.setAlpha(alpha);
        for (Pocket pocket : pockets) {
            float x = screenX(pocket.position);
            float y = screenY(pocket.position);
            canvas.drawCircle(x, y, pocketRadius, linePaint);
            canvas.drawText(TextUtils.join(",", pocket.ballIds), x - pocketRadius, y - pocketRadius, linePaint);
        }
        if (visibleTrajectories == null) {
            return;
        }
        for (Trajectory t : visibleTrajectories) {
            linePaint.setColor(KIND_COLORS[Math.floorMod(t.kind, KIND_COLORS.length)]);
            linePaint.setAlpha(alpha);
            for (int i = 1; i < t.points.size(); i++) {
                Vector2 a = t.points.get(i - 1);
                Vector2 b = t.points.get(i);
                canvas.drawLine(screenX(a), screenY(a), screenX(b), screenY(b), linePaint);
            }
            if (t.points.size() >= 2) {
                drawEnd(canvas, t.points.get(t.points.size() - 2), t.points.get(t.points.size() - 1));
            }
        }
    }

    /** Marks a line's end: 1 a cross line, 2 a ball's circle, 3 a short cross line. */
    private void drawEnd(Canvas canvas, Vector2 from, Vector2 end) {
        float x = screenX(end);
        float y = screenY(end);
        if (lineStyle == 2) {
            canvas.drawCircle(x, y, ballRadius, linePaint);
            return;
        }
        float dx = x - screenX(from);
        float dy = y - screenY(from);
        float length = (float) Math.hypot(dx, dy);
        if (length == 0 || (lineStyle != 1 && lineStyle != 3)) {
            return;
        }
        float half = lineStyle == 1 ? ballRadius : ballRadius * 0.4f;
        float nx = -dy / length * half;
        float ny = dx / length * half;
        canvas.drawLine(x - nx, y - ny, x + nx, y + ny, linePaint);
    }
}
