package updateserverstandin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/*
 * Stand-in for the software update server, a server that can't be had: the web service the
 * LaunchPad's update part calls (UpgradeServerSoapStub) and checks with a GET (answered 200). It
 * serves the four operations as SOAP 1.1 document/literal messages in the namespace
 * http://com/weldazo/update/service/connection/ from a folder holding the update files and a
 * catalogue, catalogue.xml, in the shape of the versions reply:
 *   <version-info><components><component><component-name/><parent/><version-number/>
 *   <software-name/><release-size/><prerequisite-version/><require-reboot/><release-desc/>
 *   [<patch><name/><parent/><version-number/><release-desc/><release-size/>
 *   <prerequisite-version/><require-reboot/><software-name/></patch>...]</component>...
 * - upgradeInmarsatSoftwares(request): the catalogued components that answer one the request
 *   sends (see matches()) and whose version is newer than the one sent (a patch: newer than the
 *   patch version sent), as that reply; "none" when nothing is newer or nothing was asked,
 *   "filemissing" when the folder has no catalogue, "error" when the request can't be read.
 * - getFileSize(name): the size of that file of the folder (0 when missing); a software name's
 *   "\" parts are the folder's sub-folders.
 * - getFileSizeToSend(): the size of the pieces download hands out.
 * - download(name, start, length): that piece of the file.
 * It listens on 127.0.0.1 only; the LaunchPad finds it by UpdateServerURL in
 * com/mmi/update/resource/config/ServerURL.properties.
 *
 * Start:  java updateserverstandin.UpdateServerStandIn [--port 5457] [--folder stubs/updateserver]
 */
public class UpdateServerStandIn {

    public static final int DEFAULT_PORT = 5457;
    public static final String NAMESPACE = "http://com/weldazo/update/service/connection/";
    public static final long PIECE_SIZE = 4096;

    private final File folder;
    private HttpServer server;
    private final List<String> calls = new ArrayList<>();

    public UpdateServerStandIn(File folder) {
        this.folder = folder;
    }

    /** The operations called so far, in order. */
    public synchronized List<String> getCalls() {
        return new ArrayList<>(calls);
    }

    /** Starts listening on 127.0.0.1; returns the port (a free one when port is 0). */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 5);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            byte[] reply;
            String type = "text/xml; charset=utf-8";
            int status = 200;
            if ("POST".equals(exchange.getRequestMethod())) {
                byte[] body;
                try (InputStream in = exchange.getRequestBody()) {
                    body = in.readAllBytes();
                }
                try {
                    reply = envelope(call(parse(body)));
                } catch (Exception e) {
                    status = 500;
                    reply = fault(String.valueOf(e.getMessage()));
                }
            } else {
                type = "text/plain; charset=utf-8";
                reply = "Update server stand-in\n".getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        }
    }

    /** Answers the operation in the SOAP body: its response element. */
    private Element call(Document request) throws Exception {
        Element op = firstElement(request.getDocumentElement()
                .getElementsByTagNameNS("*", "Body").item(0));
        String name = op.getLocalName();
        synchronized (this) {
            calls.add(name);
        }
        String result;
        switch (name) {
            case "upgradeInmarsatSoftwares":
                result = versions(param(op, "strInputXMLString"));
                break;
            case "getFileSize":
                File f = file(param(op, "strSW"));
                result = String.valueOf(f.isFile() ? f.length() : 0);
                break;
            case "getFileSizeToSend":
                result = String.valueOf(PIECE_SIZE);
                break;
            case "download":
                result = Base64.getEncoder().encodeToString(piece(file(param(op, "strSW")),
                        Long.parseLong(param(op, "nStartPos")),
                        Long.parseLong(param(op, "nFileSizeToSend"))));
                break;
            default:
                throw new IllegalArgumentException("unknown operation " + name);
        }
        Document doc = newBuilder().newDocument();
        Element response = doc.createElementNS(NAMESPACE, name + "Response");
        Element value = doc.createElementNS(NAMESPACE, name + "Result");
        value.setTextContent(result);
        response.appendChild(value);
        doc.appendChild(response);
        return response;
    }

    /** The reply to a versions request (see the class comment). */
    String versions(String request) {
        if (request == null || request.trim().equalsIgnoreCase("none")) return "none";
        File catalogue = new File(folder, "catalogue.xml");
        if (!catalogue.isFile()) return "filemissing";
        Element asked;
        Element offered;
        try {
            asked = parse(request.getBytes(StandardCharsets.UTF_8)).getDocumentElement();
            offered = newBuilder().parse(catalogue).getDocumentElement();
        } catch (Exception e) {
            return "error";
        }
        Document reply = newBuilder().newDocument();
        Element root = reply.createElement("version-info");
        Element components = reply.createElement("components");
        root.appendChild(components);
        reply.appendChild(root);
        for (Element wanted : children(child(asked, "components"), "component")) {
            String compName = text(wanted, "component-name");
            String parent = text(wanted, "parent");
            Element wantedPatch = child(wanted, "patch");
            String patchVersion = wantedPatch == null ? null : text(wantedPatch, "version-number");
            for (Element c : children(child(offered, "components"), "component")) {
                if (!matches(compName, parent, c)) continue;
                boolean newer = compare(text(c, "version-number"), text(wanted, "version-number")) > 0;
                Element copy = (Element) reply.importNode(c, true);
                boolean newerPatch = false;
                for (Element p : children(copy, "patch")) {
                    if (!newer && compare(text(p, "version-number"), patchVersion) > 0) {
                        newerPatch = true;
                    } else {
                        copy.removeChild(p);
                    }
                }
                if (newer || newerPatch) components.appendChild(copy);
            }
        }
        if (!components.hasChildNodes()) return "none";
        return serialize(reply);
    }

    /**
     * A catalogued component answers a requested one of the same name; one sent as "Others" is
     * answered by the catalogued components of its parent, and one sent without a name (the
     * LaunchPad names a TT terminal's software only for the models it knows) by the catalogued
     * TT components of its parent.
     */
    private static boolean matches(String compName, String parent, Element c) {
        String name = text(c, "component-name");
        if (compName != null && compName.equalsIgnoreCase(name)) return true;
        boolean sameParent = parent != null && parent.equalsIgnoreCase(text(c, "parent"));
        if (compName == null) return sameParent && name != null && name.startsWith("TT");
        return compName.equalsIgnoreCase("Others") && sameParent;
    }

    /** Compares dotted version numbers part by part; a missing or unreadable one is 0. */
    static int compare(String a, String b) {
        String[] pa = a == null ? new String[0] : a.trim().split("\\.");
        String[] pb = b == null ? new String[0] : b.trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int d = Long.compare(number(pa, i), number(pb, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static long number(String[] parts, int i) {
        try {
            return i < parts.length ? Long.parseLong(parts[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private File file(String softwareName) {
        File f = folder;
        for (String part : softwareName.split("[\\\\/]")) {
            if (part.isEmpty() || part.equals("..") || part.equals(".")) continue;
            f = new File(f, part);
        }
        return f;
    }

    private static byte[] piece(File f, long start, long length) throws IOException {
        try (RandomAccessFile raf = new RandomAccessFile(f, "r")) {
            long n = Math.max(0, Math.min(length, raf.length() - start));
            byte[] b = new byte[(int) n];
            raf.seek(start);
            raf.readFully(b);
            return b;
        }
    }

    private static String param(Element op, String name) {
        Element e = childNS(op, name);
        return e == null ? null : e.getTextContent();
    }

    private static byte[] envelope(Element response) throws Exception {
        String soap = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>"
                + serialize(response) + "</soap:Body></soap:Envelope>";
        return soap.getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] fault(String message) {
        String soap = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>"
                + message.replace("&", "&amp;").replace("<", "&lt;")
                + "</faultstring></soap:Fault></soap:Body></soap:Envelope>";
        return soap.getBytes(StandardCharsets.UTF_8);
    }

    private static String serialize(Node node) {
        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter w = new StringWriter();
            t.transform(new DOMSource(node), new StreamResult(w));
            return w.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static DocumentBuilder newBuilder() {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            return f.newDocumentBuilder();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Document parse(byte[] xml) throws Exception {
        return newBuilder().parse(new ByteArrayInputStream(xml));
    }

    private static Element firstElement(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) return (Element) n;
        }
        throw new IllegalArgumentException("empty SOAP body");
    }

    private static Element childNS(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && localName.equals(n.getLocalName())) return (Element) n;
        }
        return null;
    }

    private static Element child(Element parent, String name) {
        return parent == null ? null : childNS(parent, name);
    }

    private static List<Element> children(Element parent, String name) {
        List<Element> list = new ArrayList<>();
        if (parent == null) return list;
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && name.equals(n.getLocalName())) list.add((Element) n);
        }
        return list;
    }

    private static String text(Element parent, String name) {
        Element e = child(parent, name);
        return e == null ? null : e.getTextContent().trim();
    }

    public static void main(String[] args) throws Exception {
        int port = DEFAULT_PORT;
        String folder = "stubs/updateserver";
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--port": port = Integer.parseInt(args[++i]); break;
                case "--folder": folder = args[++i]; break;
                default: throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        UpdateServerStandIn s = new UpdateServerStandIn(new File(folder));
        port = s.start(port);
        System.out.println("Update server stand-in on http://127.0.0.1:" + port + "/ serving " + folder);
        Thread.currentThread().join();
    }
}
