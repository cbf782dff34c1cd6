package terminalstandin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * Part of the terminal stand-in (see TerminalStandIn): the commands of the LaunchPad's own tools.
 * - +CPWD changes the password of a SIM facility (SIM PIN "SC" 1234, PIN2 "P2" 5678, the
 *   AddValue terminal PIN "UT" 0000); a wrong old password answers +CME ERROR: 16.
 * - +CLCK on those facilities queries (mode 2) or sets (0/1, with the password) the PIN lock; the
 *   call-barring facilities are the telephony part's.
 * - +CSIL (audio signal tone) and +CFUN (restart) are plain values; _ILOG lists, reads and clears
 *   a few log files, in the TT form (test lists, read "?" brings lines) or the Nera/HNS form (read
 *   lists, test gives the ranges, set brings lines or clears).
 * - _IMETER reads ("PS"/"CS",0), enables unsolicited reports (2) and resets (3) the usage
 *   counters; the control port line '!set meter.PS 2048' changes a counter, and a line
 *   '_IMETER: "PS",2048' pushes a report.
 * - +CRSM=176,<file> reads the service provider's SIM files, as hex text, at the locations below
 *   (the terminal profiles' SIM-INFO names them in hex); other files answer 106,130 (not found).
 * The PINs are kept as values "pin.SC" etc., so that the start-up +CPIN check can read them.
 */
public class CoreCommands implements CommandSet {

    /** SIM file (hex) -> content, as the SIM-INFO locations name them. */
    private static final String[][] SIM_FILES = {
        { "6F3E", "Stand-in Satcom" },              // PROVIDER-NAME
        { "6F3F", "GEN.GIF" },                      // PROVIDER-LOGO
        { "6F41", "bgan.standin.example" },         // APN
        { "6F42", "+870772000099" },                // TELEPHONE-SUPPORT
        { "6F43", "support@standin.example" },      // EMAIL
        { "6F44", "+870772000001" },                // MSISDN
        { "6F45", "www.standin.example/billing" },  // BILLURL
        { "6F46", "www.standin.example/services" }, // SERVICEURL
        { "6F47", "Stand-in Partner" },             // DP-NAME
        { "6F48", "GEN.GIF" },                      // SUPPORT-LOGO
        { "6F49", "www.standin.example/support" } }; // SUPPORT-URL

    /** The position indicator file: "01" GPS-free, "00" not. */
    private static final String POSIND_FILE = "6FD0";

    /** Log file -> its lines; the logs whose name starts with "error" can't be cleared. */
    private final Map<String, List<String>> logs = new LinkedHashMap<>();

    private boolean started;

    public synchronized String answer(TerminalStandIn ut, String name, String op, String args) {
        if (!started) {
            ut.define("pin.SC", "1234");
            ut.define("pin.P2", "5678");
            ut.define("pin.UT", "0000");
            ut.define("lock.SC", "1");
            ut.define("lock.P2", "0");
            ut.define("lock.UT", "0");
            ut.define("+CSIL", "0");
            ut.define("meter.PS", "1048576");
            ut.define("meter.CS", "125");
            ut.define("posind", "00");
            logs.put("system.log", new ArrayList<>(Arrays.asList(
                    "2026-12-12 09:00:01 System start", "2026-12-12 09:00:05 SIM ready",
                    "2026-12-12 09:01:12 Registered on the network", "2026-12-12 09:15:40 PDP context 1 active")));
            logs.put("error.log", new ArrayList<>(Arrays.asList(
                    "2026-12-12 09:00:03 Antenna search timeout", "2026-12-12 09:00:09 GPS fix late")));
            started = true;
        }
        switch (name) {
            case "+CPWD":
                return password(ut, op, args);
            case "+CLCK":
                return lock(ut, op, args);
            case "+CSIL":
                if (op.equals("=?")) return "+CSIL: (0,1)";
                // the read has no space after the colon, as the program parses it
                if (op.equals("?")) return "+CSIL:" + ut.get("+CSIL");
                return null;
            case "+CFUN":
                if (op.equals("=?")) return "+CFUN: (0,1),(0,1)";
                return null;
            case "_ILOG":
                return log(ut, op, args);
            case "_IMETER":
                return meter(ut, op, args);
            case "+CRSM":
                return sim(ut, op, args);
            default:
                return null;
        }
    }

    private String facilities(TerminalStandIn ut) {
        return ut.getBrand().equalsIgnoreCase("AddValue") ? "SC|P2|UT" : "SC|P2";
    }

    /** +CPWD=fac,old,new */
    private String password(TerminalStandIn ut, String op, String args) {
        if (op.equals("=?")) {
            return "+CPWD: (\"SC\",8),(\"P2\",8)" + (ut.getBrand().equalsIgnoreCase("AddValue") ? ",(\"UT\",8)" : "");
        }
        if (!op.equals("=")) return TerminalStandIn.ERROR;
        String[] p = (args + ",,").split(",", -1);
        String facility = unquote(p[0]);
        if (!facility.matches(facilities(ut))) return TerminalStandIn.cmeError(3);
        String newPwd = unquote(p[2]);
        // Wrong old passwords are not counted, so the PIN never blocks here, unlike a SIM, whose
        // retry counter blocks the PIN after a few wrong entries and then asks for the PUK.
        if (!unquote(p[1]).equals(ut.get("pin." + facility))) return TerminalStandIn.cmeError(16);
        if (newPwd.length() < 4 || newPwd.length() > 8) return TerminalStandIn.cmeError(3);
        ut.set("pin." + facility, newPwd);
        return "";
    }

    /** +CLCK=fac,mode[,pwd] on the PIN facilities; null leaves the others to the telephony part. */
    private String lock(TerminalStandIn ut, String op, String args) {
        if (op.equals("=?")) return "+CLCK: (\"SC\",\"P2\",\"AO\",\"OI\",\"OX\",\"AI\",\"IR\",\"AB\",\"AG\",\"AC\")";
        if (op.equals("?")) return "+CLCK: \"SC\"," + ut.get("lock.SC");
        if (!op.equals("=")) return null;
        String[] p = (args + ",,").split(",", -1);
        String facility = unquote(p[0]);
        if (!facility.matches(facilities(ut))) return null;
        String mode = p[1].trim();
        if (mode.equals("2")) return "+CLCK: " + ut.get("lock." + facility);
        if (!mode.equals("0") && !mode.equals("1")) return TerminalStandIn.cmeError(3);
        if (!unquote(p[2]).equals(ut.get("pin." + facility))) return TerminalStandIn.cmeError(16);
        ut.set("lock." + facility, mode);
        return "";
    }

    /** _ILOG, in the TT or the Nera/HNS form. */
    private String log(TerminalStandIn ut, String op, String args) {
        boolean tt = ut.getBrand().equalsIgnoreCase("TT");
        if (op.equals("=?")) {
            StringBuilder sb = new StringBuilder();
            if (tt) {
                sb.append("_ILOG: (");
                for (String file : logs.keySet()) sb.append(sb.length() > 8 ? "," : "").append('"').append(file).append('"');
                return sb.append(")").toString();
            }
            for (String file : logs.keySet()) {
                if (sb.length() > 0) sb.append("\n");
                sb.append("_ILOG: \"").append(file).append("\",(0-500),(").append(clearable(file) ? "0-1" : "0").append("),(0)");
            }
            return sb.toString();
        }
        if (op.equals("?")) {
            if (!tt) {
                StringBuilder sb = new StringBuilder();
                for (String file : logs.keySet()) sb.append(sb.length() > 0 ? "\n" : "").append("_ILOG: \"").append(file).append('"');
                return sb.toString();
            }
            // TT: AT_ILOG?"file"[,lines]; what follows the "?" is in the command as received
            List<String> received = ut.getReceived();
            String last = received.get(received.size() - 1);
            return lines(last.substring(last.indexOf('?') + 1));
        }
        if (!op.equals("=")) return TerminalStandIn.ERROR;
        String[] p = (args + ",,").split(",", -1);
        String file = unquote(p[0]);
        if (!logs.containsKey(file)) return TerminalStandIn.cmeError(4);
        // TT: "file",1 clears; Nera/HNS: "file",,1 clears and "file"[,lines] reads
        String erase = tt ? p[1].trim() : p[2].trim();
        if (erase.equals("1")) {
            if (!clearable(file)) return TerminalStandIn.cmeError(3);
            logs.get(file).clear();
            return "";
        }
        if (tt) return "";
        return lines(args);
    }

    private boolean clearable(String file) {
        return !file.startsWith("error");
    }

    /** The last lines (or all) of a log: "file"[,n]. */
    private String lines(String args) {
        String[] p = (args + ",").split(",", -1);
        List<String> lines = logs.get(unquote(p[0]));
        if (lines == null) return TerminalStandIn.cmeError(4);
        int n = lines.size();
        if (!p[1].trim().isEmpty()) n = Math.min(n, Integer.parseInt(p[1].trim()));
        return "_ILOG: " + String.join("\n", lines.subList(lines.size() - n, lines.size()));
    }

    /** _IMETER="PS"|"CS",mode: 0 read, 2 report changes, 3 reset. */
    private String meter(TerminalStandIn ut, String op, String args) {
        if (!op.equals("=")) return TerminalStandIn.ERROR;
        String[] p = (args + ",").split(",", -1);
        String counter = unquote(p[0]);
        if (!counter.equals("PS") && !counter.equals("CS")) return TerminalStandIn.cmeError(3);
        switch (p[1].trim()) {
            case "0": return "_IMETER: \"" + counter + "\"," + ut.get("meter." + counter);
            case "2": ut.set("meter.report." + counter, "1"); return "";
            case "3": ut.set("meter." + counter, "0"); return "";
            default: return TerminalStandIn.cmeError(3);
        }
    }

    /** +CRSM=176,file,p1,p2,p3 (READ BINARY): the file's text as hex digits. */
    private String sim(TerminalStandIn ut, String op, String args) {
        if (!op.equals("=")) return TerminalStandIn.ERROR;
        String[] p = (args + ",").split(",", -1);
        if (!p[0].trim().equals("176")) return "+CRSM: 109,0";
        String file;
        try {
            file = String.format("%04X", Integer.parseInt(p[1].trim()));
        } catch (NumberFormatException e) {
            return TerminalStandIn.cmeError(3);
        }
        // P1, P2 and P3 are ignored: every read gives the whole content and two FF bytes, whereas
        // a SIM's READ BINARY gives P3 bytes from the offset P1,P2.
        if (file.equals(POSIND_FILE)) return "+CRSM: 144,0,\"" + ut.get("posind") + "\"";
        for (String[] f : SIM_FILES) {
            if (f[0].equals(file)) {
                StringBuilder hex = new StringBuilder();
                for (char c : f[1].toCharArray()) hex.append(String.format("%02X", (int) c));
                // the rest of the file is unused (FF)
                return "+CRSM: 144,0,\"" + hex + "FFFF\"";
            }
        }
        return "+CRSM: 106,130";
    }

    private static String unquote(String s) {
        s = s.trim();
        return s.length() > 1 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }
}
