package terminalstandin;

/*
 * Part of the terminal stand-in (see TerminalStandIn): the commands of one part of the program.
 * Each part of the program has its own CommandSet class; TerminalStandIn asks them in turn.
 */
public interface CommandSet {

    /**
     * Answers one AT command.
     * @param ut   the stand-in, with its state
     * @param name the command's name as sent, without "AT": "+CGMI", "_ITPIN", "D", "E0", "H", ...
     * @param op   "" (action), "?" (read), "=?" (test) or "=" (set)
     * @param args what follows "=" for a set, or "?" for a read ("AT_ITMSN?Isdn1"), else ""
     * @return the lines of the reply before the final OK ("" for none), TerminalStandIn.ERROR, a
     *         TerminalStandIn.cmeError(..) reply, or null when this set does not know the command
     */
    String answer(TerminalStandIn ut, String name, String op, String args);
}
