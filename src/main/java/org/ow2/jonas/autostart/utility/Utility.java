/*
 * A static network check with no instances: testConnexionURL opens a URL and reports whether it
 * answers.
 */
package org.ow2.jonas.autostart.utility;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Network helpers.
 */
public final class Utility {

    private Utility() {
    }

    /**
     * Checks that a URL can be opened and read.
     *
     * @param url The URL.
     * @return true when it can be read (for HTTP: it answers 200), false otherwise.
     */
    public static boolean testConnexionURL(final URL url) {
        try {
            URLConnection connection = url.openConnection();
            // HTTP connections are judged by status code alone, so a redirect or a 404 gives
            // false. Other schemes, such as file:, must open their input stream, which is closed
            // at once.
            if (connection instanceof HttpURLConnection) {
                return ((HttpURLConnection) connection).getResponseCode() == HttpURLConnection.HTTP_OK;
            }
            connection.getInputStream().close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

}
