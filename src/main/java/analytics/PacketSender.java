package analytics;

import com.talrotra.pen.SocketServer;

import java.io.IOException;

/** Sends the settings message to the connected game. */
public class PacketSender implements Runnable {
    private final SocketServer server;
    private final byte[] settings;

    public PacketSender(SocketServer server, byte[] settings) {
        this.server = server;
        this.settings = settings;
    }

    @Override
    public void run() {
        try {
            server.send(SocketServer.SETTINGS, settings);
        } catch (IOException ignored) {
            // the game left; the server waits for the next one
        }
    }
}
