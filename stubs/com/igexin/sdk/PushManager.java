// Stand-in for the Getui push SDK's com.igexin.sdk.PushManager: no push server; keeps a client id and the push switch
// in the SDK's database and hands the client id to the app's receiver.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.igexin.common.base.task.TaskManager;
import com.igexin.push.config.ConfigStore;
import com.igexin.push.config.PushConfig;
import com.igexin.push.core.CoreState;
import com.igexin.push.core.db.SettingsStore;

import java.util.UUID;

public class PushManager {

    public static final String ACTION = "com.igexin.sdk.action.mobisode";

    private static PushManager instance;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void initialize(Context context) {
        load(context);
        if (PushConfig.pushServiceUsable) {
            sendClientId(context);
        }
    }

    public void turnOnPush(Context context) {
        load(context);
        PushConfig.pushServiceUsable = true;
        ConfigStore.getInstance().saveAllConfig();
        sendClientId(context);
    }

    public void turnOffPush(Context context) {
        load(context);
        PushConfig.pushServiceUsable = false;
        ConfigStore.getInstance().saveAllConfig();
    }

    /**
     * Here tags are only logged and 0 is returned every time, whereas the real SDK sends them to
     * its push server.
     */
    public int setTag(Context context, Tag[] tags) {
        for (Tag tag : tags) {
            Log.d("PushManager", "setTag " + tag.getName());
        }
        return 0;
    }

    private void load(Context context) {
        CoreState.encryptKey = context.getPackageName();
        CoreState.configFileDir = context.getFilesDir().getAbsolutePath();
        TaskManager.getInstance().init(context, SettingsStore.getInstance(), ConfigStore.getInstance());
        if (SettingsStore.getInstance().getClientId() == null) {
            SettingsStore.getInstance().saveClientId(UUID.randomUUID().toString().replace("-", ""));
        }
    }

    private void sendClientId(Context context) {
        Intent intent = new Intent(ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("action", 10002);
        intent.putExtra("clientid", SettingsStore.getInstance().getClientId());
        context.sendBroadcast(intent);
    }
}
