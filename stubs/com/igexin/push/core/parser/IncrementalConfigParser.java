// Stand-in for the Getui SDK's IncrementalConfigParser: incremental config to and from JSON (name -> file name).
package com.igexin.push.core.parser;

import com.igexin.push.core.bean.ConfigEntry;
import com.igexin.push.core.bean.IncrementalConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class IncrementalConfigParser {

    private static IncrementalConfigParser instance;

    public static synchronized IncrementalConfigParser getInstance() {
        if (instance == null) {
            instance = new IncrementalConfigParser();
        }
        return instance;
    }

    public IncrementalConfig parse(JSONObject json) throws JSONException {
        IncrementalConfig config = new IncrementalConfig();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String name = keys.next();
            config.getEntries().put(name, new ConfigEntry(json.getString(name)));
        }
        return config;
    }

    public String toJsonString(IncrementalConfig config) {
        Map<String, String> files = new HashMap<String, String>();
        for (Map.Entry<String, ConfigEntry> entry : config.getEntries().entrySet()) {
            files.put(entry.getKey(), entry.getValue().getFileName());
        }
        return new JSONObject(files).toString();
    }
}
