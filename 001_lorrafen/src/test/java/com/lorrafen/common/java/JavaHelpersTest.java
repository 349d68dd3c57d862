/*
 * Tests the AWT and silent authenticators against a loopback HTTP server, and also checks
 * XmlWorker parsing and DateUtil conversions. The server starts once for the whole class. Each
 * authenticator test sets the process-wide default Authenticator and sends its request on a pool
 * thread, which keeps the test thread free to fill in the credentials dialog, then reads the
 * status. The expected user names show the domain rule: with the domain "CORP", user "ann" is sent
 * as "CORP\ann", while the authenticator still reports "ann".
 */
package com.lorrafen.common.java;

import static com.lorrafen.testsupport.ProgramDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.BasicAuthenticator;
import com.sun.net.httpserver.HttpServer;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.Instant;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;

/**
 * The authenticators against a local HTTP server that asks for Basic credentials, XmlWorker and
 * DateUtil.
 */
class JavaHelpersTest {

    static HttpServer server;

    @BeforeAll
    static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back later through getAddress.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        for (String realm : new String[]{"submit", "plain", "cancel", "open"}) {
            var context = server.createContext("/" + realm, exchange -> {
                byte[] body = "<catalog><item/></catalog>".getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            // Every realm except "open" asks for Basic credentials under its own name; "plain"
            // accepts "ann", the others accept only "CORP\ann", and each needs the password
            // "secret".
            if (!realm.equals("open")) {
                context.setAuthenticator(new BasicAuthenticator(realm) {
                    @Override
                    public boolean checkCredentials(String user, String password) {
                        return user.equals(realm.equals("plain") ? "ann" : "CORP\\ann") && password.equals("secret");
                    }
                });
            }
        }
        server.start();
    }

    @AfterAll
    static void stopServer() {
        // Clearing the default keeps the authenticator from answering for later tests in the same
        // JVM.
        Authenticator.setDefault(null);
        server.stop(0);
    }

    /**
     * The request runs asynchronously because the authenticator's dialog blocks the requesting
     * thread until it is answered; checked failures surface through the future.
     */
    static CompletableFuture<Integer> request(String path) {
        return CompletableFuture.supplyAsync(() -> {
            try {
                URL url = new URL("http://localhost:" + server.getAddress().getPort() + path);
                return ((HttpURLConnection) url.openConnection()).getResponseCode();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Presses one of the dialog's buttons after filling its user and password fields. */
    static void answer(Dialog dialog, String user, String password, String button) throws Exception {
        // Components 1 and 2 are taken as the user and password fields, so this depends on the
        // dialog's component order; the button with the matching label gets an action event, as a
        // click would send.
        onEdt(() -> {
            ((TextField) dialog.getComponent(1)).setText(user);
            ((TextField) dialog.getComponent(2)).setText(password);
            for (var c : dialog.getComponents()) {
                if (c instanceof Button && ((Button) c).getLabel().equals(button)) {
                    c.dispatchEvent(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, button));
                }
            }
            return null;
        });
    }

    @Test
    void awtAuthenticatorSendsTheSubmittedUserWithOrWithoutADomain() throws Exception {
        AWTAuthenticator authenticator = new AWTAuthenticator("CORP");
        Authenticator.setDefault(authenticator);
        CompletableFuture<Integer> status = request("/submit");
        answer(awaitDialog(), "ann", "secret", "Submit Credentials");
        assertEquals(200, status.get(20, TimeUnit.SECONDS));
        assertEquals("ann", authenticator.getUserName());

        // Without a domain the plain name "ann" is sent, which only the "plain" realm accepts.
        Authenticator.setDefault(new AWTAuthenticator());
        status = request("/plain");
        answer(awaitDialog(), "ann", "secret", "Submit Credentials");
        assertEquals(200, status.get(20, TimeUnit.SECONDS));
    }

    @Test
    void awtAuthenticatorShowsNoDialogAfterCancel() throws Exception {
        Authenticator.setDefault(new AWTAuthenticator());
        CompletableFuture<Integer> status = request("/cancel");
        // The cancel button's label must match exactly, or no event is sent.
        answer(awaitDialog(), "ann", "secret", "Give you my password? No thanks!");
        assertEquals(401, status.get(20, TimeUnit.SECONDS));

        // After a cancel the authenticator supplies no credentials and opens no dialog, so the
        // second request fails with 401 with nothing left to answer.
        status = request("/cancel");
        assertEquals(401, status.get(20, TimeUnit.SECONDS));
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            assertFalse(w instanceof Dialog && w.isShowing());
        }
    }

    @Test
    void silentAuthenticatorAnswersWithTheStoredCredentials() throws Exception {
        // The method is called directly rather than through a request, so no server is involved.
        PasswordAuthentication withDomain = new SilentAuthenticator("ann", "secret", "CORP")
                .requestPasswordAuthenticationInstance("localhost", null, 80, "http", "realm", "basic", null, Authenticator.RequestorType.SERVER);
        assertEquals("CORP\\ann", withDomain.getUserName());
        assertEquals("secret", new String(withDomain.getPassword()));
        SilentAuthenticator plain = new SilentAuthenticator("bob", "pw");
        assertEquals("bob", plain.requestPasswordAuthenticationInstance("localhost", null, 80, "http", "realm", "basic", null, Authenticator.RequestorType.SERVER).getUserName());
        assertEquals("bob", plain.getUserName());
    }

    /**
     * An empty subclass through which the tests call XmlWorker's instance methods.
     */
    static class Worker extends XmlWorker {
    }

    @Test
    void xmlWorkerReadsFilesAndUrlsWithoutExternalEntities(@TempDir Path dir) throws Exception {
        Path secret = Files.writeString(dir.resolve("secret.txt"), "secret text");
        // The DOCTYPE declares an external entity that points at the secret file; the assertion
        // below passes only if the file's contents are not expanded into the element text.
        Path xml = Files.writeString(dir.resolve("doc.xml"), "<!DOCTYPE doc [<!ENTITY ext SYSTEM \"" + secret.toUri()
                + "\">]><doc>before &ext; after</doc>");
        Document file = new Worker().getDocument(xml.toUri());
        assertEquals("doc", file.getDocumentElement().getNodeName());
        assertFalse(file.getDocumentElement().getTextContent().contains("secret"));

        // The "open" context needs no credentials, so this read works whatever authenticator is
        // set.
        URL url = new URL("http://localhost:" + server.getAddress().getPort() + "/open");
        assertEquals("catalog", new Worker().getDocument(url).getDocumentElement().getNodeName());
    }

    @Test
    void xmlCurrentTimeIsNowInUtc() throws Exception {
        String now = XmlWorker.getXMLCurrentTime();
        assertTrue(now.endsWith("Z"), now);
        // Instant.parse checks the ISO form and also gives an instant for the five-second
        // closeness test.
        assertTrue(Duration.between(Instant.parse(now), Instant.now()).abs().getSeconds() < 5, now);
    }

    @Test
    void dateUtilKeepsTheInstant() {
        // Each conversion must keep the exact millisecond value, here 1234567890123.
        java.util.Date date = new java.util.Date(1234567890123L);
        assertEquals(date.getTime(), DateUtil.utilDateToSqlDate(date).getTime());
        assertEquals(date.getTime(), DateUtil.utilDateToSqlTime(date).getTime());
        assertEquals(date.getTime(), DateUtil.utilDateToSqlTimestamp(date).getTime());
    }
}
