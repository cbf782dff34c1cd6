package terminalstandin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/*
 * Stand-in for the satellite terminal (the "UT"), a device: not a rebuilt terminal, but a small
 * program that listens on a loopback TCP port and answers AT commands the way the LaunchPad
 * expects (commands end in CR; replies end in an "OK" or "ERROR" line). It plays one brand (TT,
 * Nera, HNS or AddValue), chosen when it starts, and keeps state: a value a set command gives is
 * what the matching read returns. Each part of the program adds its commands in its own
 * CommandSet class (listed in PARTS below); an unknown command answers ERROR.
 *
 * Start:  java terminalstandin.TerminalStandIn [--brand TT] [--port 5454] [--control 5455]
 * Push an unsolicited line (or "!set NAME VALUE" to change its state) through the control port:
 *         java terminalstandin.TerminalStandIn --push 5455 '+CMTI: "SM",3'
 */
public class TerminalStandIn {

    public static final String ERROR = "\u0000ERROR";
    public static final int DEFAULT_PORT = 5454;
    public static final int DEFAULT_CONTROL_PORT = 5455;

    /** The command sets of the program's parts, asked in this order. */
    private static final String[] PARTS = {
        "StartCommands", "CoreCommands", "CifCommands", "CnmCommands",
        "SmsCommands", "TelephonyCommands", "GpsCommands", "UpdateCommands" };

    private final String brand;
    private final Map<String, String> values = new LinkedHashMap<>();
    private final List<CommandSet> sets = new ArrayList<>();
    private final List<String> received = new ArrayList<>();
    private final List<String> pushed = new ArrayList<>();
    private ServerSocket server;
    private ServerSocket control;
    private volatile OutputStream client;
    private Function<String, String> pendingText;

    public TerminalStandIn(String brand) {
        this.brand = brand;
        for (String part : PARTS) {
            try {
                sets.add((CommandSet) Class.forName("terminalstandin." + part)
                        .getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                // that part has no commands yet
            }
        }
    }

    public String getBrand() {
        return brand;
    }

    /** The stand-in's state: a value per name, as the commands set and read it. */
    public synchronized String get(String name) {
        return values.get(name);
    }

    public synchronized void set(String name, String value) {
        values.put(name, value);
    }

    /** Sets a value only where none is set yet: a part's starting state. */
    public synchronized void define(String name, String value) {
        values.putIfAbsent(name, value);
    }

    /** The commands received so far, as sent without "AT". */
    public synchronized List<String> getReceived() {
        return new ArrayList<>(received);
    }

    /** The unsolicited lines sent so far, in order. */
    public synchronized List<String> getPushed() {
        return new ArrayList<>(pushed);
    }

    /** A "+CME ERROR: n" reply. */
    public static String cmeError(int code) {
        return ERROR.substring(0, 1) + "+CME ERROR: " + code;
    }

    /**
     * Answers with the "> " prompt; the text that follows, up to Ctrl-Z, is handed to onText,
     * whose answer is then the reply (as for answer()).
     */
    public synchronized String prompt(Function<String, String> onText) {
        pendingText = onText;
        return "\u0000> ";
    }

    /** Starts listening on 127.0.0.1; returns the port (a free one when port is 0). */
    public int start(int port, int controlPort) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = new ServerSocket(port, 5, loopback);
        daemon(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    daemon(() -> serve(s));
                } catch (IOException e) {
                    return;
                }
            }
        });
        if (controlPort >= 0) {
            control = new ServerSocket(controlPort, 5, loopback);
            daemon(() -> {
                while (!control.isClosed()) {
                    try (Socket s = control.accept();
                         BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1))) {
                        for (String line; (line = in.readLine()) != null; ) {
                            if (line.startsWith("!set ")) {
                                String[] nv = line.substring(5).split(" ", 2);
                                set(nv[0], nv.length > 1 ? nv[1] : "");
                            } else {
                                push(line);
                            }
                        }
                    } catch (IOException e) {
                        if (control.isClosed()) return;
                    }
                }
            });
        }
        return server.getLocalPort();
    }

    public void stop() throws IOException {
        if (control != null) control.close();
        server.close();
        OutputStream out = client;
        if (out != null) out.close();
    }

    /** Sends an unsolicited line to the connected program. */
    public void push(String line) {
        synchronized (this) {
            pushed.add(line);
        }
        write("\r\n" + line + "\r\n");
    }

    private synchronized void write(String text) {
        OutputStream out = client;
        if (out == null) return;
        try {
            out.write(text.getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
        } catch (IOException e) {
            client = null;
        }
    }

    private void serve(Socket s) {
        try (s; InputStream in = s.getInputStream()) {
            client = s.getOutputStream();
            StringBuilder sb = new StringBuilder();
            for (int c; (c = in.read()) != -1; ) {
                Function<String, String> onText;
                synchronized (this) {
                    onText = pendingText;
                }
                if (onText != null && c == 0x1A) {
                    synchronized (this) {
                        pendingText = null;
                    }
                    reply(onText.apply(sb.toString()));
                    sb.setLength(0);
                } else if (onText == null && (c == '\r' || c == '\n')) {
                    String line = sb.toString().trim();
                    sb.setLength(0);
                    if (!line.isEmpty()) reply(execute(line));
                } else {
                    sb.append((char) c);
                }
            }
        } catch (IOException e) {
            // the program went away
        }
    }

    private void reply(String body) {
        if (body == null || body.equals(ERROR)) {
            write("\r\nERROR\r\n");
        } else if (body.startsWith("\u0000")) {
            // a prompt ("> ") goes out as it is; an error line ends in CR LF
            write("\r\n" + body.substring(1) + (body.startsWith("\u0000>") ? "" : "\r\n"));
        } else {
            write("\r\n" + (body.isEmpty() ? "" : body.replace("\n", "\r\n") + "\r\n\r\n") + "OK\r\n");
        }
    }

    /** Answers one command line ("AT..."): the reply's body, or ERROR. */
    public String execute(String line) {
        if (!line.regionMatches(true, 0, "AT", 0, 2)) return ERROR;
        String cmd = line.substring(2);
        synchronized (this) {
            received.add(cmd);
        }
        if (cmd.isEmpty()) return "";
        String name, op = "", args = "";
        int i;
        if (cmd.charAt(0) == '+' || cmd.charAt(0) == '_' || cmd.charAt(0) == '&' || cmd.charAt(0) == '*') {
            for (i = 1; i < cmd.length() && cmd.charAt(i) != '=' && cmd.charAt(i) != '?'; i++) ;
            name = cmd.substring(0, i).toUpperCase();
            String rest = cmd.substring(i);
            if (rest.startsWith("=?")) op = "=?";
            else if (rest.startsWith("?")) { op = "?"; args = rest.substring(1); }
            else if (rest.startsWith("=")) { op = "="; args = rest.substring(1); }
        } else {
            // basic commands: a letter with what follows ("D*98*1#", "E0", "H", "A")
            name = cmd.substring(0, 1).toUpperCase();
            args = cmd.substring(1);
        }
        for (CommandSet set : sets) {
            String answer = set.answer(this, name, op, args);
            if (answer != null) return answer;
        }
        return generic(name, op, args);
    }

    /** A command a part has given a starting value: a set stores it, a read returns it. */
    private synchronized String generic(String name, String op, String args) {
        if (!values.containsKey(name)) return ERROR;
        switch (op) {
            case "=": values.put(name, args); return "";
            case "?": return name + ": " + values.get(name);
            default: return ERROR;
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "terminal-stand-in");
        t.setDaemon(true);
        t.start();
    }

    public static void main(String[] args) throws Exception {
        String brand = "TT";
        int port = DEFAULT_PORT, controlPort = DEFAULT_CONTROL_PORT;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--brand": brand = args[++i]; break;
                case "--port": port = Integer.parseInt(args[++i]); break;
                case "--control": controlPort = Integer.parseInt(args[++i]); break;
                case "--push":
                    try (Socket s = new Socket(InetAddress.getLoopbackAddress(), Integer.parseInt(args[++i]));
                         PrintWriter w = new PrintWriter(s.getOutputStream(), true)) {
                        for (i++; i < args.length; i++) w.println(args[i]);
                    }
                    return;
                default: throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        TerminalStandIn ut = new TerminalStandIn(brand);
        ut.start(port, controlPort);
        System.out.println("Terminal stand-in playing " + brand + " on 127.0.0.1:" + port
                + " (control port " + controlPort + ")");
        Thread.currentThread().join();
    }
}
