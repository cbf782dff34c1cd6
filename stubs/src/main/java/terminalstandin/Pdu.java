package terminalstandin;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/*
 * Part of the terminal stand-in (see TerminalStandIn, SmsCommands): the SMS PDU form (3GPP TS
 * 23.040) of the messages the stand-in stores, for +CMGL and +CMGR in PDU mode, and the reading
 * of the SMS-SUBMIT PDUs the program writes with +CMGS and +CMGW in PDU mode. Text goes in the
 * GSM 7-bit default alphabet, or UCS2 when it has a character outside it.
 */
final class Pdu {

    /** The GSM 7-bit default alphabet, by code (0x1B, the escape, is left out). */
    private static final String GSM =
        "@\u00a3$\u00a5\u00e8\u00e9\u00f9\u00ec\u00f2\u00c7\n\u00d8\u00f8\r\u00c5\u00e5"
        + "\u0394_\u03a6\u0393\u039b\u03a9\u03a0\u03a8\u03a3\u0398\u039e\u0000\u00c6\u00e6\u00df\u00c9"
        + " !\"#\u00a4%&'()*+,-./0123456789:;<=>?"
        + "\u00a1ABCDEFGHIJKLMNOPQRSTUVWXYZ\u00c4\u00d6\u00d1\u00dc\u00a7"
        + "\u00bfabcdefghijklmnopqrstuvwxyz\u00e4\u00f6\u00f1\u00fc\u00e0";

    private Pdu() {
    }

    /** The PDU-mode status of a text-mode status: 0 unread, 1 read, 2 unsent, 3 sent. */
    static int statusCode(String stat) {
        switch (stat) {
            case "REC UNREAD": return 0;
            case "REC READ": return 1;
            case "STO UNSENT": return 2;
            default: return 3;
        }
    }

    /**
     * A stored message as hex, with an empty SMSC field ("00"): an SMS-DELIVER for a received
     * one (time as "yy/MM/dd,HH:mm:ss+zz"), an SMS-SUBMIT for a stored one.
     */
    static String encode(String stat, String address, String time, String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x00);
        boolean received = stat.startsWith("REC");
        out.write(received ? 0x04 : 0x11);
        if (!received) out.write(0x00);                  // message reference
        address(out, address);
        out.write(0x00);                                  // protocol identifier
        boolean ucs2 = !gsm(text);
        out.write(ucs2 ? 0x08 : 0x00);
        if (received) {
            String digits = time.replaceAll("[^0-9]", "");  // yyMMddHHmmsszz
            for (int i = 0; i + 1 < digits.length() && i < 14; i += 2)
                out.write(Character.digit(digits.charAt(i + 1), 10) << 4 | Character.digit(digits.charAt(i), 10));
        } else {
            out.write(0xA7);                              // relative validity: one day
        }
        if (ucs2) {
            byte[] b = text.getBytes(StandardCharsets.UTF_16BE);
            out.write(b.length);
            out.write(b, 0, b.length);
        } else {
            out.write(text.length());
            byte[] b = pack(text);
            out.write(b, 0, b.length);
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : out.toByteArray()) hex.append(String.format("%02X", b & 0xFF));
        return hex.toString();
    }

    /** The destination and text of an SMS-SUBMIT (hex, with its SMSC field), or null if it is none. */
    static String[] decodeSubmit(String hex) {
        try {
            byte[] b = new byte[hex.length() / 2];
            for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            int p = (b[0] & 0xFF) + 1;                    // past the SMSC field
            int fo = b[p++] & 0xFF;
            if ((fo & 0x03) != 1) return null;
            p++;                                          // message reference
            int digits = b[p++] & 0xFF;
            int type = b[p++] & 0xFF;
            StringBuilder number = new StringBuilder(type == 0x91 ? "+" : "");
            for (int i = 0; i < digits; i++) {
                int octet = b[p + i / 2] & 0xFF;
                number.append((char) ('0' + (i % 2 == 0 ? octet & 0x0F : octet >> 4)));
            }
            p += (digits + 1) / 2;
            p++;                                          // protocol identifier
            int dcs = b[p++] & 0xFF;
            int vpf = fo & 0x18;
            p += vpf == 0x10 ? 1 : vpf == 0 ? 0 : 7;
            int length = b[p++] & 0xFF;
            String text;
            if ((dcs & 0x0C) == 0x08) {
                text = new String(b, p, length, StandardCharsets.UTF_16BE);
            } else {
                text = unpack(b, p, length);
            }
            return new String[] { number.toString(), text };
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void address(ByteArrayOutputStream out, String address) {
        boolean international = address.startsWith("+");
        String digits = international ? address.substring(1) : address;
        out.write(digits.length());
        out.write(international ? 0x91 : 0x81);
        for (int i = 0; i < digits.length(); i += 2) {
            int low = Character.digit(digits.charAt(i), 10);
            int high = i + 1 < digits.length() ? Character.digit(digits.charAt(i + 1), 10) : 0x0F;
            out.write(high << 4 | (low & 0x0F));
        }
    }

    private static boolean gsm(String text) {
        for (char c : text.toCharArray()) if (c == 0 || GSM.indexOf(c) < 0) return false;
        return true;
    }

    /** Packs the text's GSM codes, 7 bits each, into octets. */
    private static byte[] pack(String text) {
        byte[] out = new byte[(text.length() * 7 + 7) / 8];
        for (int i = 0; i < text.length(); i++) {
            int code = GSM.indexOf(text.charAt(i));
            int bit = i * 7;
            out[bit / 8] |= (byte) (code << (bit % 8));
            if (bit % 8 > 1) out[bit / 8 + 1] |= (byte) (code >> (8 - bit % 8));
        }
        return out;
    }

    private static String unpack(byte[] b, int p, int septets) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < septets; i++) {
            int bit = i * 7;
            int v = (b[p + bit / 8] & 0xFF) >> (bit % 8);
            if (bit % 8 > 1) v |= (b[p + bit / 8 + 1] & 0xFF) << (8 - bit % 8);
            sb.append(GSM.charAt(v & 0x7F));
        }
        return sb.toString();
    }
}
