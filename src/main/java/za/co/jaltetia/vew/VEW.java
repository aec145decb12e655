/*
 * Reports the packaged build version from Maven's pom.properties on the classpath. It returns a
 * short text message instead of a version when the resource is missing or cannot be read.
 */
package za.co.jaltetia.vew;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class VEW {
    // reads the version from the Maven metadata packaged in the jar
    public String getVersion() {
        String returnValue = "";
        try {
            Properties props = new Properties();
            InputStream inputStream = getClass().getResourceAsStream("/META-INF/maven/za.co.jaltetia/ValidationEngineJar/pom.properties");
            if (inputStream != null) {
                props.load(inputStream);
                // Gives an empty string when the file has no version key.
                returnValue = props.getProperty("version", "");
            } else {
                returnValue = "inputStream is null";
            }
        } catch (IOException ex) {
             ex.printStackTrace();
             returnValue = "pom.properties not found.";
        }
        return returnValue;
    }
}
