package com.galdeza.mobisode.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.ui.base.BaseActivity$$ViewInjector;

public class UserPersonalEditActivity$$ViewInjector<T extends UserPersonalEditActivity>
        extends BaseActivity$$ViewInjector<T> {
    public UserPersonalEditActivity$$ViewInjector() {
    }

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        super.inject(finder, target, source);
        View view = (View) finder.findRequiredView(source, R.id.name, "field 'tv_name'");
        target.nameLabel = (TextView) finder.castView(view, R.id.name, "field 'tv_name'");
        view = (View) finder.findRequiredView(source, R.id.input_name, "field 'et_name'");
        target.nameInput = (EditText) finder.castView(view, R.id.input_name, "field 'et_name'");
        view = (View) finder.findRequiredView(source, R.id.input_mobile, "field 'et_mobile'");
        target.mobileInput = (EditText) finder.castView(view, R.id.input_mobile, "field 'et_mobile'");
        view = (View) finder.findRequiredView(source, R.id.input_address, "field 'et_address'");
        target.addressInput = (EditText) finder.castView(view, R.id.input_address, "field 'et_address'");
        view = (View) finder.findRequiredView(source, R.id.delete_name, "field 'delete_name' and method 'deleteName'");
        target.deleteNameButton = (ImageButton) finder.castView(view, R.id.delete_name, "field 'delete_name'");
        view.setOnClickListener(new UserPersonalEditActivity$$ViewInjector$1(this, target));
        view = (View) finder.findRequiredView(source, R.id.delete_mobile, "field 'delete_mobile' and method 'deleteMobile'");
        target.deleteMobileButton = (ImageButton) finder.castView(view, R.id.delete_mobile, "field 'delete_mobile'");
        view.setOnClickListener(new UserPersonalEditActivity$$ViewInjector$2(this, target));
        view = (View) finder.findRequiredView(source, R.id.delete_address, "field 'delete_address' and method 'deleteAddress'");
        target.deleteAddressButton = (ImageButton) finder.castView(view, R.id.delete_address, "field 'delete_address'");
        view.setOnClickListener(new UserPersonalEditActivity$$ViewInjector$3(this, target));
        view = (View) finder.findRequiredView(source, R.id.delete_user_mobile, "field 'delete_user_mobile' and method 'deleteUserMobile'");
        target.deleteUserMobileButton = (ImageButton) finder.castView(view, R.id.delete_user_mobile, "field 'delete_user_mobile'");
        view.setOnClickListener(new UserPersonalEditActivity$$ViewInjector$4(this, target));
        view = (View) finder.findRequiredView(source, R.id.delete_keycode, "field 'delete_keycode' and method 'deleteKeyCode'");
        target.deleteKeyCodeButton = (ImageButton) finder.castView(view, R.id.delete_keycode, "field 'delete_keycode'");
        view.setOnClickListener(new UserPersonalEditActivity$$ViewInjector$5(this, target));
        view = (View) finder.findRequiredView(source, R.id.getmobile_identify_code, "field 'btn_mobile_identify_code' and method 'getMobileKey'");
        target.identifyCodeButton = (Button) finder.castView(view, R.id.getmobile_identify_code, "field 'btn_mobile_identify_code'");
        view.setOnClickListener(new UserPersonalEditActivity$$ViewInjector$6(this, target));
        view = (View) finder.findRequiredView(source, R.id.input_user_mobile, "field 'input_user_mobile'");
        target.userMobileInput = (EditText) finder.castView(view, R.id.input_user_mobile, "field 'input_user_mobile'");
        view = (View) finder.findRequiredView(source, R.id.input_keycode, "field 'input_keycode'");
        target.keyCodeInput = (EditText) finder.castView(view, R.id.input_keycode, "field 'input_keycode'");
        view = (View) finder.findRequiredView(source, R.id.mobile_keycode_layout, "field 'mobile_keycode_layout'");
        target.mobileKeyCodeLayout = (LinearLayout) finder.castView(view, R.id.mobile_keycode_layout, "field 'mobile_keycode_layout'");
        view = (View) finder.findRequiredView(source, R.id.name_layout, "field 'name_layout'");
        target.nameLayout = (LinearLayout) finder.castView(view, R.id.name_layout, "field 'name_layout'");
        view = (View) finder.findRequiredView(source, R.id.address_layout, "field 'address_layout'");
        target.addressLayout = (LinearLayout) finder.castView(view, R.id.address_layout, "field 'address_layout'");
    }

    @Override
    public void reset(T target) {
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
