// Stand-in for Umeng feedback's FeedbackFragment: shows a conversation's replies and sends typed ones, kept in SharedPreferences.
package com.umeng.fb.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;

public class FeedbackFragment extends Fragment {

    private SharedPreferences preferences;
    private String conversationId;
    private LinearLayout replyList;

    public static FeedbackFragment newInstance(String conversationId) {
        FeedbackFragment fragment = new FeedbackFragment();
        Bundle args = new Bundle();
        args.putString("conversation_id", conversationId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        conversationId = getArguments().getString("conversation_id");
        preferences = context.getSharedPreferences("umeng_feedback", Context.MODE_PRIVATE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(context);
        replyList = new LinearLayout(context);
        replyList.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(replyList);
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(context);
        final EditText input = new EditText(context);
        input.setHint("请输入您的反馈意见");
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (text.length() > 0) {
                    JSONArray replies = getReplies();
                    replies.put(text);
                    // Sending only appends the text to a JSON array kept in local
                    // SharedPreferences under the conversation id; unlike Umeng's fragment,
                    // nothing goes to a server, so no developer replies ever arrive.
                    preferences.edit().putString(conversationId, replies.toString()).apply();
                    addReplyView(text);
                    input.setText("");
                }
            }
        });
        inputBar.addView(send);
        root.addView(inputBar);

        JSONArray replies = getReplies();
        for (int i = 0; i < replies.length(); i++) {
            addReplyView(replies.optString(i));
        }
        return root;
    }

    private JSONArray getReplies() {
        try {
            return new JSONArray(preferences.getString(conversationId, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private void addReplyView(String text) {
        TextView textView = new TextView(getActivity());
        textView.setText(text);
        textView.setPadding(20, 20, 20, 20);
        replyList.addView(textView);
    }
}
