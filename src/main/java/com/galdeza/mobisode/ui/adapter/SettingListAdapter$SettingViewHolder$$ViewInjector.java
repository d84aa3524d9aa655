/*
 * Binds the setting row holder's clickable content layout, title, content text, switch checkbox
 * and divider line to the views content_layout, title, content, switch_btn and line. Each lookup
 * is required, so a row layout missing any of these ids fails during inject. Reset clears all five
 * fields.
 */
package com.galdeza.mobisode.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.mobisode.R;

public class SettingListAdapter$SettingViewHolder$$ViewInjector<T extends SettingListAdapter.SettingViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_layout, "field 'content_layout'");
    target.contentLayout = finder.castView(view, R.id.content_layout, "field 'content_layout'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.titleView = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.contentView = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.switch_btn, "field 'switch_btn'");
    target.switchButton = finder.castView(view, R.id.switch_btn, "field 'switch_btn'");
    // The divider is stored as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.lineView = view;
  }

  @Override public void reset(T target) {
    target.contentLayout = null;
    target.titleView = null;
    target.contentView = null;
    target.switchButton = null;
    target.lineView = null;
  }
}
