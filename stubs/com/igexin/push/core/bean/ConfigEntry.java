// Stand-in for the Getui SDK's config entry: one file of the incremental config.
package com.igexin.push.core.bean;

public class ConfigEntry {

    private final String fileName;

    public ConfigEntry(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
