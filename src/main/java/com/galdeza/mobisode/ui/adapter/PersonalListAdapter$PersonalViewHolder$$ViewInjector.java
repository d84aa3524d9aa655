/*
 * Binds the six views of a personal-info row into a PersonalListAdapter.PersonalViewHolder and
 * clears them on reset. inject runs from ButterKnife.inject in the holder's constructor.
 */
package com.galdeza.mobisode.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.mobisode.R;

public class PersonalListAdapter$PersonalViewHolder$$ViewInjector<T extends PersonalListAdapter.PersonalViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.contentView = finder.castView(finder.findRequiredView(source, R.id.content, "field 'tvContent'"), R.id.content, "field 'tvContent'");
    target.nameView = finder.castView(finder.findRequiredView(source, R.id.name, "field 'tvName'"), R.id.name, "field 'tvName'");
    target.headView = finder.castView(finder.findRequiredView(source, R.id.head_view, "field 'head_imageView'"), R.id.head_view, "field 'head_imageView'");
    // The two divider lines are plain View fields, so they are assigned without a cast.
    // findRequiredView still fails if either id is missing from the layout.
    target.topLine = finder.findRequiredView(source, R.id.top_line, "field 'top_line'");
    target.bottomLine = finder.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
    target.itemLayout = finder.castView(finder.findRequiredView(source, R.id.item_layout, "field 'item_layout'"), R.id.item_layout, "field 'item_layout'");
  }

  /**
   * Nulls each field so the holder drops its view references.
   */
  @Override public void reset(T target) {
    target.contentView = null;
    target.nameView = null;
    target.headView = null;
    target.topLine = null;
    target.bottomLine = null;
    target.itemLayout = null;
  }
}
