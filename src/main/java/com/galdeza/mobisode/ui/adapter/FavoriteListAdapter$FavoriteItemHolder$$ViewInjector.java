/*
 * Binds the four views of a favorite list row by id into a FavoriteItemHolder, and nulls them
 * again on reset. ButterKnife locates this class by its name when the holder calls
 * ButterKnife.inject.
 */
package com.galdeza.mobisode.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.mobisode.R;

/**
 * View binding for FavoriteListAdapter.FavoriteItemHolder, found by ButterKnife through its class name.
 */
public class FavoriteListAdapter$FavoriteItemHolder$$ViewInjector<T extends FavoriteListAdapter.FavoriteItemHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.imageView = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.titleView = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.detail, "field 'detail'");
        target.detailView = finder.castView(view, R.id.detail, "field 'detail'");
        view = finder.findRequiredView(source, R.id.favorite, "field 'favorite'");
        target.favoriteView = finder.castView(view, R.id.favorite, "field 'favorite'");
    }

    @Override
    public void reset(T target) {
        target.imageView = null;
        target.titleView = null;
        target.detailView = null;
        target.favoriteView = null;
    }
}
