package com.galdeza.mobisode.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.mobisode.R;

public class SpecialListAdapter$SpecialViewHolder$$ViewInjector<T extends SpecialListAdapter.SpecialViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.a(source, R.id.sdvSpecialImage, "field 'sdvSpecialImage'");
    target.imageView = finder.a(view, R.id.sdvSpecialImage, "field 'sdvSpecialImage'");
  }

  @Override public void reset(T target) {
    target.imageView = null;
  }
}
