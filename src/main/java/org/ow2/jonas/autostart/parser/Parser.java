/*
 * Fetches and parses a Maven repository metadata XML document and returns the version strings it
 * lists that begin with a given prefix. Each call reads the document again. Any read or parse
 * failure is logged as a warning and gives an empty list.
 */
package org.ow2.jonas.autostart.parser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Reads the versions that a Maven repository metadata file lists.
 */
public class Parser {

    private final String metadataUrl;
    private final String prefix;
    private final String name;

    /**
     * Creates a parser.
     *
     * @param metadataUrl The URL of a maven-metadata.xml file.
     * @param prefix      The start of the versions to keep ("" keeps all).
     * @param name        The name that a warning gives when the file can't be read.
     */
    public Parser(final String metadataUrl, final String prefix, final String name) {
        this.metadataUrl = metadataUrl;
        this.prefix = prefix;
        this.name = name;
    }

    /**
     * Returns the versions listed under versions, in the file's order, that start with the prefix.
     *
     * @return The versions; empty when the file can't be read.
     */
    public List<String> getAllLatestVersions() {
        List<String> versions = new ArrayList<String>();
        try {
            // Parses straight from the URL string, fetching it again on every call.
            NodeList lists = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(metadataUrl).getElementsByTagName("versions");
            for (int i = 0; i < lists.getLength(); i++) {
                // Takes version elements at any depth inside each versions element, in document
                // order.
                NodeList nodes = ((Element) lists.item(i)).getElementsByTagName("version");
                for (int j = 0; j < nodes.getLength(); j++) {
                    String version = nodes.item(j).getTextContent().trim();
                    // With an empty prefix every version passes, since every string starts with
                    // "".
                    if (version.startsWith(prefix)) {
                        versions.add(version);
                    }
                }
            }
        } catch (ParserConfigurationException | SAXException | IOException e) {
            // Parsing finishes before any version is collected, so a failure leaves the list
            // empty.
            Logger.getLogger(Parser.class.getName()).log(Level.WARNING,
                    name + ": unable to read the versions from " + metadataUrl, e);
        }
        return versions;
    }

}
