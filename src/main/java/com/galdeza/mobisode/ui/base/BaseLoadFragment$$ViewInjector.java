/*
 * Binds the loading and error views of a BaseLoadFragment layout and makes a tap on the error view
 * call onRefresh. Both views are required, so the layout must contain them.
 */
package com.galdeza.mobisode.ui.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.mobisode.R;

public class BaseLoadFragment$$ViewInjector<T extends BaseLoadFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.loadingView = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
        View view = finder.findRequiredView(source, R.id.error_view, "field 'errorView' and method 'onRefresh'");
        target.errorView = finder.castView(view, R.id.error_view, "field 'errorView'");
        // The debouncing listener drops a click that follows another too closely, which keeps a
        // double tap from starting two reloads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRefresh();
            }
        });
    }

    /**
     * Called from BaseFragment.onDestroyView; BaseLoadFragment treats a null loadingView as no
     * view.
     */
    @Override
    public void reset(T target) {
        target.loadingView = null;
        target.errorView = null;
    }
}
