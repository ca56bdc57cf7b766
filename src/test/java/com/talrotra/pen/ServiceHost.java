package com.talrotra.pen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the app as Android does (launcher activity, then the service it starts) and plays the game's side. */
final class ServiceHost {
    private ServiceHost() {
    }

    /** Starts the launcher activity and creates the service it started, with its own base context. */
    static EightBallPoolOverlay start() throws Exception {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedService();
        Service service = (Service) Class.forName(intent.getComponent().getClassName()).getConstructor().newInstance();
        Context base = app.createConfigurationContext(app.getResources().getConfiguration());
        ReflectionHelpers.callInstanceMethod(base, "setOuterContext", ClassParameter.from(Context.class, service));
        ReflectionHelpers.callInstanceMethod(Service.class, service, "attach",
                ClassParameter.from(Context.class, base),
                ClassParameter.from(ActivityThread.class, null),
                ClassParameter.from(String.class, service.getClass().getName()),
                ClassParameter.from(IBinder.class, null),
                ClassParameter.from(Application.class, app),
                ClassParameter.from(Object.class, null));
        service.onCreate();
        return (EightBallPoolOverlay) service;
    }

    /** Destroys the service and waits until its server has let the port go. */
    static void stop(Service service) throws InterruptedException {
        service.onDestroy();
        pump(ServiceHost::portFree);
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    static void pump(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Whether no server of an earlier start still holds the port. */
    static boolean portFree() {
        try (ServerSocket probe = new ServerSocket(8080)) {
            return true;
        } catch (IOException stillBound) {
            return false;
        }
    }

    /** Whether the view is in a window of the window manager. */
    static boolean inWindow(View v) {
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        return windows.contains(v);
    }

    /** The game's side of the socket, written by the test. */
    static final class Game implements AutoCloseable {
        final Socket socket;

        Game() throws Exception {
            Socket s = null;
            long end = System.currentTimeMillis() + 5000;
            while (s == null) {
                try {
                    s = new Socket("localhost", 8080);
                } catch (IOException notYet) {
                    if (System.currentTimeMillis() > end) {
                        throw notYet;
                    }
                    Thread.sleep(20);
                }
            }
            socket = s;
            socket.setSoTimeout(5000);
        }

        void send(int kind, byte... body) throws IOException {
            OutputStream out = socket.getOutputStream();
            out.write(ByteBuffer.allocate(5 + body.length).order(ByteOrder.LITTLE_ENDIAN)
                    .put((byte) kind).putInt(body.length).put(body).array());
            out.flush();
        }

        /** Sends a status message and runs the service until its code took effect. */
        void status(EightBallPoolOverlay service, int code) throws Exception {
            send(SocketServer.STATUS, (byte) code);
            pump(() -> code > 4 || service.stage == code && service.mainPanel != null);
            shadowOf(Looper.getMainLooper()).idle();
        }

        /** Reads settings messages until one has the value at the index. */
        byte[] awaitSettings(int index, int value) throws IOException {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                byte kind = in.readByte();
                byte[] body = new byte[Integer.reverseBytes(in.readInt())];
                in.readFully(body);
                if (kind == SocketServer.SETTINGS && body[index] == value) {
                    return body;
                }
            }
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }
}
