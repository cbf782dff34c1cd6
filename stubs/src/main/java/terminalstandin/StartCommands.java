package terminalstandin;

/*
 * Part of the terminal stand-in (see TerminalStandIn): what the LaunchPad sends when it finds the
 * terminal and starts with it.
 * - The identity the profile matching reads (ATE0, +CGMI, +CGMM, +CGMR, +CGSN, +CIMI), per brand:
 *   +CGMI answers the brand (TT, Nera, HNS, AddValue), +CGMM "<brand>-UT", as the LaunchPad's
 *   UTMapping.xml expects; +CGMR the software version ("version") in the brand's form: TT "1-0",
 *   HNS "Software Version: 1.0.0", Nera "IDU CSW:1.0.0", AddValue "R1.0". A terminal upgrade
 *   uploaded to the stand-in (UpdateCommands) becomes the version.
 * - The start-up sequence: +CMEE, +CPAS, +CPIN, _IBNOTIFY, _ITSGLUSER, +CGREG, +CMER, +CGEREP,
 *   _ISIG, +CBC, _IBALARM. Enabling _ISIG or +CGREG reports sends the current value unsolicited.
 * - +CPIN: the SIM PIN is asked for only when the stand-in is told to ("!set cpin.require 1" on
 *   the control port); the PIN is the SIM PIN the core part keeps ("pin.SC", 1234). Three wrong
 *   PINs block the SIM: then +CPIN="<PUK>","<new PIN>" with the PUK "cpin.puk" (12345678). A
 *   +CFUN restart asks for the PIN again.
 * - Status values that the control port can change: "signal" (_ISIG, 0-100), "battery" (+CBC
 *   level), "temperature" (_ITEMP state), "alarms" (the _IBALARM list). Unsolicited status lines
 *   (+CBC, _ISIG, _ITEMP, +CGEV, _IERROR, _INERROR, _IAERROR, _IASYNCH, _ICSEV, _IMETER) are
 *   pushed as they are through the control port, e.g. '_ISIG: 35' or '+CBC: 0,40'.
 */
public class StartCommands implements CommandSet {

    private static final int PIN_ATTEMPTS = 3;

    public synchronized String answer(TerminalStandIn ut, String name, String op, String args) {
        String brand = ut.getBrand();
        ut.define("cpin.require", "0");
        ut.define("cpin.entered", "0");
        ut.define("cpin.attempts", String.valueOf(PIN_ATTEMPTS));
        ut.define("cpin.puk", "12345678");
        ut.define("pin.SC", "1234");
        ut.define("signal", "65");
        ut.define("battery", "85");
        ut.define("alarms", "");
        ut.define("+CMEE", "0");
        ut.define("+CGREG.N", "0");
        ut.define("+CGEREP", "0,0");
        ut.define("version", brand.equalsIgnoreCase("TT") || brand.equalsIgnoreCase("AddValue") ? "1.0" : "1.0.0");
        switch (name) {
            case "E": case "Z": case "&F": return "";
            case "+CGMI": return brand;
            case "+CGMM": return brand + "-UT";
            case "+CGMR": return revision(ut, brand);
            // The serial is fixed per brand, with only the last digit taken from the brand's hash,
            // where a real terminal reports its own IMEI.
            case "+CGSN": return "35315800000000" + Math.abs(brand.hashCode() % 10);
            case "+CIMI": return "901112112345678";
            case "+CMEE": return value(ut, name, op, args);
            // Activity is always 0 (ready), even with a call on, unlike a 3GPP TS 27.007 terminal,
            // which reports 4 while a call is in progress.
            case "+CPAS": return op.equals("=?") ? "+CPAS: (0-5)" : "+CPAS: 0";
            case "+CPIN": return pin(ut, op, args);
            case "_IBNOTIFY": case "_ITSGLUSER": case "+CMER":
                return op.equals("=") ? "" : null;
            case "+CGEREP": return value(ut, name, op, args);
            case "+CGREG": return packetRegistration(ut, op, args);
            case "_ISIG": return signal(ut, op, args);
            case "+CBC": return "+CBC: 0," + ut.get("battery");
            case "_IBALARM": return ut.get("alarms").isEmpty() ? "" : "_IBALARM: " + ut.get("alarms");
            case "+CFUN":
                // a restart asks for the PIN again; the core part answers the command
                if (op.equals("=")) ut.set("cpin.entered", "0");
                return null;
            default: return null;
        }
    }

    /** +CGMR: the version, or the one an upgrade uploaded, in the form the brand reports it. */
    private String revision(TerminalStandIn ut, String brand) {
        String uploaded = UpdateCommands.getUploadedVersion(brand);
        if (uploaded != null) ut.set("version", uploaded);
        String version = ut.get("version");
        if (brand.equalsIgnoreCase("TT")) return version.replace('.', '-');
        if (brand.equalsIgnoreCase("HNS")) return "Software Version: " + version;
        if (brand.equalsIgnoreCase("Nera")) return "IDU CSW:" + version;
        return "R" + version;
    }

    /** A plain value: a set stores it, a read returns "NAME: value". */
    private String value(TerminalStandIn ut, String name, String op, String args) {
        switch (op) {
            case "=": ut.set(name, args.trim()); return "";
            case "?": return name + ": " + ut.get(name);
            default: return TerminalStandIn.ERROR;
        }
    }

    private String pinState(TerminalStandIn ut) {
        if (Integer.parseInt(ut.get("cpin.attempts")) <= 0) return "SIM PUK";
        if (ut.get("cpin.require").equals("1") && !ut.get("cpin.entered").equals("1")) return "SIM PIN";
        return "READY";
    }

    private String pin(TerminalStandIn ut, String op, String args) {
        switch (op) {
            case "?": return "+CPIN: " + pinState(ut);
            case "=?": return "+CPIN: (READY,SIM PIN,SIM PUK)";
            case "=": break;
            default: return TerminalStandIn.ERROR;
        }
        String[] p = args.split(",");
        String state = pinState(ut);
        if (state.equals("READY")) return TerminalStandIn.cmeError(3);
        if (state.equals("SIM PUK")) {
            if (p.length < 2 || !unquote(p[0]).equals(ut.get("cpin.puk"))) return TerminalStandIn.cmeError(16);
            ut.set("pin.SC", unquote(p[1]));
        } else if (!unquote(p[0]).equals(ut.get("pin.SC"))) {
            int left = Integer.parseInt(ut.get("cpin.attempts")) - 1;
            ut.set("cpin.attempts", String.valueOf(left));
            return TerminalStandIn.cmeError(left <= 0 ? 12 : 16);
        }
        ut.set("cpin.attempts", String.valueOf(PIN_ATTEMPTS));
        ut.set("cpin.entered", "1");
        return "";
    }

    /** +CGREG: packet registration follows the registration the GPS part keeps (+CREG.STAT). */
    private String packetRegistration(TerminalStandIn ut, String op, String args) {
        String stat = ut.get("+CREG.STAT") == null ? "1" : ut.get("+CREG.STAT");
        switch (op) {
            case "?": return "+CGREG: " + ut.get("+CGREG.N") + "," + stat;
            case "=?": return "+CGREG: (0-2)";
            case "=":
                ut.set("+CGREG.N", args.trim());
                if (!args.trim().equals("0")) later(ut, "+CGREG: " + stat);
                return "";
            default: return TerminalStandIn.ERROR;
        }
    }

    /** _ISIG=1 turns the signal reports on and sends the current signal; a read returns it. */
    private String signal(TerminalStandIn ut, String op, String args) {
        switch (op) {
            case "?": return "_ISIG: " + ut.get("signal");
            case "=?": return "_ISIG: (0,1)";
            case "=":
                if (args.trim().equals("1")) later(ut, "_ISIG: " + ut.get("signal"));
                return "";
            default: return "_ISIG: " + ut.get("signal");
        }
    }

    /** Sends an unsolicited line once the reply of the current command has gone out. */
    private static void later(TerminalStandIn ut, String line) {
        Thread t = new Thread(() -> {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return;
            }
            ut.push(line);
        }, "terminal-stand-in-report");
        t.setDaemon(true);
        t.start();
    }

    private static String unquote(String s) {
        s = s.trim();
        return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }
}
