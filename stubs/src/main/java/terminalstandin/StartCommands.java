package terminalstandin;

/*
 * Part of the terminal stand-in (see TerminalStandIn): the identity commands that the program's
 * profile matching reads, per brand. The program-start part adds its startup sequence here.
 */
public class StartCommands implements CommandSet {

    public String answer(TerminalStandIn ut, String name, String op, String args) {
        String brand = ut.getBrand();
        switch (name) {
            case "E": case "Z": case "&F": return "";
            case "+CGMI": return brand;
            case "+CGMM": return brand + "-UT";
            case "+CGMR": return "1.0";
            case "+CGSN": return "35315800000000" + Math.abs(brand.hashCode() % 10);
            case "+CIMI": return "901112112345678";
            default: return null;
        }
    }
}
