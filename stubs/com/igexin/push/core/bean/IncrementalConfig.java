// Stand-in for the Getui SDK's incremental config: its entries by name.
package com.igexin.push.core.bean;

import java.util.HashMap;
import java.util.Map;

public class IncrementalConfig {

    private final Map<String, ConfigEntry> entries = new HashMap<String, ConfigEntry>();

    public Map<String, ConfigEntry> getEntries() {
        return entries;
    }
}
