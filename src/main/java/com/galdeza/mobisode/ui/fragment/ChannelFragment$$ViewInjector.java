/*
 * Binds ChannelFragment's views after the base class has bound its own. It finds the indicator,
 * the view pager and the order-type button in the inflated source and stores them in the target's
 * package-visible fields, then makes the button's click call toggleOrderType. reset clears the
 * same three fields so the fragment keeps no view references after its views are released.
 */
package com.galdeza.mobisode.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.ui.base.BaseLoadFragment$$ViewInjector;

public class ChannelFragment$$ViewInjector<T extends ChannelFragment> extends BaseLoadFragment$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);
        target.indicator = finder.castView(finder.findRequiredView(source, R.id.indicator, "field \'mIndicator\'"), R.id.indicator, "field \'mIndicator\'");
        target.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field \'mViewPager\'"), R.id.viewpager, "field \'mViewPager\'");
        // One lookup serves both the field and the click listener, so the button view is fetched
        // once and reused.
        View view = finder.findRequiredView(source, R.id.order_type, "field \'order_type\' and method \'onOrderTypeChange\'");
        target.orderTypeButton = finder.castView(view, R.id.order_type, "field \'order_type\'");
        // The debouncing listener ignores further clicks until it re-enables itself, which guards
        // against toggling the mode twice from one burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toggleOrderType();
            }
        });
    }

    @Override
    public void reset(T target) {
        // The base class's fields are cleared first, then this subclass's three.
        super.reset(target);
        target.indicator = null;
        target.viewPager = null;
        target.orderTypeButton = null;
    }
}
