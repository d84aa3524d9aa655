/*
 * Binds SettingActivity's views: inject first runs the parent's bindings, then assigns
 * target.recyclerView from finder.castView on the view looked up under R.id.lv_setting, and reset clears
 * the parent's fields and then recyclerView.
 */
package com.galdeza.mobisode.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.ui.base.BaseActivity$$ViewInjector;

public class SettingActivity$$ViewInjector<T extends SettingActivity> extends BaseActivity$$ViewInjector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findOptionalView(source, R.id.lv_setting, null);
        target.recyclerView = finder.castView(view, R.id.lv_setting, "field 'lv_setting'");
    }

    @Override public void reset(T target) {
        super.reset(target);

        target.recyclerView = null;
    }
}
