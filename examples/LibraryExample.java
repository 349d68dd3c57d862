/*
 * Example: the com.lorrafen.common library as a caller uses it. Lists the printers, sends a file
 * raw to a printer and reads an XML URL through AWTAuthenticator (a dialog asks for credentials
 * when the server wants them), printing the root element's name.
 *
 * Run from the project's root after the build: see README.md.
 */
import com.lorrafen.common.java.AWTAuthenticator;
import com.lorrafen.common.java.XmlWorker;
import com.lorrafen.common.spooler.Cups;

import java.io.File;
import java.net.Authenticator;
import java.net.URL;

public class LibraryExample extends XmlWorker {

    public static void main(String[] args) throws Exception {
        // Arguments are printer, file and URL, in that order; fewer than three throw here or
        // below.
        String printer = args[0];
        System.out.println("Printers: " + Cups.getPrinters());

        Cups.PrintRaw(new File(args[1]), printer);
        System.out.println("Sent " + args[1] + " raw to " + printer);

        // Set before the fetch so a server asking for credentials is answered through the dialog.
        Authenticator.setDefault(new AWTAuthenticator());
        URL url = new URL(args[2]);
        System.out.println("Root element: " + new LibraryExample().getDocument(url).getDocumentElement().getNodeName());
        // The authenticator's dialog leaves AWT running.
        System.exit(0);
    }
}
