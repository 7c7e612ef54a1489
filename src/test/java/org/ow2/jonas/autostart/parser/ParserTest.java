/*
 * Writes a maven-metadata.xml to a temp file and reads it through its file URL. Checks that Parser
 * lists versions in document order, filtered by a prefix, and returns an empty list for an
 * unreadable URL. Also checks that ParseUrl builds a jar URL from the base, the version and the
 * suffix.
 */
package org.ow2.jonas.autostart.parser;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.ow2.jonas.autostart.parseurl.ParseUrl;

/**
 * Parser and ParseUrl on a local maven-metadata.xml.
 */
public class ParserTest {

    @Test
    public void versionsAndUrls() throws Exception {
        File metadata = File.createTempFile("maven-metadata", ".xml");
        Files.write(metadata.toPath(), ("<metadata><versioning><latest>2.0</latest><versions><version>1.1</version>"
                + "<version>2.0</version><version>1.0</version></versions></versioning></metadata>").getBytes());
        String url = metadata.toURI().toString();
        // Versions come back in file order, 1.1, 2.0, 1.0, not sorted, and the latest element adds
        // no duplicate.
        assertEquals(Arrays.asList("1.1", "2.0", "1.0"), new Parser(url, "", "test").getAllLatestVersions());
        // The prefix 1. keeps 1.1 and 1.0 and drops 2.0.
        assertEquals(Arrays.asList("1.1", "1.0"), new Parser(url, "1.", "test").getAllLatestVersions());
        assertEquals(Collections.emptyList(), new Parser(url + ".missing", "", "test").getAllLatestVersions());

        ParseUrl parseUrl = new ParseUrl(new Parser(url, "", "test"), "https://repo/g/driver/", ".jar");
        // The artifact name is the last path segment of the base, so 1.0 gives base + 1.0/ +
        // driver-1.0 + .jar.
        assertEquals("https://repo/g/driver/1.0/driver-1.0.jar", parseUrl.getUrl("1.0"));
        // A version missing from the metadata yields an empty string rather than a URL.
        assertEquals("", parseUrl.getUrl("3.0"));
    }

}
