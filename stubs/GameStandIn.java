/*
 * Stand-in for the game's side (the real one can't be had here). It connects to the overlay on
 * localhost:8080, reports the lowest tier (status 1) on its own, sends the messages written in
 * the text file given to it, and prints each settings message the overlay sends back, decoded.
 * Higher tiers (status 2-4) are the game's paid plans: this stand-in never sends them.
 *
 * Run: java stubs/GameStandIn.java stubs/game.txt   (the file's lines are explained in it)
 */

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

public class GameStandIn {
    static final String[] SETTINGS = {"aimEnabled", "pocketGuide", "autoAim", "ballType", "cueBallEnabled",
            "powerLevel", "spinLevel", "pocketMode", "guideVisible", "spinVisible", "trajectoryEnabled", "ghostBall",
            "bankShot", "aimPath", "reflectGuide", "lineGuideEnabled", "extraLine", "pocketLines", "colorIndex"};

    static ByteBuffer pockets = buffer();
    static int pocketCount;
    static ByteBuffer lines = buffer();
    static int lineCount;

    static ByteBuffer buffer() {
        return ByteBuffer.allocate(1 << 16).order(ByteOrder.LITTLE_ENDIAN);
    }

    public static void main(String[] args) throws Exception {
        Socket socket = connect();
        Thread reader = new Thread(() -> printSettings(socket));
        reader.start();
        OutputStream out = socket.getOutputStream();
        send(out, 1, new byte[]{1});
        for (String raw : Files.readAllLines(Paths.get(args[0]))) {
            String line = raw.replaceAll("#.*", "").trim();
            if (!line.isEmpty()) {
                play(out, line.split("\\s+"));
            }
        }
        System.out.println("file done; waiting until the overlay closes");
        reader.join();
    }

    static Socket connect() throws InterruptedException {
        for (int i = 0; ; i++) {
            try {
                return new Socket("localhost", 8080);
            } catch (IOException e) {
                if (i == 120) {
                    throw new IllegalStateException("no overlay on localhost:8080", e);
                }
                Thread.sleep(500);
            }
        }
    }

    static void play(OutputStream out, String[] w) throws Exception {
        ByteBuffer b = buffer();
        switch (w[0]) {
            case "wait":
                Thread.sleep(Long.parseLong(w[1]));
                return;
            case "status":
                int code = Integer.parseInt(w[1]);
                if (code < 5) {
                    throw new IllegalArgumentException("status " + code + " is a tier; the stand-in only reports tier 1");
                }
                send(out, 1, new byte[]{(byte) code});
                return;
            case "player":
                b.put((byte) 1).putLong(Long.parseLong(w[1])).putLong(Long.parseLong(w[2])).putLong(Long.parseLong(w[3]))
                        .put(Byte.parseByte(w[4]));
                break;
            case "pocket":
                pockets.putFloat(Float.parseFloat(w[1])).putFloat(Float.parseFloat(w[2])).put((byte) (w.length - 3));
                for (int i = 3; i < w.length; i++) {
                    pockets.put(Byte.parseByte(w[i]));
                }
                pocketCount++;
                return;
            case "line":
                lines.put(Byte.parseByte(w[1])).put((byte) ((w.length - 2) / 2));
                for (int i = 2; i < w.length; i++) {
                    lines.putFloat(Float.parseFloat(w[i]));
                }
                lineCount++;
                return;
            case "table":
                b.put((byte) 2).put((byte) lineCount).putFloat(Float.parseFloat(w[1])).putFloat(Float.parseFloat(w[2]))
                        .putFloat(0).putFloat(0).put((byte) (pocketCount == 6 ? 1 : 0));
                if (pocketCount == 6) {
                    b.put(pockets.array(), 0, pockets.position());
                }
                b.put(lines.array(), 0, lines.position());
                pockets = buffer();
                lines = buffer();
                pocketCount = lineCount = 0;
                break;
            case "health":
                b.put((byte) 3).put(Byte.parseByte(w[1])).put(Byte.parseByte(w[2]));
                break;
            case "point":
                send(out, 3, ByteBuffer.allocate(9).order(ByteOrder.LITTLE_ENDIAN).put((byte) ("long".equals(w[3]) ? 1 : 0))
                        .putFloat(Float.parseFloat(w[1])).putFloat(Float.parseFloat(w[2])).array());
                return;
            default:
                throw new IllegalArgumentException("unknown line: " + String.join(" ", w));
        }
        send(out, 2, Arrays.copyOf(b.array(), b.position()));
    }

    /** One byte of kind, the body's length as a little-endian int32, then the body. */
    static void send(OutputStream out, int kind, byte[] body) throws IOException {
        out.write(ByteBuffer.allocate(5 + body.length).order(ByteOrder.LITTLE_ENDIAN)
                .put((byte) kind).putInt(body.length).put(body).array());
        out.flush();
        System.out.println("sent kind " + kind + ": " + body.length + " bytes");
    }

    static void printSettings(Socket socket) {
        try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
            while (true) {
                int kind = in.readByte();
                byte[] body = new byte[Integer.reverseBytes(in.readInt())];
                in.readFully(body);
                StringBuilder sb = new StringBuilder("settings (kind " + kind + "):");
                for (int i = 0; i < body.length; i++) {
                    sb.append(' ').append(i < SETTINGS.length ? SETTINGS[i] : "byte" + i).append('=').append(body[i]);
                }
                System.out.println(sb);
            }
        } catch (IOException closed) {
            System.out.println("the overlay closed the connection");
        }
    }
}
