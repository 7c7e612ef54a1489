/*
 * Holds the settings that the wizard collects for the server instance: string properties and named
 * datasource property sets, both returned live for callers to change in place.
 */
package org.ow2.jonas.autostart.builder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The settings of the server instance to be built: the instance properties and the datasources
 * by name, in the order they were added.
 */
public class Builder {

    private final Properties properties = new Properties();
    /**
     * Insertion order is the order in which ConfiguratorFrame's datasource lists show the names.
     */
    private final Map<String, Properties> datasources = new LinkedHashMap<String, Properties>();

    public Properties getProperties() {
        return properties;
    }

    public Map<String, Properties> getDatasources() {
        return datasources;
    }

}
