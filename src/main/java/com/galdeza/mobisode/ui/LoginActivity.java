/*
 * Login screen that collects an account and password, posts them through UserApi.login, and serves
 * as the Retrofit callback for the reply. A reply with errorCode "0" is stored through
 * UserService, its uid is copied into MyApp.uid, and the screen closes. Any other reply shows the
 * server's message as a toast. The register link opens UserRegisterActivity, and onResume closes
 * this screen whenever a user is already signed in.
 */
package com.galdeza.mobisode.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.api.UserApi;
import com.galdeza.mobisode.application.MyApp;
import com.galdeza.mobisode.auth.UserService;
import com.galdeza.mobisode.model.UserProfile;
import com.galdeza.mobisode.ui.base.BackBaseActivity;
import com.galdeza.mobisode.util.RestAdapterUtils;
import com.galdeza.mobisode.util.SystemTools;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 登录界面：登录表单放在activity_login的container里
 */
public class LoginActivity extends BackBaseActivity implements View.OnClickListener, Callback<UserProfile> {

    EditText accountInput;
    EditText passwordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        setTitleText("登录");
        // The form is inflated into the layout's container view, so the field and button lookups
        // below must come after this line.
        getLayoutInflater().inflate(R.layout.login_form, (ViewGroup) findViewById(R.id.container));

        accountInput = (EditText) findViewById(R.id.input_account);
        passwordInput = (EditText) findViewById(R.id.input_password);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.text_register).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 注册成功后返回时已登录
        if (UserService.getInstance(this).isLoggedIn()) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Only two views use this listener, so any id other than text_register is treated as the
        // login button.
        if (view.getId() == R.id.text_register) {
            startActivity(new Intent(this, UserRegisterActivity.class));
            return;
        }
        // The account is trimmed but the password is not, so a password of only spaces passes the
        // empty check.
        String account = accountInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        // Only the first empty field gets an error; with both empty, just the account field is
        // marked.
        if (TextUtils.isEmpty(account)) {
            accountInput.setError("请填写账号！");
            return;
        } else if (TextUtils.isEmpty(password)) {
            passwordInput.setError("请填写密码！");
            return;
        }
        RestAdapterUtils.createMobileService(UserApi.class).login(account, password, this);
    }

    @Override
    public void success(UserProfile profile, Response response) {
        // A reply counts as success only when errorCode is exactly "0"; a null body falls through
        // to the generic failure toast.
        if (profile != null && "0".equals(profile.getErrorCode())) {
            UserService.getInstance(this).updateUserProfile(profile);
            MyApp.uid = profile.getUid();
            SystemTools.showToast(this, "登录成功");
            finish();
        } else {
            SystemTools.showToast(this, profile == null ? "登录失败！" : profile.getErrorMessage());
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // HTTP error statuses, network failures and conversion failures arrive here, and all of
        // them show the same toast.
        SystemTools.showToast(this, "登录失败！");
    }
}
