/*
 * Click handler for the more view, set by the view injector. It inherits ButterKnife's debouncing
 * and forwards each accepted click to openMoreActivity on the held view.
 */
package com.galdeza.mobisode.ui.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MoreClickListener extends DebouncingOnClickListener {
    final HomeListItemView$$ViewInjector injector;
    final HomeListItemView view;

    MoreClickListener(HomeListItemView$$ViewInjector injector, HomeListItemView view) {
        this.injector = injector;
        this.view = view;
    }

    @Override
    public void doClick( View v ) {
    this.view.openMoreActivity();
    }
}
