/*
 * Binds ChannelItemFragment's grid, empty view and progress bar after the base class bindings.
 * Each grid item click is routed to onProgramClick with the tapped position. reset nulls the same
 * three fields.
 */
package com.galdeza.mobisode.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.ui.base.BaseLoadFragment$$ViewInjector;

public class ChannelItemFragment$$ViewInjector<T extends ChannelItemFragment> extends BaseLoadFragment$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);
        // The grid is fetched once and used both for the field and for attaching the item
        // listener.
        View view = finder.findRequiredView(source, R.id.view_grid, "field \'mGridView\' and method \'onProgramItemClick\'");
        target.gridView = finder.castView(view, R.id.view_grid, "field \'mGridView\'");
        ((AdapterView) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Only the position is forwarded; the fragment resolves the item from its own
                // adapter.
                target.onProgramClick(position);
            }
        });
        // No cast here, because the target field is declared as a plain View.
        target.emptyView = finder.findRequiredView(source, android.R.id.empty, "field \'mEmpty\'");
        target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progressbar, "field \'mProgressbar\'"), R.id.progressbar, "field \'mProgressbar\'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);
        target.gridView = null;
        target.emptyView = null;
        target.progressBar = null;
    }
}
