/*
 * A modal, non-resizable about dialog whose title, labels and close action all come from the Swing
 * Application Framework's resource and action maps for this class. The constructor builds the
 * components first and only then makes the close button the root pane's default, so Enter closes
 * the dialog. Closing it, by the button or by the window, disposes it.
 */
package com.lorrafen.vpd.gelsprinterutility;

import javax.swing.GroupLayout;

import org.jdesktop.application.Action;

/**
 * The about dialog: the application's title, version and description, with a close button.
 */
public class GelsprinterSpoolerAboutBox extends javax.swing.JDialog {

    public GelsprinterSpoolerAboutBox(java.awt.Frame parent) {
        super(parent);
        initComponents();
        getRootPane().setDefaultButton(closeButton);
    }

    /**
     * The close button is bound to this method by the name "closeAboutBox" in the action map, so
     * renaming the method breaks the button.
     */
    @Action
    public void closeAboutBox() {
        dispose();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        closeButton = new javax.swing.JButton();
        appTitleLabel = new javax.swing.JLabel();
        appVersionLabel = new javax.swing.JLabel();
        appDescLabel = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // The texts come from the resource map under the keys "title", "Application.title",
        // "Application.version" and "Application.description"; changing a key changes what the
        // dialog shows.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance().getContext().getResourceMap(GelsprinterSpoolerAboutBox.class);
        setTitle(resourceMap.getString("title")); // NOI18N
        setModal(true);
        // Component names let other code find the dialog and its close button by name rather than
        // by reference.
        setName("aboutBox"); // NOI18N
        setResizable(false);

        javax.swing.ActionMap actionMap = org.jdesktop.application.Application.getInstance().getContext().getActionMap(GelsprinterSpoolerAboutBox.class, this);
        closeButton.setAction(actionMap.get("closeAboutBox")); // NOI18N
        closeButton.setName("closeButton"); // NOI18N

        appTitleLabel.setText(resourceMap.getString("Application.title")); // NOI18N
        appTitleLabel.setName("appTitleLabel"); // NOI18N

        appVersionLabel.setText(resourceMap.getString("Application.version")); // NOI18N
        appVersionLabel.setName("appVersionLabel"); // NOI18N

        appDescLabel.setText(resourceMap.getString("Application.description")); // NOI18N
        appDescLabel.setName("appDescLabel"); // NOI18N

        // Horizontally the three labels share the left edge and the button sits at the right;
        // vertically all four are stacked in order, with gaps added automatically.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(appTitleLabel)
            .addComponent(appVersionLabel)
            .addComponent(appDescLabel)
            .addComponent(closeButton, GroupLayout.Alignment.TRAILING)
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addComponent(appTitleLabel)
            .addComponent(appVersionLabel)
            .addComponent(appDescLabel)
            .addComponent(closeButton)
        );

        // Sizes the dialog to its content, since the user cannot resize it.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel appDescLabel;
    private javax.swing.JLabel appTitleLabel;
    private javax.swing.JLabel appVersionLabel;
    private javax.swing.JButton closeButton;
    // End of variables declaration//GEN-END:variables
}
