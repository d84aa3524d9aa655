/*
 * Adds an up arrow to the action bar that closes the activity.
 */
package com.galdeza.mobisode.ui.base;

import android.os.Bundle;
import android.view.MenuItem;

/**
 * 带返回按钮的Activity基类
 */
public class BackBaseActivity extends BaseActivity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Runs after onCreate, by which time BaseActivity.setContentView may have installed the
        // Toolbar as action bar. Without a title bar getActionBar can be null, which the check
        // covers.
        super.onPostCreate(savedInstanceState);
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
