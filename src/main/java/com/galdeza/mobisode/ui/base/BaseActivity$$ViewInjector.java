/*
 * Binds the optional title_bar view of an activity to its titleBar field and clears it on reset. A
 * missing view leaves the field null instead of failing.
 */
package com.galdeza.mobisode.ui.base;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.mobisode.R;

public class BaseActivity$$ViewInjector<T extends BaseActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view = finder.findOptionalView(source, R.id.title_bar, null);
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    }

    @Override
    public void reset(T target) {
        target.titleBar = null;
    }
}
