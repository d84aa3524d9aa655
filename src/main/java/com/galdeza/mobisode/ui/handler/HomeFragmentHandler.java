/*
 * Drives a periodic banner scroll on the fragment. Each what-0 message calls scrollBanner and
 * queues the next what-0 message 5000 ms later, so one initial send starts a self-repeating loop.
 */
package com.galdeza.mobisode.ui.handler;

import android.os.Handler;
import android.os.Message;

import com.galdeza.mobisode.ui.fragment.HomeFragment;

public class HomeFragmentHandler extends Handler {
    public HomeFragment fragment;

    public HomeFragmentHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // With no fragment the scroll is skipped, but the next message is still queued, so
                // the loop keeps running.
                if(fragment!=null){
                    fragment.scrollBanner();
                }
                // 每5秒重复一次
                sendEmptyMessageDelayed(0,5000);
                break;
        }
    }
}
