package com.talrotra.pen;

import static com.talrotra.pen.ServiceHost.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OverlayServiceTest {
    private EightBallPoolOverlay service;
    private ServiceHost.Game game;

    @After
    public void stop() throws Exception {
        if (service != null) {
            ServiceHost.stop(service);
        }
        if (game != null) {
            game.close();
        }
    }

    static SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
    }

    /** Starts the app with the floating button switched on, and the game at the given tier. */
    private void startWithFloatingButton(int stage) throws Exception {
        prefs().edit().putBoolean("._0", true).putBoolean("._11", true).commit();
        service = ServiceHost.start();
        game = new ServiceHost.Game();
        game.status(service, stage);
    }

    private static MotionEvent touch(int action, float x, float y) {
        return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
    }

    private static byte[] message(ByteBuffer b) {
        return Arrays.copyOf(b.array(), b.position());
    }

    /** A table message: ball and pocket size, six pockets (the first holds balls 3 and 5), one line. */
    private static byte[] table() {
        ByteBuffer b = ByteBuffer.allocate(256).order(ByteOrder.LITTLE_ENDIAN);
        b.put((byte) 2).put((byte) 1).putFloat(0.05f).putFloat(0.08f).putFloat(0).putFloat(0).put((byte) 1);
        for (int i = 0; i < 6; i++) {
            b.putFloat(i * 0.2f - 0.5f).putFloat(-0.5f);
            if (i == 0) {
                b.put((byte) 2).put((byte) 3).put((byte) 5);
            } else {
                b.put((byte) 0);
            }
        }
        b.put((byte) 1).put((byte) 2).putFloat(-0.5f).putFloat(0.2f).putFloat(0.5f).putFloat(0.2f);
        return message(b);
    }

    @Test
    public void launcherStartsServiceWhichWritesDefaultsAndListens() throws Exception {
        service = ServiceHost.start();
        assertTrue(prefs().contains("._29"));
        assertEquals(100, prefs().getInt("._8", 0));
        game = new ServiceHost.Game();
        assertTrue(game.socket.isConnected());
    }

    @Test
    public void statusSetsTierCreatesWindowsAndLocksPremiumParts() throws Exception {
        service = ServiceHost.start();
        game = new ServiceHost.Game();
        game.status(service, 2);
        assertEquals(View.VISIBLE, service.collapsedPanel.getVisibility());
        assertTrue(ServiceHost.inWindow(service.overlayCanvas));
        assertTrue(ServiceHost.inWindow(service.settingsPanel));
        assertNull(service.floatingButton);
        View panel = service.mainPanel;
        assertFalse(panel.findViewById(R.id.enable_tooltips).isEnabled());
        assertFalse(panel.findViewById(R.id.trajectory_switch).isEnabled());
        assertTrue(panel.findViewById(R.id.center_lock).isEnabled());
        assertFalse(panel.findViewById(R.id.sync_rate).isEnabled());
        assertEquals(View.VISIBLE, ((LinearLayout) panel.findViewById(R.id.sync_rate).getParent()).getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.pock_premium).getVisibility());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.pac_premium).getVisibility());
        assertEquals(127, game.awaitSettings(3, 127)[7]);
    }

    @Test
    public void lowestTierAlsoLocksAutoAimAndPower() throws Exception {
        service = ServiceHost.start();
        game = new ServiceHost.Game();
        game.status(service, 1);
        assertFalse(service.mainPanel.findViewById(R.id.center_lock).isEnabled());
        assertFalse(service.mainPanel.findViewById(R.id.skip_rate).isEnabled());
    }

    @Test
    public void statusShowsAndHidesWindowsAndGuideLines() throws Exception {
        service = ServiceHost.start();
        game = new ServiceHost.Game();
        game.status(service, 4);
        game.send(SocketServer.STATUS, (byte) 6);
        pump(() -> service.collapsedPanel.getVisibility() == View.GONE);
        game.send(SocketServer.STATUS, (byte) 5);
        pump(() -> service.collapsedPanel.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, service.overlayCanvas.getVisibility());
        game.send(SocketServer.DATA, table());
        pump(() -> service.overlayCanvas.allTrajectories != null);
        game.send(SocketServer.STATUS, (byte) 7);
        pump(() -> service.overlayCanvas.visibleTrajectories == null);
        assertEquals(View.GONE, service.overlayCanvas.getVisibility());
        game.send(SocketServer.STATUS, (byte) 8);
        pump(() -> service.overlayCanvas.visibleTrajectories != null);
        assertSame(service.overlayCanvas.allTrajectories, service.overlayCanvas.visibleTrajectories);
    }

    @Test
    public void statusWithoutBodyIsIgnored() throws Exception {
        service = ServiceHost.start();
        game = new ServiceHost.Game();
        game.send(SocketServer.STATUS);
        byte[] figures = new byte[26];
        figures[0] = 1;
        figures[25] = 1;
        game.send(SocketServer.DATA, figures);
        pump(() -> service.bonusActive);
        assertEquals(0, service.stage);
        assertNull(service.mainPanel);
    }

    @Test
    public void hideShowAndTableBeforeTheWindowsAndShowAfterTheTierRoseAreSafe() throws Exception {
        startWithFloatingButton(2);
        game.send(SocketServer.STATUS, (byte) 6);
        pump(() -> service.collapsedPanel.getVisibility() == View.GONE);
        game.send(SocketServer.STATUS, (byte) 3);
        game.send(SocketServer.STATUS, (byte) 5);
        pump(() -> service.collapsedPanel.getVisibility() == View.VISIBLE);
        assertEquals(3, service.stage);
        assertNull(service.floatingButton);

        ServiceHost.stop(service);
        service = ServiceHost.start();
        game = new ServiceHost.Game();
        game.send(SocketServer.STATUS, (byte) 6);
        game.send(SocketServer.STATUS, (byte) 5);
        game.send(SocketServer.DATA, table());
        game.status(service, 4);
        assertNull(service.overlayCanvas.allTrajectories);
    }

    @Test
    public void playerFiguresAreShownGroupedAndSettingsAreSent() throws Exception {
        service = ServiceHost.start();
        game = new ServiceHost.Game();
        game.status(service, 4);
        ByteBuffer b = ByteBuffer.allocate(26).order(ByteOrder.LITTLE_ENDIAN);
        b.put((byte) 1).putLong(42).putLong(1500000).putLong(1234).put((byte) 0);
        game.send(SocketServer.DATA, b.array());
        TextView wallet = service.mainPanel.findViewById(R.id.wallet);
        pump(() -> wallet.getText().length() > 1);
        assertEquals("1 500 000", wallet.getText().toString());
        assertEquals("1 234", ((TextView) service.mainPanel.findViewById(R.id.cashout)).getText().toString());
        assertEquals("42", ((TextView) service.mainPanel.findViewById(R.id.level)).getText().toString());
        game.awaitSettings(0, 1);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tableIsDrawnWithTheSettings() throws Exception {
        service = ServiceHost.start();
        game = new ServiceHost.Game();
        game.status(service, 4);
        game.send(SocketServer.DATA, table());
        OverlayCanvas canvas = service.overlayCanvas;
        pump(() -> canvas.allTrajectories != null);
        assertEquals(View.VISIBLE, canvas.getVisibility());
        assertEquals(6, canvas.pockets.size());
        assertEquals(Arrays.asList(3, 5), canvas.pockets.get(0).ballIds);
        assertEquals(2, canvas.visibleTrajectories.get(0).points.size());
        assertEquals(canvas.getRealHeight() * 0.5f * 0.05f, canvas.ballRadius, 1e-4);
        assertEquals(canvas.getRealHeight() * 0.5f * 0.08f, canvas.pocketRadius, 1e-4);
        assertEquals(100 / 255f * canvas.ballRadius, canvas.strokeWidth, 1e-4);

        Bitmap bitmap = Bitmap.createBitmap(canvas.getRealWidth(), canvas.getRealHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(bitmap));
        int lineY = (int) (canvas.getRealHeight() * 0.6f);
        assertEquals(0xFF, bitmap.getPixel(canvas.getRealWidth() / 2, lineY) >>> 24);
        assertEquals(0, bitmap.getPixel(canvas.getRealWidth() / 2, lineY + 20) >>> 24);
    }

    @Test
    public void healthSetsValueAndBarWidth() throws Exception {
        startWithFloatingButton(4);
        LinearLayout hp = service.floatingButton.findViewById(R.id.healthOverlay);
        pump(() -> hp.getWidth() > 0);
        game.send(SocketServer.DATA, (byte) 3, (byte) 30, (byte) 120);
        TextView value = service.floatingButton.findViewById(R.id.healthValue);
        pump(() -> value.getText().length() > 0);
        assertEquals("30", value.getText().toString());
        assertEquals(hp.getWidth() / 4, hp.getChildAt(0).getLayoutParams().width);
    }

    @Test
    public void floatingButtonDragsAndTogglesCueAndSpin() throws Exception {
        startWithFloatingButton(4);
        View button = service.floatingButton;
        assertEquals(View.GONE, service.mainPanel.findViewById(R.id.pac_premium).getVisibility());
        int x = service.buttonParams.x;
        button.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 10));
        button.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 140, 10));
        assertEquals(x + 40, prefs().getInt("._13", 0));

        button.findViewById(R.id.cueToggle).performClick();
        assertTrue(service.settings.guideVisible);
        assertEquals(R.drawable.ic_cuet_on,
                shadowOf(((ImageView) button.findViewById(R.id.cueToggle)).getDrawable()).getCreatedFromResId());
        game.awaitSettings(8, 1);
        button.findViewById(R.id.spinToggle).performClick();
        game.awaitSettings(9, 1);
    }

    @Test
    public void spinToggleBelowTopTierShowsPremiumToast() throws Exception {
        startWithFloatingButton(3);
        service.floatingButton.findViewById(R.id.spinToggle).performClick();
        assertFalse(service.settings.spinVisible);
        assertEquals(service.getString(R.string.premium), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void autoPlayModeWithTheFloatingButtonOffIsSavedAndShownOnceItIsOn() throws Exception {
        service = ServiceHost.start();
        game = new ServiceHost.Game();
        game.status(service, 4);
        service.mainPanel.findViewById(R.id.longMode).performClick();
        assertEquals(0, service.settings.ballType);
        assertEquals(0, prefs().getInt("._17", 1));
        game.awaitSettings(3, 0);
        ((Switch) service.mainPanel.findViewById(R.id.auto_collect)).performClick();
        assertTrue(ServiceHost.inWindow(service.floatingButton));
        assertEquals(R.drawable.ic_short, shadowOf(((ImageView) service.floatingButton
                .findViewById(R.id.autoMode_icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void collapsedPanelExpandsCollapsesAndSavesWhereItWasDragged() throws Exception {
        service = ServiceHost.start();
        game = new ServiceHost.Game();
        game.status(service, 4);
        View collapsed = service.collapsedPanel;
        collapsed.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 200, 200));
        collapsed.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 200, 200));
        assertEquals(View.VISIBLE, service.mainPanel.getVisibility());
        assertEquals(View.GONE, collapsed.getVisibility());

        PanelControlsTest.clickText(service.mainPanel, "Close");
        assertEquals(View.GONE, service.mainPanel.getVisibility());
        assertEquals(View.VISIBLE, collapsed.getVisibility());

        int x = service.collapsedParams.x;
        int y = service.collapsedParams.y;
        collapsed.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 200, 200));
        collapsed.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 150, 170));
        collapsed.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 150, 170));
        assertEquals(View.VISIBLE, collapsed.getVisibility());
        assertEquals(x - 50, prefs().getInt("._15", 0));
        assertEquals(y - 30, prefs().getInt("._16", 0));
    }

    @Test
    public void allSavedSettingsAreReadBackOnTheNextStart() throws Exception {
        service = ServiceHost.start();
        EightBallPoolOverlay.Settings s = service.settings;
        int n = 0;
        for (Field f : s.getClass().getDeclaredFields()) {
            n++;
            if (f.getType() == boolean.class) {
                f.setBoolean(s, !f.getBoolean(s));
            } else if (f.getType() == byte.class) {
                f.setByte(s, (byte) (20 + n));
            } else if (f.getType() == int.class) {
                f.setInt(s, 300 + n);
            }
        }
        service.saveSettings(s);
        ServiceHost.stop(service);
        service = ServiceHost.start();
        for (Field f : s.getClass().getDeclaredFields()) {
            if (f.getType().isPrimitive() && !f.getName().endsWith("Visible")) {
                assertEquals(f.getName(), f.get(s), f.get(service.settings));
            }
        }
    }

    @Test
    public void socketFailureShowsItsMessageAndStops() throws Exception {
        try (ServerSocket busy = new ServerSocket(8080)) {
            service = ServiceHost.start();
            pump(() -> shadowOf(service).isStoppedBySelf());
        }
        assertTrue(ShadowToast.getTextOfLatestToast().contains("in use"));
    }

    @Test
    public void messageThatBreaksOffShowsErrorAndStops() throws Exception {
        service = ServiceHost.start();
        game = new ServiceHost.Game();
        game.socket.getOutputStream().write(new byte[]{2, 10, 0, 0, 0, 1, 2});
        game.close();
        pump(() -> shadowOf(service).isStoppedBySelf());
        assertEquals("The game's message broke off", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void destroyRemovesWindowsAndFreesThePort() throws Exception {
        startWithFloatingButton(4);
        EightBallPoolOverlay stopped = service;
        service = null;
        stopped.onDestroy();
        pump(() -> !ServiceHost.inWindow(stopped.mainPanel));
        assertFalse(ServiceHost.inWindow(stopped.collapsedPanel));
        assertFalse(ServiceHost.inWindow(stopped.overlayCanvas));
        assertFalse(ServiceHost.inWindow(stopped.floatingButton));
        pump(ServiceHost::portFree);
    }
}
