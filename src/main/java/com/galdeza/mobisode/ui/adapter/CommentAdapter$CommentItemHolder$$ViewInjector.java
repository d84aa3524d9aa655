/*
 * Fills CommentItemHolder's image, title, time, content and rating by casting the views found by
 * id to each field's type. ratingLayout is set to the plain View at rating_layout with no cast.
 * reset sets all six fields to null, after which the holder no longer refers to the row views.
 * Each string argument names the field in lookup or cast errors.
 */
package com.galdeza.mobisode.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.mobisode.R;

public class CommentAdapter$CommentItemHolder$$ViewInjector<T extends CommentAdapter.CommentItemHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.rating, "field 'rating'");
    target.rating = finder.castView(view, R.id.rating, "field 'rating'");
    view = finder.findRequiredView(source, R.id.rating_layout, "field 'rating_layout'");
    target.ratingLayout = view;
  }

  @Override public void reset(T target) {
    target.image = null;
    target.title = null;
    target.time = null;
    target.content = null;
    target.rating = null;
    target.ratingLayout = null;
  }
}
