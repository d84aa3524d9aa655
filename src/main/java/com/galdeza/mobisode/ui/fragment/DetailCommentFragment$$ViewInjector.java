/*
 * Binds DetailCommentFragment's list, comment input, count label, progress bar and the clickable
 * view over the input area. It connects three actions: editor actions go to onCommentEditorAction,
 * a tap on the click view goes to checkLogin, and a tap on the send button goes to sendComment.
 * reset clears the five stored fields.
 */
package com.galdeza.mobisode.ui.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.ui.base.BaseLoadFragment$$ViewInjector;

public class DetailCommentFragment$$ViewInjector<T extends DetailCommentFragment> extends BaseLoadFragment$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);
        target.listView = finder.castView(finder.findRequiredView(source, android.R.id.list, "field 'mListView'"), android.R.id.list, "field 'mListView'");
        // The edit text is fetched once, stored in the field and then given the editor-action
        // listener.
        View view = finder.findRequiredView(source, R.id.edit_text, "field 'mEditText' and method 'onEditorAction'");
        target.editText = finder.castView(view, R.id.edit_text, "field 'mEditText'");
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                // The handler's result is returned to the widget, so the fragment decides whether
                // the editor action counts as consumed.
                return target.onCommentEditorAction(p0, p1, p2);
            }
        });
        target.countView = finder.castView(finder.findRequiredView(source, R.id.count, "field 'mCount'"), R.id.count, "field 'mCount'");
        target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progressbar, "field 'mProgressbar'"), R.id.progressbar, "field 'mProgressbar'");
        // The same local is reused for the click view, which is kept as a plain View without a
        // cast.
        view = finder.findRequiredView(source, R.id.click_view, "field 'click_view' and method 'checkOnLine'");
        target.clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tap goes to checkLogin, which either hides this view or opens the login
                // screen.
                target.checkLogin();
            }
        });
        ((View) finder.findRequiredView(source, R.id.send, "method 'sendComment'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendComment();
            }
        });
    }

    @Override
    public void reset(T target) {
        super.reset(target);
        target.listView = null;
        target.editText = null;
        target.countView = null;
        target.progressBar = null;
        target.clickView = null;
    }
}
