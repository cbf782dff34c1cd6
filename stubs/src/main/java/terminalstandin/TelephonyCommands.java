package terminalstandin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/*
 * Part of the terminal stand-in (see TerminalStandIn): the telephony commands. The terminal keeps
 * three call logs (+CPBS "MC", "DC", "RC", read with +CPBR); a number dialled (ATD..., Nera
 * _INBTHSPDIAL) is added to the dialled calls and becomes the active call (+CLCC), putting the
 * one active before on hold; an incoming or waiting call pushed through the control port (+CLIP,
 * +CCWA) joins the list. +CHLD releases (0: held and waiting, 1[x]: active or x), swaps (2[x]) and
 * joins (3) the calls; +CHUP ends them all. With the call reports on (_IBNOTIFY="ALL",1), a call
 * dialled and its end are reported as each brand's terminal does: Nera "_ICSEV: index,0" when
 * connected, "_ICSEV: index,6" when ended, then "NO CARRIER"; AddValue "_IASYNCH: 1" and
 * "_IASYNCH: 2".
 * The supplementary services keep what a set gives and a query returns it: call forwarding
 * (+CCFC), call barring (+CLCK, barring password 0000), caller ID (+CLIP, +CLIR), call waiting
 * (+CCWA), closed user group (+CCUG), in-call notifications (+CSSN), mute (+CMUT), own numbers
 * (+CNUM), TT incoming call routing and outgoing quality (_ITCSI, _ITCSO) and the AddValue caller
 * line protocol (_IACLID). The interfaces (_INIS) are CifCommands'. Incoming calls are pushed
 * through the control port, e.g. 'RING', '+CLIP: "0012345678",129', '+CCWA: "0087077",129,1',
 * 'NO CARRIER', '_IASYNCH: 2'.
 */
public class TelephonyCommands implements CommandSet {

    private static final String[] LOGS = { "MC", "DC", "RC" };
    private static final int LOG_SIZE = 20;
    private static final String BARRING_PASSWORD = "0000";

    /** The call logs: storage, then index -> "number",type,"name". */
    private final Map<String, TreeMap<Integer, String>> logs = new TreeMap<>();
    /** Call forwarding by "reason,class": status,class,"number",type[,,,time]. */
    private final Map<String, String> forwarding = new TreeMap<>();
    /** Barring status by "facility,class". */
    private final Map<String, String> barring = new TreeMap<>();
    /** Call waiting status by class. */
    private final Map<String, String> waiting = new TreeMap<>();
    /** TT incoming call routing: interface -> its codings. */
    private final Map<String, String> routing = new TreeMap<>();
    /** The calls on: index -> "number",type. */
    private final Map<Integer, String> calls = new TreeMap<>();
    /** The calls' +CLCC direction, state (0 active, 1 held, 4 incoming, 5 waiting) and multiparty. */
    private final Map<Integer, int[]> states = new TreeMap<>();
    /** The pushed lines already looked at for incoming calls. */
    private int seen;

    public synchronized String answer(TerminalStandIn ut, String name, String op, String args) {
        if (logs.isEmpty()) start(ut);
        incoming(ut);
        switch (name) {
            case "+CPBS":
                return storage(ut, op, args);
            case "+CPBR":
                return read(ut, op, args);
            case "D":
                // a voice call ends in ";"
                return dial(ut, args.endsWith(";") ? args.substring(0, args.length() - 1) : args);
            case "_INBTHSPDIAL":
                if (op.equals("=?")) return "";
                return op.equals("=") ? dial(ut, args) : TerminalStandIn.ERROR;
            case "+CHUP":
            case "_INBTHSPHUP":
            case "H":
                release(ut, calls.keySet());
                return "";
            case "+CLCC":
                return currentCalls(op);
            case "+CHLD":
                return hold(ut, op, args);
            case "+VTS":
                return op.equals("=") && !calls.isEmpty() ? "" : TerminalStandIn.cmeError(3);
            case "+CNUM":
                // The own numbers are fixed in this stub rather than read from the SIM.
                return "+CNUM: \"Voice\",\"870772000001\",145\n+CNUM: \"Fax\",\"870772000002\",145";
            case "+CCFC":
                return forward(op, args);
            case "+CLCK":
                return bar(op, args);
            case "+CCWA":
                return callWaiting(ut, op, args);
            case "+CLIP":
            case "+CLIR":
                // the read gives the setting and the network's status
                if (op.equals("?")) return name + ": " + ut.get(name) + "," + (name.equals("+CLIP") ? "1" : "4");
                return null;
            case "_ITCSI":
                return incomingRouting(ut, op, args);
            default:
                return null;
        }
    }

    /** The starting state: a few logged calls and the settings the generic store keeps. */
    private void start(TerminalStandIn ut) {
        for (String log : LOGS) logs.put(log, new TreeMap<>());
        logs.get("MC").put(1, "\"0012025550143\",129,\"Ann Lee\"");
        logs.get("MC").put(2, "\"+870772000777\",145,\"\"");
        logs.get("RC").put(1, "\"0044207946000\",129,\"Office\"");
        routing.put("an", "\"ambe\"");
        routing.put("an0", "\"ambe\"");
        routing.put("an1", "\"ambe\"");
        routing.put("isdn1", "\"isdn64\"");
        routing.put("isdn2", "\"isdn64\"");
        ut.define("+CPBS", "\"SM\"");
        ut.define("+CLIP", "0");
        ut.define("+CLIR", "0");
        ut.define("+CCUG", "0,0,0");
        ut.define("+CSSN", "0,0");
        ut.define("+CCWA", "0");
        ut.define("+CMUT", "0");
        ut.define("_ITCSO", "\"ambe\"");
        ut.define("_IACLID", "\"US\"");
    }

    /** +CPBS: the storages and the one selected (shared with the phonebook through the store). */
    private String storage(TerminalStandIn ut, String op, String args) {
        switch (op) {
            case "=?":
                return "+CPBS: (\"SM\",\"MC\",\"DC\",\"RC\")";
            case "?": {
                String selected = unquote(ut.get("+CPBS"));
                Map<Integer, String> log = logs.get(selected);
                if (log == null) return null;
                return "+CPBS: \"" + selected + "\"," + log.size() + "," + LOG_SIZE;
            }
            case "=":
                String wanted = unquote(args);
                if (!logs.containsKey(wanted) && !wanted.equals("SM")) return TerminalStandIn.cmeError(3);
                ut.set("+CPBS", "\"" + wanted + "\"");
                return "";
            default:
                return TerminalStandIn.ERROR;
        }
    }

    /** +CPBR on a call log; other storages are the phonebook's. */
    private String read(TerminalStandIn ut, String op, String args) {
        TreeMap<Integer, String> log = logs.get(unquote(ut.get("+CPBS")));
        if (log == null) return null;
        if (op.equals("=?")) return "+CPBR: (1-" + LOG_SIZE + "),20,14";
        if (!op.equals("=")) return TerminalStandIn.ERROR;
        String[] range = args.split(",");
        try {
            int from = Integer.parseInt(range[0].trim());
            int to = range.length > 1 ? Integer.parseInt(range[1].trim()) : from;
            List<String> lines = new ArrayList<>();
            for (Map.Entry<Integer, String> e : log.subMap(from, to + 1).entrySet())
                lines.add("+CPBR: " + e.getKey() + "," + e.getValue());
            return String.join("\n", lines);
        } catch (NumberFormatException e) {
            return TerminalStandIn.cmeError(21);
        }
    }

    /** A call to number: logged as dialled (newest first) and now on. */
    private String dial(TerminalStandIn ut, String number) {
        number = unquote(number.trim());
        if (number.isEmpty() || !number.matches("\\+?[0-9*#]+")) return TerminalStandIn.cmeError(3);
        Map<Integer, String> dialled = logs.get("DC");
        Map<Integer, String> moved = new TreeMap<>();
        moved.put(1, "\"" + number + "\"," + (number.startsWith("+") ? 145 : 129) + ",\"\"");
        for (Map.Entry<Integer, String> e : dialled.entrySet())
            if (e.getKey() < LOG_SIZE) moved.put(e.getKey() + 1, e.getValue());
        dialled.clear();
        dialled.putAll(moved);
        for (int[] st : states.values())
            if (st[1] == 0) st[1] = 1;
        int index = add("\"" + number + "\"," + (number.startsWith("+") ? 145 : 129), 0, 0);
        if (!reports(ut)) return "";
        if (ut.getBrand().equalsIgnoreCase("Nera")) CnmCommands.later(ut, List.of("_ICSEV: " + index + ",0"));
        else if (ut.getBrand().equalsIgnoreCase("AddValue")) CnmCommands.later(ut, List.of("_IASYNCH: 1"));
        return "";
    }

    /** Adds a call under the lowest free index. */
    private int add(String number, int direction, int state) {
        int index = 1;
        while (calls.containsKey(index)) index++;
        calls.put(index, number);
        states.put(index, new int[] { direction, state, 0 });
        return index;
    }

    /** Ends the calls given, reporting each end when the call reports are on. */
    private void release(TerminalStandIn ut, java.util.Collection<Integer> ended) {
        List<String> lines = new ArrayList<>();
        for (Integer i : new ArrayList<>(ended)) {
            calls.remove(i);
            states.remove(i);
            if (ut.getBrand().equalsIgnoreCase("Nera")) lines.add("_ICSEV: " + i + ",6");
            else if (ut.getBrand().equalsIgnoreCase("AddValue")) lines.add("_IASYNCH: 2");
        }
        if (ut.getBrand().equalsIgnoreCase("Nera") && !lines.isEmpty() && calls.isEmpty()) lines.add("NO CARRIER");
        if (reports(ut)) CnmCommands.later(ut, lines);
    }

    /** An incoming (+CLIP) or waiting (+CCWA) call pushed since the last look joins the calls. */
    private void incoming(TerminalStandIn ut) {
        List<String> pushed = ut.getPushed();
        for (; seen < pushed.size(); seen++) {
            String line = pushed.get(seen);
            if (!line.startsWith("+CLIP:") && !line.startsWith("+CCWA:")) continue;
            String[] f = line.substring(6).trim().split(",");
            String number = "\"" + unquote(f[0]) + "\"," + (f.length > 1 ? f[1].trim() : "129");
            if (!calls.containsValue(number)) add(number, 1, calls.isEmpty() ? 4 : 5);
        }
    }

    /** The call reports are on when the last _IBNOTIFY="ALL" turned them on. */
    private static boolean reports(TerminalStandIn ut) {
        boolean on = false;
        for (String cmd : ut.getReceived())
            if (cmd.toUpperCase().startsWith("_IBNOTIFY=\"ALL\"")) on = cmd.trim().endsWith("1");
        return on;
    }

    /** +CLCC: index,direction,state,mode,multiparty,number,type. */
    private String currentCalls(String op) {
        if (op.equals("=?")) return "";
        List<String> lines = new ArrayList<>();
        for (Map.Entry<Integer, String> e : calls.entrySet()) {
            int[] st = states.get(e.getKey());
            // The mode is always 0 (voice), even for a call dialled without the ";" that marks a
            // voice call.
            lines.add("+CLCC: " + e.getKey() + "," + st[0] + "," + st[1] + ",0," + st[2] + "," + e.getValue());
        }
        return String.join("\n", lines);
    }

    /**
     * +CHLD: 0 releases the held and waiting calls; 1 releases the active calls and takes up the
     * waiting (else the held) ones, 1x releases call x; 2 holds the active calls and takes up the
     * waiting (else the held) ones, 2x holds all but call x; 3 joins them all.
     */
    private String hold(TerminalStandIn ut, String op, String args) {
        if (op.equals("=?")) return "+CHLD: (0,1,1x,2,2x,3)";
        if (!op.equals("=")) return TerminalStandIn.ERROR;
        String a = args.trim();
        if (!a.matches("[0-3]|[12][0-9]{1,2}")) return TerminalStandIn.cmeError(3);
        Integer x = a.length() > 1 ? Integer.valueOf(a.substring(1)) : null;
        if (x != null && !calls.containsKey(x)) return TerminalStandIn.cmeError(3);
        List<Integer> active = new ArrayList<>(), held = new ArrayList<>(), waiting = new ArrayList<>();
        for (Map.Entry<Integer, int[]> e : states.entrySet())
            (e.getValue()[1] == 0 ? active : e.getValue()[1] == 1 ? held : waiting).add(e.getKey());
        List<Integer> next = waiting.isEmpty() ? held : waiting;
        switch (a.charAt(0)) {
            case '0':
                held.addAll(waiting);
                release(ut, held);
                break;
            case '1':
                // In 3GPP TS 27.007, 1x releases only an active call x; this stub ends call x
                // whatever its state, held or waiting too.
                release(ut, x != null ? List.of(x) : active);
                if (x == null) for (Integer i : next) states.get(i)[1] = 0;
                break;
            case '2':
                for (Integer i : active) states.get(i)[1] = 1;
                if (x != null) states.get(x)[1] = 0;
                else for (Integer i : next) states.get(i)[1] = 0;
                break;
            default:
                for (int[] st : states.values()) {
                    st[1] = 0;
                    st[2] = states.size() > 1 ? 1 : 0;
                }
        }
        return "";
    }

    /** +CCFC=reason,mode[,number[,type[,class[,,,time]]]]; mode 2 queries, 3 registers, 4 erases. */
    private String forward(String op, String args) {
        if (op.equals("=?")) return "+CCFC: (0-5)";
        if (!op.equals("=")) return TerminalStandIn.ERROR;
        String[] p = (args + ",,,,,,,").split(",", -1);
        String reason = p[0].trim(), mode = p[1].trim(), number = unquote(p[2].trim());
        String classX = p[4].trim().isEmpty() ? "1" : p[4].trim();
        String time = p[7].trim();
        String key = reason + "," + classX;
        switch (mode) {
            case "2": {
                List<String> lines = new ArrayList<>();
                for (Map.Entry<String, String> e : forwarding.entrySet())
                    if (e.getKey().startsWith(reason + ",")) lines.add("+CCFC: " + e.getValue());
                return lines.isEmpty() ? "+CCFC: 0," + classX : String.join("\n", lines);
            }
            case "3":
                if (number.isEmpty() || !number.matches("\\+?[0-9]+")) return TerminalStandIn.cmeError(3);
                forwarding.put(key, "1," + classX + ",\"" + number + "\"," + (number.startsWith("+") ? 145 : 129)
                        + (time.isEmpty() ? "" : ",,," + time));
                return "";
            case "1":
            case "0":
                String entry = forwarding.get(key);
                if (entry == null) return mode.equals("1") ? TerminalStandIn.cmeError(3) : "";
                forwarding.put(key, mode + entry.substring(1));
                return "";
            case "4":
                forwarding.remove(key);
                return "";
            default:
                return TerminalStandIn.cmeError(3);
        }
    }

    /** +CLCK on the barring facilities; other facilities (the SIM lock) are security's. */
    private String bar(String op, String args) {
        if (op.equals("=?")) return null;
        if (!op.equals("=")) return TerminalStandIn.ERROR;
        String[] p = (args + ",,,").split(",", -1);
        String facility = unquote(p[0].trim());
        if (!facility.matches("AO|OI|OX|AI|IR|AB|AG|AC")) return null;
        String mode = p[1].trim(), pwd = unquote(p[2].trim());
        String classX = p[3].trim().isEmpty() ? "1" : p[3].trim();
        if (mode.equals("2")) {
            String status = barring.getOrDefault(facility + "," + classX, "0");
            return "+CLCK: " + status + "," + classX;
        }
        if (!mode.equals("0") && !mode.equals("1")) return TerminalStandIn.cmeError(3);
        if (!pwd.equals(BARRING_PASSWORD)) return TerminalStandIn.cmeError(16);
        if (facility.matches("AB|AG|AC")) {
            // the "all" facilities cancel (mode 0) a group of barrings
            barring.keySet().removeIf(k -> facility.equals("AB")
                    || (facility.equals("AG") ? k.matches("(AO|OI|OX),.*") : k.matches("(AI|IR),.*")));
        } else {
            barring.put(facility + "," + classX, mode);
        }
        return "";
    }

    /** +CCWA=n,mode,class: mode 2 queries the class, 0/1 disable/enable it. */
    private String callWaiting(TerminalStandIn ut, String op, String args) {
        if (op.equals("?")) return "+CCWA: " + ut.get("+CCWA");
        if (op.equals("=?")) return "+CCWA: (0,1)";
        if (!op.equals("=")) return TerminalStandIn.ERROR;
        String[] p = (args + ",,").split(",", -1);
        if (!p[0].trim().isEmpty()) ut.set("+CCWA", p[0].trim());
        String mode = p[1].trim();
        String classX = p[2].trim().isEmpty() ? "1" : p[2].trim();
        if (mode.equals("2")) return "+CCWA: " + waiting.getOrDefault(classX, "0") + "," + classX;
        if (mode.equals("0") || mode.equals("1")) waiting.put(classX, mode);
        return "";
    }

    /** _ITCSI?"if" reads one interface's codings; _ITCSI="if"[,"coding"...] sets them. */
    private String incomingRouting(TerminalStandIn ut, String op, String args) {
        if (op.equals("=?")) return "_ITCSI: (\"an\",\"bt0\",\"bt1\",\"bt2\",\"bt3\",\"bt4\",\"bt5\",\"bt6\"),(\"ambe\",\"isdn64\")";
        if (op.equals("?")) {
            // the interface follows the "?", which the stand-in's parser drops
            List<String> received = ut.getReceived();
            String last = received.get(received.size() - 1);
            String iface = unquote(last.substring(last.indexOf('?') + 1).trim());
            String codings = routing.getOrDefault(iface, "");
            return "_ITCSI: \"" + iface + "\"" + (codings.isEmpty() ? "" : "," + codings);
        }
        if (!op.equals("=")) return TerminalStandIn.ERROR;
        String[] p = args.split(",", 2);
        routing.put(unquote(p[0].trim()), p.length > 1 ? p[1].trim() : "");
        return "";
    }

    private static String unquote(String s) {
        if (s == null) return "";
        return s.replace("\"", "");
    }
}
