package tcppepstandin;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/*
 * Stand-in for the TCP accelerator (TCP PEP) driver, a host program: the helper that the
 * LaunchPad's MacTEPEPRequestSender talks to on a loopback port. It speaks the helper's messages
 * as MacTEPEPHandler builds and parses them: a request is 4 bytes (GET, 0x22) or 12 bytes (SET,
 * 0x11: spoofing on/off, memory, QoS); a reply is 12 bytes, its length in bytes 0-1, the type in
 * the upper nibble of byte 2, the sub-code in byte 3, the status (1 = success) in bytes 4-7 and a
 * value in bytes 8-11. It keeps the spoofing state; while spoofing is on it reports 3 accelerated
 * connections, and the minutes since it started.
 *
 * Start:  java tcppepstandin.TCPPEPStandIn [--port 5456]
 */
public class TCPPEPStandIn {

    public static final int DEFAULT_PORT = 5456;

    private final long startTime = System.currentTimeMillis();
    private volatile boolean spoofing;
    private ServerSocket server;

    public boolean isSpoofing() {
        return spoofing;
    }

    /** Starts listening on 127.0.0.1; returns the port (a free one when port is 0). */
    public int start(int port) throws IOException {
        server = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    Thread c = new Thread(() -> serve(s), "tcppep-stand-in");
                    c.setDaemon(true);
                    c.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "tcppep-stand-in");
        t.setDaemon(true);
        t.start();
        return server.getLocalPort();
    }

    public void stop() throws IOException {
        server.close();
    }

    private void serve(Socket s) {
        try (s; DataInputStream in = new DataInputStream(s.getInputStream())) {
            OutputStream out = s.getOutputStream();
            while (true) {
                byte[] request = new byte[12];
                in.readFully(request, 0, 4);
                if (request[2] == 0x11) in.readFully(request, 4, 8);
                out.write(reply(request));
                out.flush();
            }
        } catch (IOException e) {
            // the program went away
        }
    }

    private byte[] reply(byte[] request) {
        int sub = request[3] & 0xff;
        int value = 0;
        if (request[2] == 0x11) {
            // SET: spoofing (sub-code 0) carries the state in byte 11, 1 = on
            if (sub == 0) spoofing = request[11] == 1;
            return message(0x12, sub, 1, 0);
        }
        switch (sub) {
            case 102: value = spoofing ? 3 : 0; break;
            case 103: value = (int) ((System.currentTimeMillis() - startTime) / 60000); break;
            case 108: value = 2; break;
            case 109: value = 1; break;
            default: return message(0x22, sub, 0, 0);
        }
        return message(0x22, sub, 1, value);
    }

    private static byte[] message(int type, int sub, int status, int value) {
        byte[] m = new byte[12];
        m[1] = 12;
        m[2] = (byte) type;
        m[3] = (byte) sub;
        for (int i = 0; i < 4; i++) {
            m[7 - i] = (byte) (status >> (8 * i));
            m[11 - i] = (byte) (value >> (8 * i));
        }
        return m;
    }

    public static void main(String[] args) throws Exception {
        int port = DEFAULT_PORT;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[++i]);
            else throw new IllegalArgumentException("unknown option " + args[i]);
        }
        new TCPPEPStandIn().start(port);
        System.out.println("TCP PEP stand-in listening on 127.0.0.1:" + port);
        Thread.currentThread().join();
    }
}
