/*
 * Binds the image, title and detail views of a program row into a
 * ProgramListAdapter.ProgramItemHolder. ButterKnife.inject in the holder constructor calls inject,
 * and reset sets all three fields back to null.
 */
package com.galdeza.mobisode.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.mobisode.R;

public class ProgramListAdapter$ProgramItemHolder$$ViewInjector<T extends ProgramListAdapter.ProgramItemHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.imageView = finder.castView(finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
    target.titleView = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.detailView = finder.castView(finder.findRequiredView(source, R.id.detail, "field 'detail'"), R.id.detail, "field 'detail'");
  }

  @Override public void reset(T target) {
    target.imageView = null;
    target.titleView = null;
    target.detailView = null;
  }
}
