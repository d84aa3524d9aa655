/*
 * Binds a HomeListItemView to its inflated layout through ButterKnife. It finds the required title
 * and grid views and stores them in the view's fields. It then wires grid item clicks to
 * playProgram and clicks on the more view to openMoreActivity through the two listener classes.
 * reset clears both view fields.
 */
package com.galdeza.mobisode.ui.view;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.galdeza.mobisode.R;

public class HomeListItemView$$ViewInjector<T extends HomeListItemView> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
        target.titleView = finder.castView(view, R.id.view_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.view_grid, "field 'mGridView' and method 'onProgramItemClick'");
        target.gridView = finder.castView(view, R.id.view_grid, "field 'mGridView'");
        ((AdapterView<?>) view).setOnItemClickListener(new ProgramItemClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.view_more, "method 'onMoreClick'")).setOnClickListener(new MoreClickListener(this, target));
    }

    @Override
    public void reset(T target) {
        target.titleView = null;
        target.gridView = null;
    }
}
