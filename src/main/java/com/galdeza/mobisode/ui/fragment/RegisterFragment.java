/*
 * Registration form: it checks the mobile number, password and nickname in that order, then sends
 * them to the user API. On success it stores the returned profile and user id and closes the
 * hosting activity; otherwise it toasts the server's message or a generic failure.
 */
package com.galdeza.mobisode.ui.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.api.UserApi;
import com.galdeza.mobisode.application.MyApp;
import com.galdeza.mobisode.auth.UserService;
import com.galdeza.mobisode.model.UserProfile;
import com.galdeza.mobisode.ui.base.BaseFragment;
import com.galdeza.mobisode.ui.widget.NoLineClickSpan;
import com.galdeza.mobisode.util.RestAdapterUtils;
import com.galdeza.mobisode.util.SystemTools;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 注册表单：手机号、密码、昵称，注册成功后直接登录
 */
public class RegisterFragment extends BaseFragment implements View.OnClickListener, Callback<UserProfile> {

    EditText mobileInput;
    EditText passwordInput;
    EditText nicknameInput;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are looked up here after BaseFragment has inflated fragment_register.
        mobileInput = (EditText) view.findViewById(R.id.input_register_mobile);
        passwordInput = (EditText) view.findViewById(R.id.input_register_password);
        nicknameInput = (EditText) view.findViewById(R.id.input_register_nickname);
        view.findViewById(R.id.btn_register).setOnClickListener(this);

        TextView agreement = (TextView) view.findViewById(R.id.text_agreement);
        SpannableString text = new SpannableString("注册即表示同意《用户协议》");
        // The span runs from index 7 to the end, covering "《用户协议》" with its brackets (characters 7
        // to 12 of the 13).
        text.setSpan(new NoLineClickSpan("http://app.sta.streaming.example/agreement.html", "用户协议"),
                7, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.setText(text);
        // LinkMovementMethod lets the TextView pass taps to the clickable span; without it the
        // span would not respond.
        agreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View view) {
        String mobile = mobileInput.getText().toString();
        // Only the first failing field gets an error, and nothing is sent until all three pass.
        if (!SystemTools.isMobileNumber(mobile)) {
            mobileInput.setError("请填写正确的移动电话号码");
            return;
        } else if (TextUtils.isEmpty(passwordInput.getText().toString())) {
            passwordInput.setError("请填写密码！");
            return;
        } else if (TextUtils.isEmpty(nicknameInput.getText().toString())) {
            nicknameInput.setError("请填写昵称！");
            return;
        }
        RestAdapterUtils.createMobileService(UserApi.class).register(mobile, passwordInput.getText().toString(),
                nicknameInput.getText().toString(), this);
    }

    @Override
    public void success(UserProfile profile, Response response) {
        // The response can arrive after the fragment has left its activity, and getActivity then
        // returns null.
        if (getActivity() == null) {
            return;
        }
        // Writing "0" first makes a null error code count as a failure instead of throwing.
        if (profile != null && "0".equals(profile.getErrorCode())) {
            UserService.getInstance(getActivity()).updateUserProfile(profile);
            // The uid is also kept in the app's static field next to the stored profile.
            MyApp.uid = profile.getUid();
            SystemTools.showToast(getActivity(), "注册成功");
            // Finishing the host activity closes the registration screen for good once the user is
            // logged in.
            getActivity().finish();
        } else {
            SystemTools.showToast(getActivity(), profile == null ? "注册失败！" : profile.getErrorMessage());
        }
    }

    @Override
    public void failure(RetrofitError error) {
        if (getActivity() == null) {
            return;
        }
        SystemTools.showToast(getActivity(), "注册失败！");
    }
}
