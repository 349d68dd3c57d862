/*
 * Returns fixed credentials given at construction instead of asking, so no dialog is shown; an
 * optional domain prefix is joined to the username with a backslash.
 */
package com.lorrafen.common.java;

import java.net.PasswordAuthentication;

public class SilentAuthenticator extends AWTAuthenticator {

    private String username;
    private String passwort;
    /**
     * Shadows the inherited domainPrefix; only this copy is read here, and super() leaves the
     * inherited one empty.
     */
    private String domainPrefix;

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {

        return (new PasswordAuthentication(domainPrefix + username, passwort.toCharArray()));
    }

    public SilentAuthenticator(String username, String passwort) {
        super();
        this.username = username;
        this.passwort = passwort;
        domainPrefix = "";
    }
    public SilentAuthenticator(String username, String passwort, String domainPrefix) {
        super();
        this.username = username;
        this.passwort = passwort;
        this.domainPrefix = domainPrefix+"\\";
    }

    @Override
    public String getUserName() {
        return username;
    }
}
