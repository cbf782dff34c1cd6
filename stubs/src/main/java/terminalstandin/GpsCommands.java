package terminalstandin;

import java.text.SimpleDateFormat;
import java.util.Date;

/*
 * Part of the terminal stand-in (see TerminalStandIn): the GPS and pointing commands.
 * _IPOINT: pointing mode, 0 while pointing (the starting state), 1 once pointing is left; a set
 * _IPOINT=1 is answered OK and, two seconds later, the terminal registers: +CREG? then reads 1 and
 * "+CREG: 1" is sent unsolicited. +CREG: the registration status (starting at 0, not registered)
 * and the unsolicited mode n a set gives. _IGPS: the GPS fix, read as
 * _IGPS: lat,lon,"type","status","yy/MM/dd","HH:mm:ss"; a set _IGPS=lat,lon (Nera) stores that
 * position as a fix taken now. _IGPSINFO=mode,acq,track: mode 1 starts the extended GPS report,
 * "_IGPSINFO: status,id,strength,..." sent every three seconds, mode 0 stops it.
 * The state can be changed through the control port with "!set NAME VALUE", for example a stale
 * stored fix: "!set _IGPS.TYPE Stored" and "!set _IGPS.TIME 01/01/01 00:00:00"; the satellites of
 * the report: "!set _IGPSINFO.SATS 3,12,40,7,35".
 */
public class GpsCommands implements CommandSet {

    private static final String FIX_TIME = "yy/MM/dd HH:mm:ss";

    public synchronized String answer(TerminalStandIn ut, String name, String op, String args) {
        start(ut);
        switch (name) {
            case "_IPOINT":
                return pointing(ut, op, args);
            case "+CREG":
                return registration(ut, op, args);
            case "_IGPS":
                return gps(ut, op, args);
            case "_IGPSINFO":
                return gpsInfo(ut, op, args);
            default:
                return null;
        }
    }

    private void start(TerminalStandIn ut) {
        ut.define("_IPOINT", "0");
        ut.define("+CREG.N", "0");
        ut.define("+CREG.STAT", "0");
        ut.define("_IGPS.LAT", "55.68");
        ut.define("_IGPS.LON", "12.57");
        ut.define("_IGPS.TYPE", "3D");
        ut.define("_IGPS.STATUS", "Allowed");
        ut.define("_IGPS.TIME", new SimpleDateFormat(FIX_TIME).format(new Date()));
        ut.define("_IGPSINFO.MODE", "0");
        ut.define("_IGPSINFO.SATS", "3,5,42,12,38,17,33,24,29");
    }

    private String pointing(TerminalStandIn ut, String op, String args) {
        switch (op) {
            case "?":
                return "_IPOINT: " + ut.get("_IPOINT");
            case "=?":
                return "_IPOINT: (0,1)";
            case "=":
                if (!args.trim().equals("0") && !args.trim().equals("1")) return TerminalStandIn.ERROR;
                ut.set("_IPOINT", args.trim());
                if (args.trim().equals("1")) {
                    later(2000, () -> {
                        // This unsolicited line is pushed whatever +CREG.N holds, whereas 27.007
                        // sends an unsolicited +CREG only when n is 1 or 2, with the location as
                        // well for 2.
                        ut.push("+CREG: 1");
                        ut.set("+CREG.STAT", "1");
                    });
                } else {
                    ut.set("+CREG.STAT", "0");
                }
                return "";
            default:
                return TerminalStandIn.ERROR;
        }
    }

    private String registration(TerminalStandIn ut, String op, String args) {
        switch (op) {
            case "?":
                return "+CREG: " + ut.get("+CREG.N") + "," + ut.get("+CREG.STAT");
            case "=?":
                return "+CREG: (0-2)";
            case "=":
                // Any value is stored unchecked, where a terminal following 27.007 answers ERROR
                // for an n outside 0-2.
                ut.set("+CREG.N", args.trim());
                return "";
            default:
                return TerminalStandIn.ERROR;
        }
    }

    private String gps(TerminalStandIn ut, String op, String args) {
        switch (op) {
            case "=?":
                return "";
            case "?":
                String[] time = ut.get("_IGPS.TIME").split(" ", 2);
                return "_IGPS: " + ut.get("_IGPS.LAT") + "," + ut.get("_IGPS.LON") + ",\""
                        + ut.get("_IGPS.TYPE") + "\",\"" + ut.get("_IGPS.STATUS") + "\",\"" + time[0]
                        + "\",\"" + (time.length > 1 ? time[1] : "") + "\"";
            case "=":
                String[] position = args.split(",");
                if (position.length != 2) return TerminalStandIn.ERROR;
                try {
                    Double.parseDouble(position[0].trim());
                    Double.parseDouble(position[1].trim());
                } catch (NumberFormatException e) {
                    return TerminalStandIn.ERROR;
                }
                ut.set("_IGPS.LAT", position[0].trim());
                ut.set("_IGPS.LON", position[1].trim());
                ut.set("_IGPS.TYPE", "Stored");
                ut.set("_IGPS.TIME", new SimpleDateFormat(FIX_TIME).format(new Date()));
                return "";
            default:
                return TerminalStandIn.ERROR;
        }
    }

    private String gpsInfo(TerminalStandIn ut, String op, String args) {
        switch (op) {
            case "=?":
                return "_IGPSINFO: (0,1)";
            case "?":
                return "_IGPSINFO: " + ut.get("_IGPSINFO.MODE") + ",0,0";
            case "=":
                String mode = args.split(",")[0].trim();
                if (!mode.equals("0") && !mode.equals("1")) return TerminalStandIn.ERROR;
                boolean reporting = ut.get("_IGPSINFO.MODE").equals("1");
                ut.set("_IGPSINFO.MODE", mode);
                if (mode.equals("1") && !reporting) {
                    report(ut);
                }
                return "";
            default:
                return TerminalStandIn.ERROR;
        }
    }

    /** Sends the extended GPS report every three seconds while the mode is 1. */
    private void report(TerminalStandIn ut) {
        later(1000, () -> {
            while ("1".equals(ut.get("_IGPSINFO.MODE"))) {
                ut.push("_IGPSINFO: " + ut.get("_IGPSINFO.SATS"));
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
    }

    private static void later(long millis, Runnable r) {
        Thread t = new Thread(() -> {
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                return;
            }
            r.run();
        }, "terminal-stand-in-gps");
        t.setDaemon(true);
        t.start();
    }
}
