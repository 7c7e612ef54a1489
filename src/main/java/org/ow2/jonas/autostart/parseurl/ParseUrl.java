/*
 * Checks a version against the Parser's list and, if it is listed, builds the artifact file's URL
 * from the folder URL.
 */
package org.ow2.jonas.autostart.parseurl;

import org.ow2.jonas.autostart.parser.Parser;

/**
 * Builds the URL of an artifact file in a Maven repository from its version.
 */
public class ParseUrl {

    private final Parser parser;
    private final String baseUrl;
    private final String extension;

    /**
     * Creates a URL builder.
     *
     * @param parser    The parser of the artifact's versions.
     * @param baseUrl   The artifact's folder, ending with "/".
     * @param extension The file extension, e.g. ".jar".
     */
    public ParseUrl(final Parser parser, final String baseUrl, final String extension) {
        this.parser = parser;
        this.baseUrl = baseUrl;
        this.extension = extension;
    }

    /**
     * Returns the URL of the artifact file for a version.
     *
     * @param version The version.
     * @return The URL, or "" when the parser does not list the version.
     */
    public String getUrl(final String version) {
        // Each call makes the parser read the metadata again.
        if (!parser.getAllLatestVersions().contains(version)) {
            return "";
        }
        // Takes the last path segment: "a/b/postgresql/" gives "postgresql". With no slash the
        // regex does not match and the whole base is used.
        String artifact = baseUrl.replaceAll(".*/([^/]+)/?$", "$1");
        // For version "9.1" and ".jar", the base "a/b/postgresql/" gives
        // "a/b/postgresql/9.1/postgresql-9.1.jar".
        return baseUrl + version + "/" + artifact + "-" + version + extension;
    }

}
