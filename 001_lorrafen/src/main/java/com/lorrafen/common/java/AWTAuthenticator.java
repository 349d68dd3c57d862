/*
 * Supplies credentials for java.net authentication requests by showing a modal AWT dialog with a
 * username field and a masked password field. The typed username is returned with an optional
 * domain prefix in front of it. The buttons set the shared canceled and userName fields from the
 * event thread while getPasswordAuthentication waits on the modal call. Once Cancel has been
 * pressed, later requests skip the dialog and return empty credentials.
 */
package com.lorrafen.common.java;

import com.lorrafen.common.resources.sggraphics.SGGraphics;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.Authenticator;
import java.net.PasswordAuthentication;

/**
 * An AWTAuthenticator asks for credentials with a dialog when authentication
 * is requested. This shall be used for GUI interaction.
 * A SilentAuthenticator shall include the credentials on creation. domainPrefix
 * specifies the domain for the user credentials
 */
public class AWTAuthenticator extends Authenticator
{

    /**
     * Set by Cancel and not cleared afterwards, because the dialog whose Submit clears it is no
     * longer shown.
     */
    private boolean canceled;
    protected String domainPrefix;
    /**
     * Holds the last submitted username, without the domain prefix; it is null until a submit.
     */
    private String userName;


    @Override
    @SuppressWarnings("LeakingThisInConstructor")
    protected PasswordAuthentication getPasswordAuthentication()
    {
        // New empty fields are made on every call, so a skipped dialog returns an empty username
        // and an empty password.
        final TextField username = new TextField();
        final TextField password = new TextField();
        username.setBackground(Color.lightGray);
        password.setEchoChar('*');
        password.setBackground(Color.lightGray);
        if (!canceled)
        {
            final Frame owner = new Frame();
            final Dialog jd = new Dialog(owner, "Enter username and password.", true);

            jd.setIconImage(SGGraphics.ICON_BLADES_PURPLE.getImage());

            jd.setLayout(new GridLayout(0, 1));
            final Label jl = new Label(this.getRequestingPrompt());
            jd.add(jl);

            jd.add(username);
            jd.add(password);
            Button cancel = new Button("Give you my password? No thanks!");
            jd.add(cancel);
            cancel.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    canceled = true;
                    jd.dispose();
                }
            });
            Button jb = new Button("Submit Credentials");
            jd.add(jb);
            jb.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    canceled = false;
                    userName = username.getText();
                    jd.dispose();
                }
            });

            jd.pack();
            // The dialog is modal, so this blocks until a button disposes it.
            jd.setVisible(true);
            // The hidden frame only served as the dialog's owner and is released here.
            owner.dispose();
        }
        System.out.println("Requesting Host       :  " + this.getRequestingHost());
        System.out.println("Requesting Port       :  " + this.getRequestingPort());
        System.out.println("Requesting Prompt     :  " +
                this.getRequestingPrompt());
        System.out.println("Requesting Protocol   :  " +
                this.getRequestingProtocol());
        System.out.println("Requesting Scheme     :  " +
                this.getRequestingScheme());
        System.out.println("Requesting Site       :  " +
                this.getRequestingSite());

        return (new PasswordAuthentication(domainPrefix + username.getText(), password.getText().toCharArray()));
    }

    public AWTAuthenticator(String domainNamePrefix)
    {
        super();
        // A prefix of CORP becomes CORP\, with the backslash separating domain from user name; the
        // no-arg constructor uses no prefix.
        domainPrefix = domainNamePrefix + "\\";
        canceled = false;
    }

    public AWTAuthenticator()
    {
        super();
        domainPrefix = "";
        canceled = false;
    }

    /**
     * Returns the name typed at the last submit, or the user.name system property before any
     * submit.
     */
    public String getUserName()
    {
        if (userName == null)
        {
            return (System.getProperty("user.name"));
        }
        else
        {
            return userName;
        }
    }
}
