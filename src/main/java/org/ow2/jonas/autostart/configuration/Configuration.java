/*
 * Owns one Builder, created with the object, so every step that shares this Configuration fills
 * the same settings.
 */
package org.ow2.jonas.autostart.configuration;

import org.ow2.jonas.autostart.builder.Builder;

/**
 * The wizard's settings, handed from step to step.
 */
public class Configuration {

    private final Builder builder = new Builder();

    public Builder getBuilder() {
        return builder;
    }

}
