/*
 * Parses XML from a URI or URL into a DOM with external entities and external DTD loading turned
 * off, and formats the current moment as an XML Schema dateTime in UTC; the abstract class leaves
 * its doc field to subclasses.
 */
package com.lorrafen.common.java;

import java.net.URI;
import java.net.URL;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public abstract class XmlWorker {

    protected Document doc;
    /** 
     * uri must be an uri, e.g. file:///my/path/myfile.blades (on Linux) or
     * file:/D:/dir/dir/xyz.blades on windows or e.g. http://somehost.example/design.blades
     * which is accessed via Http
     */
    protected Document getDocument(URI uri) throws Exception {

        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // no external entities or DTDs are resolved
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        dbf.setExpandEntityReferences(false);
        DocumentBuilder db = dbf.newDocumentBuilder();
        // The parser opens the URI string itself, so file, http and other schemes that the
        // platform's URL handlers support can be read.
        return db.parse(uri.toString());
    }

    protected Document getDocument(URL url) throws Exception {

        // toURI throws URISyntaxException for a URL that is not a valid URI, such as one with an
        // unescaped space.
        return getDocument(url.toURI());

    }

    public static String getXMLCurrentTime() throws Exception {
        GregorianCalendar gc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));

        // Only the epoch milliseconds come from this calendar; the UTC zone on gc is what gives
        // the output a zero offset.
        gc.setTimeInMillis(Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis());
        XMLGregorianCalendar xmlcal = DatatypeFactory.newInstance().newXMLGregorianCalendar(gc);
        return xmlcal.toXMLFormat();
    }
}
