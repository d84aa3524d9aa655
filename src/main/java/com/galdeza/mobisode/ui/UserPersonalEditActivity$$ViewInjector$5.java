package com.galdeza.mobisode.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserPersonalEditActivity$$ViewInjector$5 extends DebouncingOnClickListener {
    final UserPersonalEditActivity$$ViewInjector injector;
    final UserPersonalEditActivity target;

    UserPersonalEditActivity$$ViewInjector$5(UserPersonalEditActivity$$ViewInjector injector, UserPersonalEditActivity target) {
        super();
        this.injector = injector;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.clearKeyCodeInput();
    }
}
