package terminalstandin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

/*
 * Part of the terminal stand-in (see TerminalStandIn): the terminal configuration commands of
 * each brand. Plain settings (_INUSB, _INANTP, +CIND ...) are values: a set stores its
 * parameters and a read returns them; for _ISLEEP and _IBTIF the parameters a set leaves out
 * keep their value. Settings kept per name (_INIS per interface, _IHINIT per
 * start-up switch, _IHIP, _IHWLAN, _IHSET, _ITNAT, _INSETUP) are tables: a set stores the value
 * of one name, a read lists every name. The access PIN (_ITPIN) and the settings reset (+CMAR)
 * check the code given; the reset puts the settings back to their starting values. +CIND=? names
 * the indicators that +CIND? gives: on HNS battery, signal and service from the stand-in's state
 * with the other indicators clear, elsewhere the buzzer volume and the two indicator lights that
 * the Indicator screen sets. A Bluetooth inquiry (_IBTINQ) pushes the two devices it finds as _IBLTH
 * lines, then "_IBTINQ: END"; _IBLTH pairs and unpairs them and lists the paired ones; a pushed
 * TT pairing request (_IBTPAIR: index,status,"name","address",type) is answered by its index.
 * Unsolicited lines (_IBLTH pairing requests, _IBTPAIR, _ISLEEP, _INERROR) are pushed through
 * the control port.
 */
public class CifCommands implements CommandSet {

    /** The access PIN of a TT terminal and the phone lock code +CMAR asks for. */
    private static final String PIN = "1234";

    /** The devices an inquiry finds: address, name, major and minor device class. */
    private static final String[][] DEVICES = {
        { "0016CB123456", "Headset", "4", "1" },
        { "001B63ABCDEF", "Laptop", "1", "3" } };

    /** Tables: command -> name -> value, in the order set. */
    private final Map<String, Map<String, String>> tables = new LinkedHashMap<>();

    /** The addresses of the paired devices. */
    private final List<String> paired = new ArrayList<>();

    /** The devices that asked to pair (_IBTPAIR), by address. */
    private final Map<String, String[]> requesters = new LinkedHashMap<>();


    private boolean started;

    public synchronized String answer(TerminalStandIn ut, String name, String op, String args) {
        if (!started) {
            start(ut.getBrand());
            defineValues(ut.getBrand(), ut::define);
            started = true;
        }
        String brand = ut.getBrand();
        if (tables.containsKey(name)) {
            if (op.equals("=?")) return test(brand, name);
            return table(name, op, args);
        }
        switch (name) {
            case "_ITPIN":
                return pin(ut, op, args);
            case "+CMAR":
                if (!op.equals("=")) return op.equals("=?") ? "" : TerminalStandIn.ERROR;
                if (!unquote(args).equals(PIN)) return TerminalStandIn.cmeError(16);
                reset(ut);
                return "";
            case "+CIND":
                if (op.equals("=?")) return test(brand, name);
                return op.equals("?") && brand.equalsIgnoreCase("HNS") ? indicators(ut) : null;
            case "_IBTIF":
                return bluetooth(ut, op, args);
            case "_ISLEEP":
                return sleep(ut, op, args);
            case "_ITMSN":
                // the set names the interface first; a read gives the numbers
                return op.equals("=") && ut.get(name) != null && args.indexOf(',') >= 0 ? set(ut, name, args.substring(args.indexOf(',') + 1)) : null;
            case "_IHDEFAPN":
                // a set gives the APN, then the user name and password where set; a read gives the APN and the user name, "" where none was set
                String[] apn = (args + ",\"\"").split(",");
                return op.equals("=") && ut.get(name) != null ? set(ut, name, apn[0] + "," + apn[1]) : null;
            case "_IBTINQ":
                return inquiry(ut, op, args);
            case "_IBLTH":
                return pairing(ut, op, args);
            default:
                if (op.equals("=?") && ut.get(name) != null) return test(brand, name);
                return null;
        }
    }

    /** The starting settings of the brand: values through ut.define, and tables. */
    private void start(String brand) {
        if (brand.equalsIgnoreCase("TT")) {
            entry("_INSETUP", "\"Auto_Start_With_External_Power\"", "\"go_operational\"");
            entry("_ITNAT", "\"eth\"", "1");
            entry("_INIS", "\"eth\"", "1");
            entry("_INIS", "\"wlan\"", "1");
            entry("_INIS", "\"isdn\"", "1");
        } else if (brand.equalsIgnoreCase("Nera")) {
            entry("_INSETUP", "\"Auto_Start_With_External_Power\"", "\"go_operational\"");
            entry("_INIS", "\"eth\"", "1");
            entry("_INIS", "\"isdn\"", "1");
            entry("_INIS", "\"bt\"", "1");
        } else if (brand.equalsIgnoreCase("HNS")) {
            entry("_IHIP", "\"DNS\"", "\"192.168.128.100\"");
            entry("_IHIP", "\"DNS2\"", "\"0.0.0.0\"");
            entry("_IHINIT", "\"APA\"", "1");
            entry("_IHINIT", "\"OBL\"", "1");
            entry("_IHINIT", "\"APO\"", "0");
            entry("_IHINIT", "\"BAP\"", "1");
            entry("_IHINIT", "\"ACA\"", "0");
            entry("_IHINIT", "\"CSA\"", "0");
            entry("_IHINIT", "\"PSA\"", "0");
            entry("_IHINIT", "\"IPS\"", "0");
            entry("_IHWLAN", "\"IF\"", "\"1\"");
            entry("_IHWLAN", "\"SSID\"", "\"BGAN\"");
            entry("_IHWLAN", "\"RGN\"", "\"0\"");
            entry("_IHWLAN", "\"CH\"", "\"11\"");
            entry("_IHWLAN", "\"SEC\"", "\"0\"");
            entry("_IHSET", "\"MSN_SPEECH\"", "\"1234\"");
            entry("_IHSET", "\"MSN_AUDIO\"", "\"\"");
            entry("_IHSET", "\"MSN_UDI\"", "\"\"");
            entry("_IHSET", "\"MSN_RDI\"", "\"\"");
            entry("_INIS", "\"isdn\"", "1");
        } else if (brand.equalsIgnoreCase("AddValue")) {
            entry("_INIS", "\"eth\"", "1");
        }
    }

    /** Starting values of the plain settings by brand, each handed to value (the stand-in's define, or set on a reset). */
    static void defineValues(String brand, BiConsumer<String, String> value) {
        value.accept("+CIND", "2,1,1");
        value.accept("+CFUN", "1");
        value.accept("+CGCLASS", "\"A\"");
        if (brand.equalsIgnoreCase("TT")) {
            value.accept("_ITPIN", "0");
            value.accept("_INANTP", "2");
            value.accept("_ITWLAN", "g,11,\"BGAN\",1,none,0");
            value.accept("_ITWLANCC", "US");
            value.accept("_ITWLANF", "0");
            value.accept("_ITWLANMAC", "\"00:11:22:33:44:55\"");
            value.accept("_ITISDN", "0,0");
            value.accept("_ITMSN", "1234,1234,,");
            value.accept("_ITMSNLIST", "1234,5678");
        } else if (brand.equalsIgnoreCase("Nera")) {
            value.accept("_INUSB", "1");
            value.accept("_INIPAVAIL", "\"eth\",15");
            value.accept("_INANTP", "2");
            value.accept("_INIP", "\"192.168.0.1\",\"255.255.255.0\",\"192.168.0.1\"");
            value.accept("_INDHCP", "2");
            value.accept("_INDHCPADDR", "\"192.168.0.2\",\"20\",\"255.255.255.0\",\"\"");
            value.accept("_INDNSSRV", "\"192.168.0.1\",\"0.0.0.0\"");
            value.accept("_INNAT", "1");
        } else if (brand.equalsIgnoreCase("HNS")) {
            value.accept("_IHDEFAPN", "\"bgan.inmarsat.com\",\"\"");
            value.accept("_IHSTATUS", "1");
        } else if (brand.equalsIgnoreCase("AddValue")) {
            value.accept("+CLAN", "\"en\"");
            value.accept("_IASETMODE", "2,1");
            value.accept("_IALOCALIPADDR", "\"192.168.1.35\"");
            value.accept("_IADHCP", "1");
            value.accept("_IADHCPPOOL", "\"192.168.1.100\",\"192.168.1.200\",\"192.168.1.35\",\"0.0.0.0\",7200");
        }
    }

    /** The answers to the test commands ("=?"): the ranges the screens offer. */
    private static String test(String brand, String name) {
        switch (name) {
            case "_ITPIN": return "_ITPIN: (0-2)";
            case "+CIND": return brand.equalsIgnoreCase("HNS")
                    ? "+CIND: (\"battchg\",(0-5)),(\"signal\",(0-5)),(\"service\",(0,1)),(\"message\",(0,1)),(\"call\",(0,1)),(\"roam\",(0,1)),(\"smsfull\",(0-2))"
                    : "+CIND: (\"sounder\",(0-3)),(\"outdoor\",(0,1)),(\"indoor\",(0,1))";
            case "_ISLEEP": return "_ISLEEP: (0,1),(1-60),(0-2)";
            case "_INUSB": return "_INUSB: (1-3)";
            case "_INANTP": return "_INANTP: (1,2)";
            case "_ITNAT": return "_ITNAT: (\"eth\"),(0,1)";
            case "_INIS": return "_INIS: (\"eth\",\"isdn\",\"bt\",\"wlan\"),(0,1)";
            case "_IHINIT": return "_IHINIT: (0,1)";
            case "_IBTIF": return "_IBTIF: (0,1),(0,1),(0,1)";
            case "_IBTINQ": return "_IBTINQ: (10),(0,1)";
            case "+CLAN": return "+CLAN: (\"en\",\"fr\",\"de\",\"es\")";
            case "_ITWLANCC": return "_ITWLANCC: (US,GB,FR,ES,DE)";
            case "_ITWLAN": return "_ITWLAN: (b,g),(1,2,3,4,5,6,7,8,9,10,11),(32),(0,1),(none,wep40,wep104,wpa-tkip,wpa2-aes),(0,1)";
            case "_INIP": return "_INIP: \"(0-255).(0-255).(0-255).(1-254)\",\"(0-255).(0-255).(0-255).(0-255)\",\"(0-255).(0-255).(0-255).(1-254)\"";
            case "_INDHCPADDR": return "_INDHCPADDR: \"(0-255).(0-255).(0-255).(1-254)\",\"(0-255).(0-255).(0-255).(1-254)\",\"(0-255).(0-255).(0-255).(0-255)\",\"(0-255).(0-255).(0-255).(1-254)\"";
            case "_INDNSSRV": return "_INDNSSRV: \"(0-255).(0-255).(0-255).(0-255)\",\"(0-255).(0-255).(0-255).(0-255)\"";
            default: return null;
        }
    }

    /** +CMAR: the settings and tables back to the brand's starting values. */
    private void reset(TerminalStandIn ut) {
        tables.clear();
        start(ut.getBrand());
        defineValues(ut.getBrand(), ut::set);
    }

    /** HNS +CIND?: battery and signal (0-5) and service from the state, in the order +CIND=? names. */
    private static String indicators(TerminalStandIn ut) {
        String stat = ut.get("+CREG.STAT") == null ? "1" : ut.get("+CREG.STAT");
        return "+CIND: " + Integer.parseInt(ut.get("battery")) / 20 + "," + Integer.parseInt(ut.get("signal")) / 20
                + "," + (stat.equals("1") || stat.equals("5") ? 1 : 0) + ",0,0,0,0";
    }

    /** Stores one entry of a table. */
    private void entry(String name, String key, String value) {
        tables.computeIfAbsent(name, k -> new LinkedHashMap<>()).put(key, value);
    }

    /** A set stores the value of the name it gives; a read lists "NAME: name,value" lines. */
    private String table(String name, String op, String args) {
        Map<String, String> table = tables.get(name);
        if (op.equals("?")) {
            List<String> lines = new ArrayList<>();
            for (Map.Entry<String, String> e : table.entrySet())
                lines.add(name + ": " + e.getKey() + "," + e.getValue());
            return String.join("\n", lines);
        }
        if (!op.equals("=")) return TerminalStandIn.ERROR;
        int comma = args.indexOf(',');
        if (comma < 0) return TerminalStandIn.ERROR;
        String key = args.substring(0, comma).trim();
        if (!key.startsWith("\"")) key = "\"" + key + "\"";
        String known = null;
        for (String k : table.keySet())
            if (k.equalsIgnoreCase(key)) known = k;
        if (known == null && !name.equals("_IHSET") && !name.equals("_IHWLAN")) return TerminalStandIn.cmeError(4);
        table.put(known != null ? known : key, args.substring(comma + 1).trim());
        return "";
    }

    /** _ITPIN=current,status[,new]: the current PIN must match. */
    private static String pin(TerminalStandIn ut, String op, String args) {
        if (op.equals("=?")) return test(ut.getBrand(), "_ITPIN");
        if (ut.get("_ITPIN") == null) return null;
        if (op.equals("?")) return "_ITPIN: " + ut.get("_ITPIN");
        if (!op.equals("=")) return TerminalStandIn.ERROR;
        String[] p = args.split(",");
        if (p.length < 2 || !p[1].trim().matches("[0-2]")) return TerminalStandIn.ERROR;
        String code = ut.get("_ITPIN.code") != null ? ut.get("_ITPIN.code") : PIN;
        if (!unquote(p[0]).equals(code)) return TerminalStandIn.cmeError(16);
        ut.set("_ITPIN", p[1].trim());
        if (p.length > 2 && !unquote(p[2]).isEmpty()) ut.set("_ITPIN.code", unquote(p[2]));
        return "";
    }

    /** _IBTIF=status[,discover,security,"name"[,passkey]]: empty fields keep their value. */
    private static String bluetooth(TerminalStandIn ut, String op, String args) {
        ut.define("_IBTIF", "1,1,1,\"" + ut.getBrand() + " BGAN\",0000");
        String[] now = ut.get("_IBTIF").split(",", -1);
        if (op.equals("=?")) return test(ut.getBrand(), "_IBTIF");
        if (op.equals("?")) return "_IBTIF: " + now[0] + "," + now[1] + "," + now[2] + "," + now[3];
        if (!op.equals("=")) return TerminalStandIn.ERROR;
        String[] p = args.split(",", -1);
        for (int i = 0; i < p.length && i < now.length; i++)
            if (!p[i].trim().isEmpty()) now[i] = p[i].trim();
        ut.set("_IBTIF", String.join(",", now));
        return "";
    }

    private static String set(TerminalStandIn ut, String name, String value) {
        ut.set(name, value);
        return "";
    }

    /** _ISLEEP=mode[,idle time[,condition]]: the values not given stay as they are. */
    private static String sleep(TerminalStandIn ut, String op, String args) {
        ut.define("_ISLEEP", "1,30,1");
        if (op.equals("=?")) return test(ut.getBrand(), "_ISLEEP");
        if (op.equals("?")) return "_ISLEEP: " + ut.get("_ISLEEP");
        if (!op.equals("=")) return TerminalStandIn.ERROR;
        String[] now = ut.get("_ISLEEP").split(",", -1);
        String[] p = args.split(",", -1);
        if (!p[0].trim().matches("[01]")) return TerminalStandIn.ERROR;
        for (int i = 0; i < p.length && i < now.length; i++)
            if (!p[i].trim().isEmpty()) now[i] = p[i].trim();
        ut.set("_ISLEEP", String.join(",", now));
        return "";
    }

    /** _IBTINQ=duration[,mode] starts an inquiry: each device found is pushed as an _IBLTH line. */
    private String inquiry(TerminalStandIn ut, String op, String args) {
        if (op.equals("=?")) return test(ut.getBrand(), "_IBTINQ");
        if (!op.equals("=") && !op.isEmpty()) return TerminalStandIn.ERROR;
        if (op.equals("=") && !args.split(",")[0].trim().matches("\\d+")) return TerminalStandIn.ERROR;
        Thread t = new Thread(() -> {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return;
            }
            for (String[] d : DEVICES) ut.push(device(d));
            ut.push("_IBTINQ: END");
        }, "stand-in-inquiry");
        t.setDaemon(true);
        t.start();
        return "";
    }

    /**
     * A read lists the paired devices; _IBLTH=address,1[,passkey[,service]] pairs a device (or
     * answers a pairing request, by its index) and _IBLTH=address,0 unpairs it.
     */
    private String pairing(TerminalStandIn ut, String op, String args) {
        if (op.equals("?")) {
            List<String> lines = new ArrayList<>();
            for (String a : paired) lines.add(device(find(a)));
            return String.join("\n", lines);
        }
        if (!op.equals("=")) return op.equals("=?") ? "_IBLTH: ,(0,1)" : TerminalStandIn.ERROR;
        String[] p = args.split(",");
        if (p.length < 2) return TerminalStandIn.ERROR;
        String address = unquote(p[0]);
        if (address.isEmpty()) return TerminalStandIn.ERROR;
        String index = address + ",";
        for (String line : ut.getPushed())
            if (line.startsWith("_IBTPAIR:") && line.substring(9).trim().startsWith(index)) {
                String[] r = line.substring(9).trim().split(",");
                address = unquote(r[3]);
                requesters.put(address, new String[] { address, unquote(r[2]), "0", "0" });
            }
        paired.remove(address);
        if (p[1].trim().equals("1")) paired.add(address);
        return "";
    }

    /** The device found or that asked to pair with that address, or one of no known name and class. */
    private String[] find(String address) {
        for (String[] d : DEVICES)
            if (d[0].equalsIgnoreCase(address)) return d;
        if (requesters.containsKey(address)) return requesters.get(address);
        return new String[] { address, "", "0", "0" };
    }

    /** A device line: "_IBLTH: "address",paired,"name",major,minor". */
    private String device(String[] d) {
        return "_IBLTH: \"" + d[0] + "\"," + (paired.contains(d[0]) ? 1 : 0) + ",\"" + d[1] + "\"," + d[2] + "," + d[3];
    }

    private static String unquote(String s) {
        s = s.trim();
        return s.length() > 1 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }
}
