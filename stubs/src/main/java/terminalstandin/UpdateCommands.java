package terminalstandin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * Part of the terminal stand-in (see TerminalStandIn): the software update part. The terminal's
 * software is uploaded to it outside the AT channel, so this part plays the terminal's two upload
 * doors on 127.0.0.1, opened once per process when the stand-in starts (a port that can't be
 * bound, e.g. when not root, is left closed):
 * - the web upload page of a TT terminal, port 80: a multipart POST to /upload_image stores the
 *   file and answers "Rebooting" (the answer the LaunchPad's HttpPost takes as success);
 * - the FTP server of an HNS terminal, port 21: login, TYPE, CWD, PWD, PASV and STOR, storing
 *   each file under its full path (/tffs0/checksum.txt, /tffs0/bin/bgan.bin).
 * The AT commands of an upgrade (AT, +CFUN=4,0 then +CFUN=0,1) are plain values of the other
 * parts, so answer() knows no command of its own. getUploads() lists what arrived; an upgrade
 * that arrived whole gives its brand's terminal the version it carries (getUploadedVersion, which
 * +CGMR then reports): the TT image by its file name (tt-2.0.dl), the HNS image (bgan.bin) by the
 * checksum.txt uploaded before it ("bgan.bin 2.0.0").
 */
public class UpdateCommands implements CommandSet {

    public static final int WEB_PORT = 80;
    public static final int FTP_PORT = 21;

    /** The files uploaded, by path, in arrival order. */
    private static final Map<String, byte[]> UPLOADS = new LinkedHashMap<>();
    /** The version of the last upgrade uploaded, by brand. */
    private static final Map<String, String> VERSIONS = new LinkedHashMap<>();
    private static boolean s_opened;

    public UpdateCommands() {
        open();
    }

    public String answer(TerminalStandIn ut, String name, String op, String args) {
        return null;
    }

    public static synchronized Map<String, byte[]> getUploads() {
        return new LinkedHashMap<>(UPLOADS);
    }

    public static synchronized String getUploadedVersion(String brand) {
        return VERSIONS.get(brand.toUpperCase());
    }

    private static synchronized void store(String path, byte[] content) {
        UPLOADS.put(path, content);
        if (path.endsWith("bgan.bin") && UPLOADS.containsKey("/tffs0/checksum.txt"))
            version("HNS", new String(UPLOADS.get("/tffs0/checksum.txt"), StandardCharsets.ISO_8859_1));
    }

    /** Keeps the first dotted version number in text as the brand's version. */
    private static synchronized void version(String brand, String text) {
        Matcher m = Pattern.compile("\\d+(\\.\\d+)+").matcher(text);
        if (m.find()) VERSIONS.put(brand, m.group());
    }

    private static synchronized void open() {
        if (s_opened) return;
        s_opened = true;
        try {
            HttpServer web = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), WEB_PORT), 5);
            web.createContext("/upload_image", UpdateCommands::uploadImage);
            web.start();
        } catch (IOException e) {
            // no web upload page here
        }
        try {
            ServerSocket ftp = new ServerSocket(FTP_PORT, 5, InetAddress.getLoopbackAddress());
            daemon(() -> {
                while (!ftp.isClosed()) {
                    try {
                        Socket s = ftp.accept();
                        daemon(() -> ftpSession(s));
                    } catch (IOException e) {
                        return;
                    }
                }
            });
        } catch (IOException e) {
            // no FTP server here
        }
    }

    /** The web upload page: stores the file part of the multipart form. */
    private static void uploadImage(HttpExchange exchange) throws IOException {
        try (exchange) {
            String reply;
            int status = 200;
            if ("POST".equals(exchange.getRequestMethod())) {
                byte[] body;
                try (InputStream in = exchange.getRequestBody()) {
                    body = in.readAllBytes();
                }
                String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
                int b = type.indexOf("boundary=");
                String text = new String(body, StandardCharsets.ISO_8859_1);
                int start = text.indexOf("\r\n\r\n");
                int end = b < 0 ? -1 : text.lastIndexOf("\r\n--" + type.substring(b + 9));
                if (start < 0 || end < start) {
                    status = 400;
                    reply = "Upload failed\n";
                } else {
                    String head = text.substring(0, start);
                    int f = head.indexOf("filename=\"");
                    String file = f < 0 ? "image" : head.substring(f + 10, head.indexOf('"', f + 10));
                    store(file, text.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1));
                    version("TT", file.substring(Math.max(file.lastIndexOf('/'), file.lastIndexOf('\\')) + 1));
                    reply = "Upload complete. Rebooting\n";
                }
            } else {
                reply = "Upload page\n";
            }
            byte[] bytes = reply.getBytes(StandardCharsets.ISO_8859_1);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** One FTP control session. */
    private static void ftpSession(Socket s) {
        String dir = "/";
        ServerSocket passive = null;
        try (s; BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
             PrintWriter out = new PrintWriter(s.getOutputStream(), true)) {
            reply(out, "220 Terminal FTP ready");
            boolean user = false, loggedIn = false;
            for (String line; (line = in.readLine()) != null; ) {
                String cmd = line.split(" ", 2)[0].toUpperCase();
                String arg = line.indexOf(' ') < 0 ? "" : line.substring(line.indexOf(' ') + 1).trim();
                if (!loggedIn && !cmd.equals("USER") && !cmd.equals("PASS") && !cmd.equals("QUIT")) {
                    reply(out, "530 Not logged in");
                    continue;
                }
                switch (cmd) {
                    case "USER": user = true; reply(out, "331 Password required"); break;
                    case "PASS":
                        loggedIn = user;
                        reply(out, loggedIn ? "230 Logged in" : "503 Login with USER first");
                        break;
                    case "TYPE": reply(out, "200 Type set to " + arg); break;
                    case "SYST": reply(out, "215 UNIX Type: L8"); break;
                    case "NOOP": reply(out, "200 OK"); break;
                    case "PWD": reply(out, "257 \"" + dir + "\""); break;
                    case "CWD": dir = path(dir, arg) + "/"; reply(out, "250 OK"); break;
                    case "PASV":
                        if (passive != null) passive.close();
                        passive = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
                        int p = passive.getLocalPort();
                        reply(out, "227 Entering Passive Mode (127,0,0,1," + (p >> 8) + "," + (p & 255) + ")");
                        break;
                    case "STOR":
                        // Only passive mode is served here: a STOR before PASV gets 425 and PORT
                        // gets 502, whereas a standard FTP server also accepts PORT and opens the
                        // data connection to the client itself.
                        if (passive == null) {
                            reply(out, "425 Use PASV first");
                            break;
                        }
                        reply(out, "150 Opening data connection");
                        ByteArrayOutputStream file = new ByteArrayOutputStream();
                        try (Socket data = passive.accept(); InputStream d = data.getInputStream()) {
                            d.transferTo(file);
                        }
                        passive.close();
                        passive = null;
                        store(path(dir, arg), file.toByteArray());
                        reply(out, "226 Transfer complete");
                        break;
                    case "QUIT": reply(out, "221 Bye"); return;
                    default: reply(out, "502 Command not implemented");
                }
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            try {
                if (passive != null) passive.close();
            } catch (IOException e) {
                // closing anyway
            }
        }
    }

    private static String path(String dir, String name) {
        String p = name.startsWith("/") ? name : dir + name;
        return p.replaceAll("/+", "/").replaceAll("(.)/$", "$1");
    }

    private static void reply(PrintWriter out, String line) {
        out.print(line + "\r\n");
        out.flush();
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "terminal-stand-in-upload");
        t.setDaemon(true);
        t.start();
    }
}
