package com.talrotra.pen;

import static com.talrotra.pen.OverlayServiceTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PanelControlsTest {
    private EightBallPoolOverlay service;
    private ServiceHost.Game game;
    private View panel;

    /** The app at the top tier with the floating button on, as the game's status message 4 makes it. */
    @Before
    public void start() throws Exception {
        prefs().edit().putBoolean("._0", true).putBoolean("._11", true).commit();
        service = ServiceHost.start();
        game = new ServiceHost.Game();
        game.status(service, 4);
        panel = service.mainPanel;
    }

    @After
    public void stop() throws Exception {
        ServiceHost.stop(service);
        game.close();
    }

    /** Clicks the view of the tree that shows the text, as a user would. */
    static void clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    private static int tint(View v) {
        return v.getBackgroundTintList().getDefaultColor();
    }

    private int iconOf(int viewId) {
        return shadowOf(((ImageView) service.floatingButton.findViewById(viewId)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachSwitchSetsSavesAndSendsItsSetting() throws Exception {
        Object[][] switches = {
                {R.id.master_switch, "aimEnabled", "._0"}, {R.id.trajectory_switch, "pocketGuide", "._1"},
                {R.id.center_lock, "autoAim", "._2"}, {R.id.auto_collect, "floatingButtonEnabled", "._11"},
                {R.id.enable_tooltips, "powerEnabled", "._12"}, {R.id.enable_tap, "cueBallEnabled", "._19"},
                {R.id.enable_path, "trajectoryEnabled", "._20"}, {R.id.enable_spin, "ghostBall", "._21"},
                {R.id.red_light, "cueLine", "._22"}, {R.id.bank_shot, "bankShot", "._23"},
                {R.id.spin_mode, "aimPath", "._24"}, {R.id.swap_mode, "reflectGuide", "._25"},
                {R.id.show_pockets, "pocketLines", "._26"}, {R.id.enable_hand, "lineGuideEnabled", "._27"},
                {R.id.enable_fps_mode, "alternateBall", "._28"}, {R.id.advanced_mode, "extraLine", "._29"}};
        for (Object[] row : switches) {
            Switch s = panel.findViewById((Integer) row[0]);
            s.performClick();
            assertEquals(row[1].toString(), s.isChecked(), ReflectionHelpers.getField(service.settings, row[1].toString()));
            assertEquals(row[1].toString(), s.isChecked(), prefs().getBoolean(row[2].toString(), !s.isChecked()));
        }
        game.awaitSettings(0, 0);
        assertEquals(View.GONE, service.floatingButton.getVisibility());
        assertEquals(View.VISIBLE, service.floatingButton.findViewById(R.id.powerIcon).getVisibility());
        assertEquals(View.VISIBLE, service.floatingButton.findViewById(R.id.healthValue).getVisibility());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.power_mail).getVisibility());
        ((Switch) panel.findViewById(R.id.auto_collect)).performClick();
        assertEquals(View.VISIBLE, service.floatingButton.getVisibility());
    }

    @Test
    public void slidersSetLabelSendAndSave() throws Exception {
        int[][] sliders = {
                {R.id.skip_rate, R.id.skip_value_text, 5, 5}, {R.id.sync_rate, R.id.sync_value_text, 6, 6},
                {R.id.zoom_slider, R.id.zoom_value_text, 4, -1}, {R.id.visibility_slider, R.id.visibility_value_text, 8, -1}};
        for (int[] row : sliders) {
            ((SeekBar) panel.findViewById(row[0])).setProgress(37);
            assertEquals("37%", ((TextView) panel.findViewById(row[1])).getText().toString());
            assertEquals(37, prefs().getInt("._" + row[2], 0));
            if (row[3] >= 0) {
                game.awaitSettings(row[3], 37);
            }
        }
        assertEquals(37, service.settings.opacity);
        assertEquals(37 / 255f * service.overlayCanvas.ballRadius, service.overlayCanvas.strokeWidth, 1e-4);
    }

    @Test
    public void lineAdjustmentMovesGuideLinesAndResets() {
        clickText(panel, "Lines");
        assertEquals(View.VISIBLE, service.settingsPanel.getVisibility());
        assertEquals(View.GONE, panel.getVisibility());
        SeekBar x = service.settingsPanel.findViewById(R.id.y_seek);
        SeekBar y = service.settingsPanel.findViewById(R.id.x_seek);
        x.setProgress(20);
        y.setProgress(-50);
        OverlayCanvas canvas = service.overlayCanvas;
        assertEquals(70, service.settings.offsetX);
        assertEquals(20 / 50f * canvas.getRealWidth() * 0.25f, canvas.offsetX, 1e-3);
        assertEquals(-canvas.getRealHeight() * 0.25f, canvas.offsetY, 1e-3);
        assertEquals("-50%", ((TextView) service.settingsPanel.findViewById(R.id.x_seek_value)).getText().toString());
        clickText(service.settingsPanel, "Reset");
        assertEquals(50, service.settings.offsetX);
        assertEquals(50, service.settings.offsetY);
        assertEquals(0f, canvas.offsetY, 0);
        clickText(service.settingsPanel, "Close");
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, service.settingsPanel.getVisibility());
    }

    @Test
    public void lineStyleIsHighlightedSavedAndDrawn() throws Exception {
        panel.findViewById(R.id.circular_line).performClick();
        assertEquals(2, service.overlayCanvas.lineStyle);
        assertEquals(2, prefs().getInt("._3", 0));
        assertEquals(Color.parseColor("#6200EA"), tint(panel.findViewById(R.id.circular_line)));
        assertEquals(Color.parseColor("#333F50"), tint(panel.findViewById(R.id.perpendicular_line)));
    }

    @Test
    public void tabsShowTheirPage() {
        panel.findViewById(R.id.circle_button).performClick();
        assertEquals(View.VISIBLE, panel.findViewById(R.id.pel_short).getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.type_short).getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.bait_short).getVisibility());
        assertEquals(Color.parseColor("#6200EA"), tint(panel.findViewById(R.id.circle_button)));
    }

    @Test
    public void pocketModeButtonsPickTheMode() throws Exception {
        panel.findViewById(R.id.blue_mode).performClick();
        assertEquals(3, service.settings.pocketMode);
        game.awaitSettings(7, 3);
        assertEquals(ColorStateList.valueOf(Color.parseColor("#AA00FF")), panel.findViewById(R.id.blue_mode).getBackgroundTintList());
        assertEquals(Color.parseColor("#CCCCCC"), tint(panel.findViewById(R.id.red_mode)));
    }

    @Test
    public void autoPlayModesSetTheFloatingIcon() throws Exception {
        panel.findViewById(R.id.longMode).performClick();
        assertEquals(0, service.settings.ballType);
        assertEquals(R.drawable.ic_short, iconOf(R.id.autoMode_icon));
        game.awaitSettings(3, 0);

        panel.findViewById(R.id.customMode).performClick();
        View prompt = shownPrompt();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(((Button) prompt.findViewById(R.id.message_text)).getText().toString().contains("0"));
        prompt.findViewById(R.id.message_text).performClick();
        assertEquals(2, service.settings.ballType);
        assertEquals(R.drawable.ic_solid, iconOf(R.id.autoMode_icon));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ServiceHost.inWindow(prompt));
        game.awaitSettings(3, 2);
    }

    @Test
    public void customModeConfirmedTooEarlyOrCancelledChangesNothing() {
        panel.findViewById(R.id.customMode).performClick();
        View prompt = shownPrompt();
        prompt.findViewById(R.id.message_text).performClick();
        assertEquals(1, service.settings.ballType);
        assertTrue(ServiceHost.inWindow(prompt));
        prompt.findViewById(R.id.negative_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ServiceHost.inWindow(prompt));
        assertEquals(1, service.settings.ballType);
        assertNotEquals(R.drawable.ic_solid, iconOf(R.id.autoMode_icon));
    }

    private static View shownPrompt() {
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (View v : windows.toArray(new View[0])) {
            if (v.findViewById(R.id.message_text) != null) {
                return v;
            }
        }
        throw new AssertionError("no prompt shown");
    }
}
