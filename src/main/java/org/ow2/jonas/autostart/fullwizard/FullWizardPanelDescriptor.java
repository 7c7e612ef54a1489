/*
 * Describes one wizard panel: an id, the component shown and the owning wizard, which
 * registerWizardPanel sets. Subclasses override the navigation and display hooks; the defaults
 * here return null and do nothing.
 */
package org.ow2.jonas.autostart.fullwizard;

import java.awt.Component;

/**
 * A panel of the wizard: its identifier, its component and the ids of the panels around it.
 */
public class FullWizardPanelDescriptor {

    private Object panelDescriptorIdentifier;
    private Component panelComponent;
    private FullWizard wizard;

    public Object getPanelDescriptorIdentifier() {
        return panelDescriptorIdentifier;
    }

    public void setPanelDescriptorIdentifier(final Object panelDescriptorIdentifier) {
        this.panelDescriptorIdentifier = panelDescriptorIdentifier;
    }

    public Component getPanelComponent() {
        return panelComponent;
    }

    public void setPanelComponent(final Component panelComponent) {
        this.panelComponent = panelComponent;
    }

    public FullWizard getWizard() {
        return wizard;
    }

    /**
     * Package-private, so only the wizard links a descriptor to itself, during registration.
     */
    void setWizard(final FullWizard wizard) {
        this.wizard = wizard;
    }

    /**
     * Returns the id of the panel that Next shows.
     *
     * @return A panel identifier.
     */
    public Object getNextPanelDescriptor() {
        // A null result, or any id with no registered panel, makes Next leave the current panel
        // shown.
        return null;
    }

    /**
     * Returns the id of the panel that Back shows.
     *
     * @return A panel identifier.
     */
    public Object getBackPanelDescriptor() {
        // Same as Next: the default keeps Back from changing the panel.
        return null;
    }

    /**
     * Called just before the panel is shown.
     */
    public void aboutToDisplayPanel() {
    }

}
