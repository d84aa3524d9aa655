/*
 * Binds the edit screen's views to the package-private fields of UserPersonalEditActivity and
 * attaches click handlers to its clear buttons and its send-code button. inject first lets the
 * base injector bind the inherited views, then looks up each required view by id, casts it and
 * assigns it. Each delete button clears its matching input, and the send-code button starts the
 * code request. reset reverses inject by nulling every field it assigned, after the base reset.
 */
package com.galdeza.mobisode.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.ui.base.BaseActivity$$ViewInjector;

/**
 * T is bounded by the activity type so that a subclass of the activity can reuse this injector for
 * the same fields.
 */
public class UserPersonalEditActivity$$ViewInjector<T extends UserPersonalEditActivity>
        extends BaseActivity$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Base fields are bound before this class's fields, so the inherited views are already set
        // when these lookups run.
        super.inject(finder, target, source);
        // findRequiredView fails when the id is absent from the layout, and the quoted description
        // names the field in that failure message.
        View view = finder.findRequiredView(source, R.id.name, "field 'tv_name'");
        target.nameLabel = finder.castView(view, R.id.name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.input_name, "field 'et_name'");
        target.nameInput = finder.castView(view, R.id.input_name, "field 'et_name'");
        view = finder.findRequiredView(source, R.id.input_mobile, "field 'et_mobile'");
        target.mobileInput = finder.castView(view, R.id.input_mobile, "field 'et_mobile'");
        view = finder.findRequiredView(source, R.id.input_address, "field 'et_address'");
        target.addressInput = finder.castView(view, R.id.input_address, "field 'et_address'");
        // These descriptions name both a field and a method because the same view is stored on the
        // target and also given a click handler.
        view = finder.findRequiredView(source, R.id.delete_name, "field 'delete_name' and method 'deleteName'");
        target.deleteNameButton = finder.castView(view, R.id.delete_name, "field 'delete_name'");
        // The debouncing listener drops a click that arrives while an earlier click is still being
        // handled, so a double tap clears the field once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearNameInput();
            }
        });
        view = finder.findRequiredView(source, R.id.delete_mobile, "field 'delete_mobile' and method 'deleteMobile'");
        target.deleteMobileButton = finder.castView(view, R.id.delete_mobile, "field 'delete_mobile'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearMobileInput();
            }
        });
        view = finder.findRequiredView(source, R.id.delete_address, "field 'delete_address' and method 'deleteAddress'");
        target.deleteAddressButton = finder.castView(view, R.id.delete_address, "field 'delete_address'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearAddressInput();
            }
        });
        view = finder.findRequiredView(source, R.id.delete_user_mobile, "field 'delete_user_mobile' and method 'deleteUserMobile'");
        target.deleteUserMobileButton = finder.castView(view, R.id.delete_user_mobile, "field 'delete_user_mobile'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearUserMobileInput();
            }
        });
        view = finder.findRequiredView(source, R.id.delete_keycode, "field 'delete_keycode' and method 'deleteKeyCode'");
        target.deleteKeyCodeButton = finder.castView(view, R.id.delete_keycode, "field 'delete_keycode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearKeyCodeInput();
            }
        });
        // This button triggers generation and sending of a verification code, and the activity
        // toggles its clickability during the request.
        view = finder.findRequiredView(source, R.id.getmobile_identify_code, "field 'btn_mobile_identify_code' and method 'getMobileKey'");
        target.identifyCodeButton = finder.castView(view, R.id.getmobile_identify_code, "field 'btn_mobile_identify_code'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.requestIdentifyCode();
            }
        });
        // The lookups below only assign fields and attach no listeners.
        view = finder.findRequiredView(source, R.id.input_user_mobile, "field 'input_user_mobile'");
        target.userMobileInput = finder.castView(view, R.id.input_user_mobile, "field 'input_user_mobile'");
        view = finder.findRequiredView(source, R.id.input_keycode, "field 'input_keycode'");
        target.keyCodeInput = finder.castView(view, R.id.input_keycode, "field 'input_keycode'");
        view = finder.findRequiredView(source, R.id.mobile_keycode_layout, "field 'mobile_keycode_layout'");
        target.mobileKeyCodeLayout = finder.castView(view, R.id.mobile_keycode_layout, "field 'mobile_keycode_layout'");
        view = finder.findRequiredView(source, R.id.name_layout, "field 'name_layout'");
        target.nameLayout = finder.castView(view, R.id.name_layout, "field 'name_layout'");
        view = finder.findRequiredView(source, R.id.address_layout, "field 'address_layout'");
        target.addressLayout = finder.castView(view, R.id.address_layout, "field 'address_layout'");
    }

    @Override
    public void reset(T target) {
        // Base fields are released first, and then each field set in inject is nulled. The click
        // listeners stay attached to the views themselves.
        super.reset(target);
        target.nameLabel = null;
        target.nameInput = null;
        target.mobileInput = null;
        target.addressInput = null;
        target.deleteNameButton = null;
        target.deleteMobileButton = null;
        target.deleteAddressButton = null;
        target.deleteUserMobileButton = null;
        target.deleteKeyCodeButton = null;
        target.identifyCodeButton = null;
        target.userMobileInput = null;
        target.keyCodeInput = null;
        target.mobileKeyCodeLayout = null;
        target.nameLayout = null;
        target.addressLayout = null;
    }
}
