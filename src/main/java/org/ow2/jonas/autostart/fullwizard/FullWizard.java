/*
 * Shows the wizard's registered panels one at a time in a CardLayout and moves between them from a
 * button bar. Registering a panel also tells its descriptor which wizard owns it. Back and Next
 * ask the current descriptor for the id to show, and Config always jumps to the panel registered
 * under ConfiguratorFrameDescriptor.IDENTIFIER. The wizard also carries the Configuration, the
 * frame number and the work directory, for the steps to share.
 */
package org.ow2.jonas.autostart.fullwizard;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.ow2.jonas.autostart.configuration.Configuration;
import org.ow2.jonas.autostart.configurationframe.ConfiguratorFrameDescriptor;
import org.ow2.jonas.autostart.starter.Starter;

/**
 * The wizard's main window: the registered panels and a Back / Next / Config button bar.
 */
public class FullWizard extends JFrame {

    /**
     * Keyed by panel id; the same id's toString is the card's name in cardPanel.
     */
    private final Map<Object, FullWizardPanelDescriptor> panels = new HashMap<Object, FullWizardPanelDescriptor>();
    private final CardLayout cardLayout = new CardLayout();
    private final JPanel cardPanel = new JPanel(cardLayout);
    private final JButton configButton = new JButton("Config");
    private final Starter starter;
    private FullWizardPanelDescriptor currentPanel;
    private Configuration configuration;
    private int currentFrame;
    private File workDirectory;

    /**
     * Creates the wizard window.
     *
     * @param starter The starter that made the wizard.
     */
    public FullWizard(final Starter starter) {
        super("Server instance wizard");
        this.starter = starter;
        // Closing the window ends the whole application.
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        JButton backButton = new JButton("Back");
        JButton nextButton = new JButton("Next");
        // A panel must be shown with setCurrentPanel before Back or Next is pressed, since both
        // read currentPanel.
        backButton.addActionListener(e -> setCurrentPanel(currentPanel.getBackPanelDescriptor()));
        nextButton.addActionListener(e -> setCurrentPanel(currentPanel.getNextPanelDescriptor()));
        configButton.addActionListener(e -> setCurrentPanel(ConfiguratorFrameDescriptor.IDENTIFIER));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(backButton);
        buttons.add(nextButton);
        buttons.add(configButton);
        add(cardPanel, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
    }

    /**
     * Adds a panel to the wizard.
     *
     * @param id         The panel identifier.
     * @param descriptor The panel descriptor.
     */
    public void registerWizardPanel(final Object id, final FullWizardPanelDescriptor descriptor) {
        panels.put(id, descriptor);
        // Cards are named by id.toString(), so two ids with the same string would share a card
        // name.
        cardPanel.add(descriptor.getPanelComponent(), id.toString());
        descriptor.setWizard(this);
    }

    /**
     * Shows the panel registered under an id; an unknown id leaves the current panel shown.
     *
     * @param id The panel identifier.
     */
    public void setCurrentPanel(final Object id) {
        // An id with no registered panel finds nothing, so the button press leaves the view
        // unchanged.
        FullWizardPanelDescriptor descriptor = panels.get(id);
        if (descriptor == null) {
            return;
        }
        currentPanel = descriptor;
        // The descriptor is called before its card appears, so it can update its component first.
        descriptor.aboutToDisplayPanel();
        cardLayout.show(cardPanel, id.toString());
    }

    /**
     * Shows a message dialog over the wizard.
     *
     * @param message The message.
     */
    public void showMessage(final String message) {
        JOptionPane.showMessageDialog(this, message);
    }

    public JButton getConfigButton() {
        return configButton;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(final Configuration configuration) {
        this.configuration = configuration;
    }

    public int getCurrentFrame() {
        return currentFrame;
    }

    public void setCurrentFrame(final int currentFrame) {
        this.currentFrame = currentFrame;
    }

    public File getWorkDirectory() {
        return workDirectory;
    }

    public void setWorkDirectory(final File workDirectory) {
        this.workDirectory = workDirectory;
    }

    public Starter getStarter() {
        return starter;
    }

}
