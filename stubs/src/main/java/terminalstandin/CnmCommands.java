package terminalstandin;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/*
 * Part of the terminal stand-in (see TerminalStandIn): the data connection commands. The terminal
 * keeps a table of contexts: primary ones (+CGDCONT), secondary ones (+CGDSCONT), their requested
 * and minimum QoS (+CGEQREQ, +CGEQMIN), their traffic flow templates (+CGTFT, _ITFT) and which of
 * them are active (+CGACT, AddValue _IAPPPCONNECT). A set with only a context id undefines that
 * entry; a read lists what is defined. Also +CGEQNEG (negotiated QoS of active contexts), +CGATT
 * and the HNS default context _IHDEFCNT. With event reporting on (+CGEREP or _IBNOTIFY), each
 * deactivation is followed by a "+CGEV: ME DEACT" line; network events are pushed through the
 * control port, e.g. '+CGEV: NW DEACT "IP","",11'.
 */
public class CnmCommands implements CommandSet {

    /** The context ids the terminal supports. */
    private static final String CIDS = "(1-11)";

    /** Set parameters by command, then by context id (the parameters after the id). */
    private final Map<String, Map<Integer, String>> tables = new TreeMap<>();

    /** The active context ids. */
    private final Set<Integer> active = new TreeSet<>();

    public synchronized String answer(TerminalStandIn ut, String name, String op, String args) {
        ut.define("+CGATT", "1");
        ut.define("_IHDEFCNT", "\"IP\",\"\"");
        if (tables.isEmpty()) predefine(ut.getBrand());
        switch (name) {
            case "+CGDCONT":
                if (op.equals("=?")) return "+CGDCONT: " + CIDS + ",\"IP\",,,(0-2),(0-4)\n+CGDCONT: " + CIDS + ",\"PPP\",,,(0-2),(0-4)";
                if (op.equals("=") && ut.getBrand().equalsIgnoreCase("HNS")) args = withOwner(args);
                return table(name, op, args);
            case "+CGDSCONT":
                if (op.equals("=?")) return "+CGDSCONT: " + CIDS + "," + CIDS + ",\"IP\",(0-2),(0-4)";
                return table(name, op, args);
            case "+CGEQREQ":
            case "+CGEQMIN":
                if (op.equals("=?")) return name + ": \"IP\",(0-4),(0-512),(0-512),(0-512),(0-512),(0-2),(0-1520),(\"1E2\",\"1E3\",\"1E4\"),(\"5E2\",\"1E3\",\"1E5\"),(0-3),(0-4000),(0-3)";
                return table(name, op, args);
            case "+CGTFT":
            case "_ITFT":
                if (op.equals("=?")) return name + ": \"IP\",(1-8),(0-255)";
                return table(name, op, args);
            case "+CGACT":
            case "_IAPPPCONNECT":
                return activate(ut, name, op, args);
            case "+CGEQNEG":
                return negotiated(op, args);
            default:
                return null;
        }
    }

    /**
     * The contexts the terminal comes with: Nera defines CIDs 1 to 3, the others CID 1, each a
     * background context on the default APN.
     */
    private void predefine(String brand) {
        int last = brand.equalsIgnoreCase("Nera") ? 3 : 1;
        for (int cid = 1; cid <= last; cid++) {
            table("+CGDCONT", "=", cid + ",\"IP\",\"bgan.inmarsat.com\",,0,0");
            table("+CGEQREQ", "=", cid + ",3,0,0,0,0,0,1500,\"1E4\",\"1E5\",2,0,0");
        }
    }

    /**
     * An HNS terminal notes in the third PD parameter the address of the computer that defined
     * the context (here the computer the stand-in runs on).
     */
    private static String withOwner(String args) {
        List<String> f = new ArrayList<>(Arrays.asList(args.split(",", -1)));
        if (f.size() < 3) return args;
        // cid, type, APN, address, data and header compression, then pd1, pd2 and pd3
        while (f.size() < 9) f.add("");
        String owner;
        try {
            owner = InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException e) {
            owner = "127.0.0.1";
        }
        f.set(8, "\"" + owner + "\"");
        return String.join(",", f);
    }

    /** A set stores (or with only the id, removes) an entry; a read lists the entries. */
    private String table(String name, String op, String args) {
        Map<Integer, String> table = tables.computeIfAbsent(name, k -> new TreeMap<>());
        if (op.equals("?")) {
            List<String> lines = new ArrayList<>();
            for (Map.Entry<Integer, String> e : table.entrySet())
                lines.add(name + ": " + e.getKey() + "," + e.getValue());
            return String.join("\n", lines);
        }
        if (!op.equals("=")) return TerminalStandIn.ERROR;
        String[] idRest = args.split(",", 2);
        Integer cid = id(idRest[0]);
        if (cid == null) return TerminalStandIn.ERROR;
        if (idRest.length == 1 || idRest[1].replace(",", "").trim().isEmpty()) {
            table.remove(cid);
            if (name.equals("+CGDCONT") || name.equals("+CGDSCONT")) {
                // an undefined context is gone, with its QoS and filters
                active.remove(cid);
                for (Map<Integer, String> other : tables.values()) other.remove(cid);
            }
        } else {
            if (name.equals("+CGDSCONT") && !defined("+CGDCONT", id(idRest[1].split(",")[0])))
                return TerminalStandIn.cmeError(3);
            table.put(cid, idRest[1]);
        }
        return "";
    }

    /** +CGACT=state[,cid...] / _IAPPPCONNECT=state[,cid]; the read gives "cid,state" a context. */
    private String activate(TerminalStandIn ut, String name, String op, String args) {
        if (op.equals("=?")) return name + ": (0,1)";
        if (op.equals("?")) {
            List<String> lines = new ArrayList<>();
            for (Integer cid : contexts())
                lines.add(name + ": " + cid + "," + (active.contains(cid) ? 1 : 0));
            return String.join("\n", lines);
        }
        if (!op.equals("=")) return TerminalStandIn.ERROR;
        String[] parts = args.split(",");
        boolean on = parts[0].trim().equals("1");
        if (!on && !parts[0].trim().equals("0")) return TerminalStandIn.ERROR;
        Set<Integer> cids = new TreeSet<>();
        for (int i = 1; i < parts.length; i++) {
            Integer cid = id(parts[i]);
            if (cid == null || !contexts().contains(cid)) return TerminalStandIn.cmeError(3);
            cids.add(cid);
        }
        if (cids.isEmpty()) cids.addAll(contexts());
        if (on) {
            active.addAll(cids);
        } else {
            cids.retainAll(active);
            active.removeAll(cids);
            // with event reporting on, the terminal reports each context it has deactivated
            if (reportsEvents(ut)) {
                List<String> events = new ArrayList<>();
                for (Integer cid : cids) events.add("+CGEV: ME DEACT \"IP\"," + address(cid) + "," + cid);
                later(ut, events);
            }
        }
        return "";
    }

    /** +CGEV lines are sent when +CGEREP or the last _IBNOTIFY="+CGEV" turned them on. */
    private static boolean reportsEvents(TerminalStandIn ut) {
        String cgerep = ut.get("+CGEREP");
        if (cgerep != null && !cgerep.startsWith("0")) return true;
        boolean on = false;
        for (String cmd : ut.getReceived())
            if (cmd.toUpperCase().startsWith("_IBNOTIFY=\"+CGEV\"")) on = cmd.trim().endsWith("1");
        return on;
    }

    /** The address field of a context as +CGDCONT gives it ("" when none was given). */
    private String address(Integer cid) {
        String row = tables.computeIfAbsent("+CGDCONT", k -> new TreeMap<>()).get(cid);
        String[] f = row == null ? new String[0] : row.split(",", -1);
        return f.length > 2 && !f[2].isEmpty() ? f[2] : "\"\"";
    }

    /** Sends unsolicited lines just after the reply to the current command. */
    static void later(TerminalStandIn ut, List<String> lines) {
        if (lines.isEmpty()) return;
        Thread t = new Thread(() -> {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                return;
            }
            for (String line : lines) ut.push(line);
        }, "terminal-stand-in-events");
        t.setDaemon(true);
        t.start();
    }

    /** +CGEQNEG=cid[,cid...]: the requested QoS of each active context, as granted. */
    private String negotiated(String op, String args) {
        if (op.equals("=?")) return "+CGEQNEG: " + CIDS;
        if (!op.equals("=")) return TerminalStandIn.ERROR;
        List<String> lines = new ArrayList<>();
        for (String c : args.split(",")) {
            Integer cid = id(c);
            if (cid == null || !active.contains(cid)) continue;
            String req = tables.computeIfAbsent("+CGEQREQ", k -> new TreeMap<>()).get(cid);
            String[] f = (req == null ? "3,64,64,0,0,0,1500,\"1E4\",\"1E5\",1,0,3" : req).split(",");
            StringBuilder sb = new StringBuilder("+CGEQNEG: " + cid);
            for (int i = 0; i < 12; i++) {
                String v = i < f.length ? f[i].trim() : "";
                // every field but the two error ratios is a number
                if (i != 7 && i != 8 && !v.matches("\\d+")) v = "0";
                sb.append(',').append(v);
            }
            lines.add(sb.toString());
        }
        return String.join("\n", lines);
    }

    private Set<Integer> contexts() {
        Set<Integer> all = new TreeSet<>();
        for (String n : new String[] { "+CGDCONT", "+CGDSCONT" })
            all.addAll(tables.computeIfAbsent(n, k -> new TreeMap<>()).keySet());
        return all;
    }

    private boolean defined(String name, Integer cid) {
        return cid != null && tables.computeIfAbsent(name, k -> new TreeMap<>()).containsKey(cid);
    }

    private static Integer id(String s) {
        try {
            return Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
