/*
 * Collects six required TextViews into the fragment's titleViews list, in the fixed order title,
 * series, star, director, year, description. DetailInfoFragment writes data[i] into the i-th view,
 * so this order decides which string lands where. reset clears the list reference.
 */
package com.galdeza.mobisode.ui.fragment;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.mobisode.R;

public class DetailInfoFragment$$ViewInjector<T extends DetailInfoFragment>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.titleViews = ButterKnife.Finder.listOf(new TextView[]{
        finder.findRequiredView(source, R.id.title, "field 'mViewList'"),
        finder.findRequiredView(source, R.id.series, "field 'mViewList'"),
        finder.findRequiredView(source, R.id.star, "field 'mViewList'"),
        finder.findRequiredView(source, R.id.director, "field 'mViewList'"),
        finder.findRequiredView(source, R.id.year, "field 'mViewList'"),
        finder.findRequiredView(source, R.id.description, "field 'mViewList'")});
  }

  @Override public void reset(T target) {
    target.titleViews = null;
  }
}
