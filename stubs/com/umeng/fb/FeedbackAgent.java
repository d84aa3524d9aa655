// Stand-in for Umeng feedback's FeedbackAgent: hands out the device's default conversation, its id kept in SharedPreferences.
package com.umeng.fb;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.fb.model.Conversation;

import java.util.UUID;

public class FeedbackAgent {

    private SharedPreferences preferences;

    public FeedbackAgent(Context context) {
        preferences = context.getSharedPreferences("umeng_feedback", Context.MODE_PRIVATE);
    }

    public Conversation getDefaultConversation() {
        String id = preferences.getString("default_conversation", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("default_conversation", id).apply();
        }
        return new Conversation(id);
    }
}
