/*
 * Builds the configuration wizard. main creates a Starter and a FullWizard that holds it. start
 * then hands the wizard a new Configuration, registers the configuration step under its identifier
 * and makes it current, before the window is packed and shown. start stores the wizard in a field,
 * so createTmpWorkDirectory needs start to have run first.
 */
package org.ow2.jonas.autostart.starter;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.ow2.jonas.autostart.configuration.Configuration;
import org.ow2.jonas.autostart.configurationframe.ConfiguratorFrameDescriptor;
import org.ow2.jonas.autostart.fullwizard.FullWizard;

/**
 * Starts the wizard on the configuration step.
 */
public class Starter {

    /**
     * Set by start; createTmpWorkDirectory writes the work directory through it.
     */
    private FullWizard wizard;

    /**
     * Opens the wizard window.
     *
     * @param args Not used.
     */
    public static void main(final String[] args) {
        Starter starter = new Starter();
        FullWizard fullWizard = new FullWizard(starter);
        // The configuration step is registered and made current before pack, so the packed window
        // is laid out around it.
        starter.start(fullWizard);
        fullWizard.pack();
        fullWizard.setVisible(true);
    }

    /**
     * Gives the wizard a configuration and registers and shows the configuration step on it.
     *
     * @param fullWizard The wizard made with this starter.
     * @return The configuration step's descriptor.
     */
    public ConfiguratorFrameDescriptor start(final FullWizard fullWizard) {
        wizard = fullWizard;
        Configuration configuration = new Configuration();
        // The same Configuration object goes to both the wizard and the step's descriptor, so both
        // work on one shared configuration.
        wizard.setConfiguration(configuration);
        ConfiguratorFrameDescriptor descriptor = new ConfiguratorFrameDescriptor(configuration, 3, 5);
        wizard.registerWizardPanel(ConfiguratorFrameDescriptor.IDENTIFIER, descriptor);
        // The step is registered first under the same identifier that is then made current.
        wizard.setCurrentPanel(ConfiguratorFrameDescriptor.IDENTIFIER);
        return descriptor;
    }

    /**
     * Creates a temporary directory and makes it the wizard's work directory.
     */
    public void createTmpWorkDirectory() {
        try {
            // Each call makes a new directory, named with the autostart prefix, in the system temp
            // folder. An IOException is rethrown unchecked because the method declares no checked
            // exceptions.
            wizard.setWorkDirectory(Files.createTempDirectory("autostart").toFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

}
