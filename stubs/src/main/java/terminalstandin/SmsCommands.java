package terminalstandin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/*
 * Part of the terminal stand-in (see TerminalStandIn): the SMS and phone book commands.
 * The terminal keeps one message storage ("SM") and two phone books, the SIM's ("SM") and its
 * own ("ME"). Messages are listed (+CMGL), read (+CMGR), written (+CMGW, text after the "> "
 * prompt up to Ctrl-Z), sent (+CMGS) and deleted (+CMGD), in text mode (+CMGF=1, the start) or
 * PDU mode (+CMGF=0). Phone book entries are read (+CPBR) and written or cleared (+CPBW) in the
 * book +CPBS selected. Also +CSMS, +CGSMS, +CSDH, +CNMI, +CPMS, +CSCA, +CSMP and Nera _INSIMRDY.
 *
 * A message arriving: set SMS_DELIVER to '"<number>","<text>"' (control port:
 * '!set SMS_DELIVER "+4712345678","Hello"') and push '+CMTI: "SM",<n>' for a free index n; the
 * message is stored at n when the program reads it (or at the next free index when it lists).
 * A status report is a pushed line and an empty one (the LaunchPad reads +CDS as two lines), e.g.
 * '+CDS: 6,12,"+4712345678",145,"26/12/12,10:00:00+00","26/12/12,10:00:05+00",0' ''.
 */
public class SmsCommands implements CommandSet {

    private static final int MESSAGE_SLOTS = 30;

    /** A stored message: status ("REC UNREAD", "REC READ", "STO UNSENT", "STO SENT"), address, time, text. */
    private static final class Sms {
        String stat, address, time, text;
        Sms(String stat, String address, String time, String text) {
            this.stat = stat; this.address = address; this.time = time; this.text = text;
        }
    }

    private final TreeMap<Integer, Sms> messages = new TreeMap<>();
    /** Phone book entries by book and index: number, type, name. */
    private final Map<String, TreeMap<Integer, String[]>> books = new TreeMap<>();
    private String book = "SM";
    private int reference = 0;

    public synchronized String answer(TerminalStandIn ut, String name, String op, String args) {
        ut.define("+CMGF", "1");
        ut.define("+CSMS", "0");
        ut.define("+CGSMS", "3");
        ut.define("+CSDH", "0");
        ut.define("+CNMI", "2,1,0,1,0");
        ut.define("+CSCA", "\"+870772001799\",145");
        ut.define("+CSMP", "17,167,0,0");
        switch (name) {
            case "+CSMS":
                if (op.equals("=?")) return "+CSMS: (0,1)";
                if (op.equals("=")) { ut.set(name, args); return "+CSMS: 1,1,1"; }
                if (op.equals("?")) return "+CSMS: " + ut.get(name) + ",1,1,1";
                return TerminalStandIn.ERROR;
            case "+CGSMS": return simple(ut, name, op, args, "(0-3)");
            case "+CMGF": return simple(ut, name, op, args, "(0,1)");
            case "+CSDH": return simple(ut, name, op, args, "(0,1)");
            case "+CNMI": return simple(ut, name, op, args, "(0-2),(0-3),(0,2),(0-2),(0,1)");
            case "+CSCA":
            case "+CSMP":
                return op.equals("=?") ? "" : null; // read and set: the generic value store
            case "+CPMS": return storage(op);
            case "+CMGL": return list(ut, op, args);
            case "+CMGR": return read(ut, op, args);
            case "+CMGW": return write(ut, op, args);
            case "+CMGS": return send(ut, op, args);
            case "+CMGD": return delete(op, args);
            case "_INSIMRDY":
                if (op.equals("=?")) return "_INSIMRDY: (\"PB\",\"SMS\")";
                if (op.equals("=")) return "_INSIMRDY: " + args + ",1";
                return TerminalStandIn.ERROR;
            case "+CPBS": return selectBook(op, args);
            case "+CPBR": return readBook(op, args);
            case "+CPBW": return writeBook(op, args);
            default:
                return null;
        }
    }

    /** A one-value setting: the test lists its range, a read returns it, a set stores it. */
    private static String simple(TerminalStandIn ut, String name, String op, String args, String range) {
        switch (op) {
            case "=?": return name + ": " + range;
            case "?": return name + ": " + ut.get(name);
            case "=": ut.set(name, args); return "";
            default: return TerminalStandIn.ERROR;
        }
    }

    private static String cmsError(int code) {
        return TerminalStandIn.ERROR.substring(0, 1) + "+CMS ERROR: " + code;
    }

    private static boolean textMode(TerminalStandIn ut) {
        return "1".equals(ut.get("+CMGF"));
    }

    private static String now() {
        return new SimpleDateFormat("yy/MM/dd,HH:mm:ss").format(new Date()) + "+00";
    }

    private int freeIndex() {
        for (int i = 1; i <= MESSAGE_SLOTS; i++) if (!messages.containsKey(i)) return i;
        return -1;
    }

    /** Stores a message that SMS_DELIVER announces, at index (or the next free one when index is free or taken). */
    private void deliver(TerminalStandIn ut, int index) {
        String pending = ut.get("SMS_DELIVER");
        if (pending == null || pending.isEmpty()) return;
        ut.set("SMS_DELIVER", "");
        List<String> fields = quoted(pending);
        if (index < 1 || messages.containsKey(index)) index = freeIndex();
        if (index < 1 || fields.size() < 2) return;
        messages.put(index, new Sms("REC UNREAD", fields.get(0), now(), fields.get(1)));
    }

    private String storage(String op) {
        int used = messages.size();
        String counts = used + "," + MESSAGE_SLOTS;
        switch (op) {
            case "=?": return "+CPMS: (\"SM\"),(\"SM\"),(\"SM\")";
            case "?": return "+CPMS: \"SM\"," + counts + ",\"SM\"," + counts + ",\"SM\"," + counts;
            // The storages named in a set are not read; the "SM" counts are always answered,
            // whereas under 27.005 a storage the terminal lacks gives +CMS ERROR.
            case "=": return "+CPMS: " + counts + "," + counts + "," + counts;
            default: return TerminalStandIn.ERROR;
        }
    }

    private String list(TerminalStandIn ut, String op, String args) {
        boolean text = textMode(ut);
        if (op.equals("=?")) return text ? "+CMGL: (\"REC UNREAD\",\"REC READ\",\"STO UNSENT\",\"STO SENT\",\"ALL\")" : "+CMGL: (0-4)";
        if (!op.equals("=")) return TerminalStandIn.ERROR;
        deliver(ut, -1);
        String wanted = unquote(args.trim());
        List<String> lines = new ArrayList<>();
        for (Map.Entry<Integer, Sms> e : messages.entrySet()) {
            Sms m = e.getValue();
            String code = String.valueOf(Pdu.statusCode(m.stat));
            if (!(wanted.equals("ALL") || wanted.equals("4") || wanted.equals(m.stat) || wanted.equals(code))) continue;
            if (text) {
                // +CSDH is stored but never applied here or in +CMGR: the text header never
                // carries the address type and length, which 27.005 adds when +CSDH is 1.
                lines.add("+CMGL: " + e.getKey() + ",\"" + m.stat + "\",\"" + m.address + "\",\"\",\"" + m.time + "\"");
                lines.add(m.text);
            } else {
                String pdu = Pdu.encode(m.stat, m.address, m.time, m.text);
                lines.add("+CMGL: " + e.getKey() + "," + code + ",," + (pdu.length() / 2 - 1));
                lines.add(pdu);
            }
            if (m.stat.equals("REC UNREAD")) m.stat = "REC READ";
        }
        return String.join("\n", lines);
    }

    private String read(TerminalStandIn ut, String op, String args) {
        if (op.equals("=?")) return "";
        if (!op.equals("=")) return TerminalStandIn.ERROR;
        int index = number(args.trim());
        deliver(ut, index);
        Sms m = messages.get(index);
        if (m == null) return cmsError(321);
        String answer;
        if (textMode(ut)) {
            answer = "+CMGR: \"" + m.stat + "\",\"" + m.address + "\",\"\",\"" + m.time + "\"\n" + m.text;
        } else {
            String pdu = Pdu.encode(m.stat, m.address, m.time, m.text);
            answer = "+CMGR: " + Pdu.statusCode(m.stat) + ",," + (pdu.length() / 2 - 1) + "\n" + pdu;
        }
        if (m.stat.equals("REC UNREAD")) m.stat = "REC READ";
        return answer;
    }

    /** +CMGW="<address>",<type>,"<status>" (text) or <length>,<status> (PDU), then the text after the prompt. */
    private String write(TerminalStandIn ut, String op, String args) {
        if (op.equals("=?")) return "";
        if (!op.equals("=")) return TerminalStandIn.ERROR;
        boolean text = textMode(ut);
        List<String> fields = quoted(args);
        return ut.prompt(body -> {
            synchronized (this) {
                int index = freeIndex();
                if (index < 1) return cmsError(322);
                Sms m;
                if (text) {
                    String stat = fields.size() > 2 ? fields.get(2) : "STO UNSENT";
                    m = new Sms(stat, fields.isEmpty() ? "" : fields.get(0), now(), body.replace("\r", "\n"));
                } else {
                    String[] submit = Pdu.decodeSubmit(body.trim());
                    if (submit == null) return cmsError(304);
                    int stat = fields.size() > 1 ? number(fields.get(1)) : 2;
                    m = new Sms(stat == 3 ? "STO SENT" : "STO UNSENT", submit[0], now(), submit[1]);
                }
                messages.put(index, m);
                return "+CMGW: " + index;
            }
        });
    }

    /**
     * +CMGS="<address>" (text) or <length> (PDU); the text after the prompt is sent. A TT
     * terminal also keeps it in its storage as sent ("STO SENT"); the other brands leave that to
     * the program (+CMGW).
     */
    private String send(TerminalStandIn ut, String op, String args) {
        if (op.equals("=?")) return "";
        if (!op.equals("=")) return TerminalStandIn.ERROR;
        boolean text = textMode(ut);
        String address = unquote(args.trim());
        return ut.prompt(body -> {
            synchronized (this) {
                String[] sent = text ? new String[] { address, body.replace("\r", "\n") } : Pdu.decodeSubmit(body.trim());
                if (sent == null) return cmsError(304);
                reference = reference % 255 + 1;
                if (ut.getBrand().equalsIgnoreCase("TT") && freeIndex() > 0)
                    messages.put(freeIndex(), new Sms("STO SENT", sent[0], now(), sent[1]));
                return "+CMGS: " + reference;
            }
        });
    }

    private String delete(String op, String args) {
        if (op.equals("=?")) return "+CMGD: (" + String.join(",", keys(messages)) + "),(0-4)";
        if (!op.equals("=")) return TerminalStandIn.ERROR;
        String[] a = args.split(",");
        int flag = a.length > 1 ? number(a[1].trim()) : 0;
        if (flag == 4) { messages.clear(); return ""; }
        if (flag > 0) {
            // 1: the read ones, 2: also the sent ones, 3: also the unsent ones
            messages.values().removeIf(m -> m.stat.equals("REC READ") || (flag >= 2 && m.stat.equals("STO SENT"))
                    || (flag >= 3 && m.stat.equals("STO UNSENT")));
            return "";
        }
        return messages.remove(number(a[0].trim())) == null ? cmsError(321) : "";
    }

    private TreeMap<Integer, String[]> book(String name) {
        return books.computeIfAbsent(name, k -> new TreeMap<>());
    }

    private int bookSize(String name) {
        return name.equals("SM") ? 250 : 500;
    }

    private String selectBook(String op, String args) {
        switch (op) {
            case "=?": return "+CPBS: (\"SM\",\"ME\",\"MC\",\"DC\",\"RC\")";
            case "?": if (!book.equals("SM") && !book.equals("ME")) return null;
                return "+CPBS: \"" + book + "\"," + book(book).size() + "," + bookSize(book);
            case "=":
                String b = unquote(args.trim()).toUpperCase();
                book = b;
                if (!b.equals("SM") && !b.equals("ME")) return null; // the call logs are TelephonyCommands'
                return "";
            default: return TerminalStandIn.ERROR;
        }
    }

    private String readBook(String op, String args) {
        if (!book.equals("SM") && !book.equals("ME")) return null;
        if (op.equals("=?")) return "+CPBR: (1-" + bookSize(book) + "),40,18";
        if (!op.equals("=")) return TerminalStandIn.ERROR;
        String[] range = args.split(",");
        int from = number(range[0].trim()), to = range.length > 1 ? number(range[1].trim()) : from;
        List<String> lines = new ArrayList<>();
        for (Map.Entry<Integer, String[]> e : book(book).subMap(from, true, to, true).entrySet()) {
            String[] c = e.getValue();
            lines.add("+CPBR: " + e.getKey() + ",\"" + c[0] + "\"," + c[1] + ",\"" + c[2] + "\"");
        }
        return String.join("\n", lines);
    }

    /** +CPBW=<index>,"<number>",<type>,"<name>" writes (no index: the first free one); +CPBW=<index> clears. */
    private String writeBook(String op, String args) {
        if (op.equals("=?")) return "+CPBW: (1-" + bookSize(book) + "),40,(129,145),18";
        if (!op.equals("=")) return TerminalStandIn.ERROR;
        TreeMap<Integer, String[]> entries = book(book);
        List<String> fields = quoted(args);
        int index = fields.get(0).isEmpty() ? 0 : number(fields.get(0));
        if (fields.size() == 1) {
            return entries.remove(index) == null ? TerminalStandIn.cmeError(22) : "";
        }
        if (index == 0) {
            for (index = 1; entries.containsKey(index); index++) ;
        }
        if (index < 1 || index > bookSize(book)) return TerminalStandIn.cmeError(21);
        String number = fields.get(1);
        String type = fields.size() > 2 && !fields.get(2).isEmpty() ? fields.get(2) : (number.startsWith("+") ? "145" : "129");
        String name = fields.size() > 3 ? fields.get(3) : "";
        if (name.length() > 18 || number.length() > 40) return TerminalStandIn.cmeError(24);
        entries.put(index, new String[] { number, type, name });
        return "";
    }

    private static List<String> keys(Map<Integer, ?> map) {
        List<String> keys = new ArrayList<>();
        for (Integer k : map.keySet()) keys.add(String.valueOf(k));
        return keys;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String unquote(String s) {
        return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }

    /** Splits comma-separated parameters; a comma inside quotes stays in its field; quotes are removed. */
    static List<String> quoted(String s) {
        List<String> fields = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        boolean inQuotes = false;
        for (char c : s.toCharArray()) {
            if (c == '"') inQuotes = !inQuotes;
            else if (c == ',' && !inQuotes) { fields.add(sb.toString().trim()); sb.setLength(0); }
            else sb.append(c);
        }
        fields.add(sb.toString().trim());
        return fields;
    }
}
