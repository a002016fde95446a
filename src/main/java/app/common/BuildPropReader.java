/*
 * Reads build.prop under Environment.getRootDirectory() into Properties and answers key lookups
 * with a caller default; each getInstance call rereads the file and throws IOException if it
 * cannot be read.
 */
package app.common;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class BuildPropReader {
    
    private final Properties properties;
    
    private BuildPropReader() throws IOException {
        properties = new Properties();
        properties.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
    }
    
    public static BuildPropReader getInstance() throws IOException {
        return new BuildPropReader();
    }
    
    public String getProperty(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }
}
