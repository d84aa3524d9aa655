/*
 * Fills ProgramItemHolder's image, title and detail from the views with ids image, title and
 * detail, casting each to the field's type. reset sets all three fields back to null. The string
 * passed with each id names the field in lookup or cast errors.
 */
package com.galdeza.mobisode.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.mobisode.R;

public class ChannelProgramListAdapter$ProgramItemHolder$$ViewInjector<T extends ChannelProgramListAdapter.ProgramItemHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.detail, "field 'detail'");
    target.detail = finder.castView(view, R.id.detail, "field 'detail'");
  }

  @Override public void reset(T target) {
    target.image = null;
    target.title = null;
    target.detail = null;
  }
}
