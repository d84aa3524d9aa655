package com.galdeza.mobisode.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.mobisode.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * View binding for FavoriteListAdapter.FavoriteItemHolder, found by ButterKnife through its class name.
 */
public class FavoriteListAdapter$FavoriteItemHolder$$ViewInjector<T extends FavoriteListAdapter.FavoriteItemHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
        target.imageView = (SimpleDraweeView) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.titleView = (TextView) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.detail, "field 'detail'"), R.id.detail, "field 'detail'");
        target.detailView = (TextView) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.favorite, "field 'favorite'"), R.id.favorite, "field 'favorite'");
        target.favoriteView = (ImageView) view;
    }

    @Override
    public void reset(T target) {
        target.imageView = null;
        target.titleView = null;
        target.detailView = null;
        target.favoriteView = null;
    }
}
