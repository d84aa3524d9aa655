/*
 * Fragment base that inflates the layout chosen by getLayoutId and binds views to it. It clears
 * the bindings when the view is destroyed, so bound fields are null between onDestroyView and the
 * next onCreateView.
 */
package com.galdeza.mobisode.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment的基类：加载getLayoutId()的布局并注入控件
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the bindings here lets late callbacks, such as setData in BaseLoadFragment,
        // detect that the view is gone.
        ButterKnife.reset(this);
    }
}
