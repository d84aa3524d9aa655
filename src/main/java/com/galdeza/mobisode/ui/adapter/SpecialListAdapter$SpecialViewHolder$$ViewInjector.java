/*
 * Binds the special-list holder's imageView to the view with id sdvSpecialImage, casting it to the
 * field's type, and nulls the field again on reset.
 */
package com.galdeza.mobisode.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.mobisode.R;

public class SpecialListAdapter$SpecialViewHolder$$ViewInjector<T extends SpecialListAdapter.SpecialViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdvSpecialImage, "field 'sdvSpecialImage'");
    target.imageView = finder.castView(view, R.id.sdvSpecialImage, "field 'sdvSpecialImage'");
  }

  @Override public void reset(T target) {
    target.imageView = null;
  }
}
