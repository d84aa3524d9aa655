/*
 * Hosts the Umeng feedback screen: it reads the default conversation's id from a FeedbackAgent and
 * passes FeedbackFragment.newInstance(id), with R.id.container, to the support fragment manager
 * inside the activity_login layout.
 */
package com.galdeza.mobisode.ui;

import android.os.Bundle;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.ui.base.BackBaseActivity;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.fragment.FeedbackFragment;

/**
 * 意见反馈界面
 */
public class FeedbackActivity extends BackBaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        setTitleText("用户反馈");



        FeedbackAgent agent = new FeedbackAgent(this);
        String id = agent.getDefaultConversation().getId();//umeng意见反馈


        getSupportFragmentManager().beginTransaction().replace(R.id.container, FeedbackFragment.newInstance(id)).commit();
    }

}
