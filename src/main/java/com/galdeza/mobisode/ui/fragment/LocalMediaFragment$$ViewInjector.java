/*
 * Binds LocalMediaFragment's playerLayout to the view with id video_frame and clears it in reset.
 */
package com.galdeza.mobisode.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.mobisode.R;

public class LocalMediaFragment$$ViewInjector<T extends LocalMediaFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;

    // Unlike the other injectors, this lookup uses findOptionalView and passes null in place of a label
    // string.
    view = finder.findOptionalView(source, R.id.video_frame, null);
    target.playerLayout = finder.castView(view, R.id.video_frame, "field 'mPlayerLayout'");
  }

  @Override public void reset(T target) {
    target.playerLayout = null;
  }
}
