/*
 * Base activity that binds views right after each layout is set and makes the layout's Toolbar the
 * action bar when one exists. The back, title and fullscreen handling in subclasses relies on that
 * binding having run.
 */
package com.galdeza.mobisode.ui.base;

import android.support.v4.app.FragmentActivity;
import android.widget.Toolbar;

import butterknife.ButterKnife;

/**
 * Activity的基类：setContentView之后注入控件，布局里有title_bar时把它作为ActionBar
 */
public class BaseActivity extends FragmentActivity {

    /**
     * Filled by BaseActivity$$ViewInjector; null when the layout has no title bar.
     */
    Toolbar titleBar;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must follow super.setContentView, because the views exist only once the layout
        // is inflated.
        ButterKnife.inject(this);
        if (titleBar != null) {
            setActionBar(titleBar);
        }
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public Toolbar getTitleBar() {
        return titleBar;
    }
}
