package com.talrotra.pen;

import android.os.AsyncTask;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Listens for the game's side and hands its messages to the listener on the main thread.
 * A message both ways is one byte of kind, a little-endian int32 body length, then the body.
 */
public class SocketServer extends AsyncTask<Void, SocketServer.Packet, String> {
    public static final byte STATUS = 1;
    public static final byte DATA = 2;
    public static final byte POINT = 3;
    public static final byte SETTINGS = 4;
    /** How long a blocked accept or read waits before it looks for cancel(true). */
    private static final int POLL_MILLIS = 200;

    public interface Listener {
        void onStatusUpdate(Packet packet);

        void onDataReceived(Packet packet);

        void onPointMoved(float[] point, boolean isLongShot);

        void showErrorAndStop(String msg);
    }

    public static final class Packet {
        /** The body's length; data holds the kind byte, then the body. */
        public final int length;
        public final byte[] data;

        public Packet(int length, byte[] data) {
            this.length = length;
            this.data = data;
        }
    }

    private final int port;
    private final Listener listener;
    public volatile boolean running = true;
    public volatile Socket client;
    public volatile ServerSocket serverSocket;

    public SocketServer(int port, Listener listener) {
        this.port = port;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Void... params) {
        try (ServerSocket ss = new ServerSocket()) {
            serverSocket = ss;
            ss.setReuseAddress(true);
            ss.bind(new InetSocketAddress(port));
            ss.setSoTimeout(POLL_MILLIS);
            while (isOpen()) {
                try (Socket s = ss.accept()) {
                    s.setSoTimeout(POLL_MILLIS);
                    client = s;
                    readMessages(s.getInputStream());
                } catch (SocketTimeoutException | EOFException next) {
                    // no game yet, or the game left: wait for the next one
                } finally {
                    client = null;
                }
            }
            return null;
        } catch (IOException e) {
            return isOpen() ? e.getMessage() : null;
        }
    }

    private boolean isOpen() {
        return running && !isCancelled();
    }

    private void readMessages(InputStream in) throws IOException {
        byte[] head = new byte[5];
        while (isOpen()) {
            int kind;
            try {
                kind = in.read();
            } catch (SocketTimeoutException idle) {
                continue;
            }
            if (kind < 0) {
                throw new EOFException();
            }
            head[0] = (byte) kind;
            readFully(in, head, 1, 4);
            int length = ByteBuffer.wrap(head, 1, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
            if (length < 0) {
                throw new IOException("Bad message length " + length);
            }
            byte[] data = new byte[length + 1];
            data[0] = head[0];
            readFully(in, data, 1, length);
            publishProgress(new Packet(length, data));
        }
    }

    private void readFully(InputStream in, byte[] buffer, int offset, int count) throws IOException {
        while (count > 0) {
            int n;
            try {
                n = in.read(buffer, offset, count);
            } catch (SocketTimeoutException slow) {
                if (!isOpen()) {
                    throw slow;
                }
                continue;
            }
            if (n < 0) {
                throw new IOException("The game's message broke off");
            }
            offset += n;
            count -= n;
        }
    }

    @Override
    protected void onProgressUpdate(Packet... packets) {
        Packet p = packets[0];
        switch (p.data[0]) {
            case STATUS:
                listener.onStatusUpdate(p);
                break;
            case DATA:
                listener.onDataReceived(p);
                break;
            case POINT:
                ByteBuffer b = ByteBuffer.wrap(p.data).order(ByteOrder.LITTLE_ENDIAN);
                listener.onPointMoved(new float[]{b.getFloat(2), b.getFloat(6)}, p.data[1] == 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPostExecute(String error) {
        if (error != null) {
            listener.showErrorAndStop(error);
        }
    }

    /** Writes one message of the given kind to the connected game, if there is one. */
    public synchronized void send(byte kind, byte[] body) throws IOException {
        Socket s = client;
        if (s == null) {
            return;
        }
        ByteBuffer frame = ByteBuffer.allocate(5 + body.length).order(ByteOrder.LITTLE_ENDIAN);
        frame.put(kind).putInt(body.length).put(body);
        OutputStream out = s.getOutputStream();
        out.write(frame.array());
        out.flush();
    }
}
