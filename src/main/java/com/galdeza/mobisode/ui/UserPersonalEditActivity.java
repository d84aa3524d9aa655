/*
 * Lets the signed-in user edit one profile attribute chosen by the "flag" intent extra: nickname,
 * mobile number, email or contact address. initViews reads the cached profile, shows the widgets
 * for that mode and prefills them. The save menu action runs saveChanges, which validates the
 * input and sends a UserApi request. A successful reply triggers refreshUserProfile, whose result
 * replaces the cached profile in UserService and closes the screen. In mobile mode a numeric code
 * is generated on the device and sent with sendMobileCode. On success it is stored in preferences
 * and must match the typed code before saving, and a weak-referenced Handler re-enables the send
 * button 30 seconds later.
 */
package com.galdeza.mobisode.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.api.UserApi;
import com.galdeza.mobisode.auth.UserService;
import com.galdeza.mobisode.model.ErrorMessage;
import com.galdeza.mobisode.model.UserProfile;
import com.galdeza.mobisode.ui.base.BackBaseActivity;
import com.galdeza.mobisode.util.DeviceUtils;
import com.galdeza.mobisode.util.RestAdapterUtils;
import com.galdeza.mobisode.util.SharedPreferencesHelper;
import com.galdeza.mobisode.util.SystemTools;
import com.galdeza.mobisode.util.UserCreateParamsUtil;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserPersonalEditActivity extends BackBaseActivity implements Callback<ErrorMessage> {

    /**
     * One generator is shared by all instances and is read only in generateVerificationCode.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * These view fields are package-private because the injector assigns them directly, and they
     * are null again after its reset.
     */
    TextView nameLabel;
    EditText nameInput;
    EditText mobileInput;
    EditText addressInput;
    ImageButton deleteNameButton;
    ImageButton deleteMobileButton;
    ImageButton deleteAddressButton;

    ImageButton deleteUserMobileButton;
    ImageButton deleteKeyCodeButton;
    Button identifyCodeButton;

    EditText userMobileInput;
    EditText keyCodeInput;
    LinearLayout mobileKeyCodeLayout;
    LinearLayout nameLayout;
    LinearLayout addressLayout;

    private UserApi userApi;
    //mode: 1.=昵称修改 2.=手机号修改 3.=邮箱修改 4.=设置地址
    private int flagMode;
    /**
     * This stores the last successfully sent code and mobile number under the keys that
     * saveChanges compares in mobile mode.
     */
    private SharedPreferencesHelper preferences;

    private int userId;
    private String title;
    private String key;
    private String value;
    private String hint;
    /**
     * The code stays 0 until the first send request and is replaced on every request.
     */
    private long verificationCode = 0;

    private IdentifyCodeClickableHandler identifyCodeHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_personal_edit);
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_personal, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Saving starts an asynchronous request, and the item is still passed to the superclass
        // afterwards.
        if (item.getItemId() == R.id.action_save) {
            saveChanges();
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveChanges() {

        // Address mode checks its fields in this order, and the first failure marks only that
        // field with an error and returns.
        if (flagMode == 4) {
            if (TextUtils.isEmpty(nameInput.getText().toString())) {
                nameInput.setError("请填写收货人！");
                return;
            } else if (TextUtils.isEmpty(mobileInput.getText().toString())) {
                mobileInput.setError("请填写联系电话！");
                return;
            } else if (!SystemTools.isMobileNumber(mobileInput.getText().toString())) {
                mobileInput.setError("请填写正确的移动电话号码");
                return;
            } else if (TextUtils.isEmpty(addressInput.getText().toString())) {
                addressInput.setError("请填写详细地址！");
                return;
            }

            // The three fields are joined with underscores, so the inputs "N", "M" and "A" are
            // sent as "N_M_A".
            String contact = String.format("%s_%s_%s", nameInput.getText().toString(), mobileInput.getText().toString(), addressInput.getText().toString());
            userApi.updateUserInfo(UserCreateParamsUtil.updateUserInfoParams("contact", String.valueOf(userId), contact),
                   this);
        } else if (flagMode == 3) {
            // Email mode reuses nameInput as its only text field.
            if (!SystemTools.isEmail(nameInput.getText().toString())) {
                nameInput.setError("请填写正确的邮箱地址");
                return;
            }

            // Email updates have their own callback because success routes to onEmailResult
            // instead of handleSaveResult, while failure shares the activity's failure toast.
            userApi.updateEmail(UserCreateParamsUtil.updateEmailParams(nameInput.getText().toString(), String.valueOf(userId)), new Callback<ErrorMessage>() {
                @Override
                public void success(ErrorMessage errorMessage, Response response) {
                    onEmailResult(errorMessage);
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    UserPersonalEditActivity.this.failure(retrofitError);
                }
            });
        } else if (flagMode == 2) {
            String mobile = userMobileInput.getText().toString();
            if (!SystemTools.isMobileNumber(userMobileInput.getText().toString())) {
                userMobileInput.setError("请填写正确的移动电话号码");
                return;
            }
            String identifyCode = keyCodeInput.getText().toString();
            if (TextUtils.isEmpty(identifyCode)) {
                keyCodeInput.setError("验证码不能为空！");
                return;
            }
            // Both the number and the code must equal the pair stored when a code was last sent
            // successfully, so editing the number after requesting a code is rejected.
            if (!mobile.equals(preferences.getString("user_mobile_edit_mobile")) || !identifyCode.equals(preferences.getString("user_mobile_edit_identifyCode"))) {
                keyCodeInput.setError("您输入的验证码不正确！");
                return;
            }
            userApi.updateUserInfo(UserCreateParamsUtil.updateUserInfoParams("mobile", String.valueOf(userId), mobile),
                    this);
        } else if (flagMode == 1) {
            if (TextUtils.isEmpty(nameInput.getText().toString())) {
                nameInput.setError("请填写昵称！");
                return;
            }
            userApi.updateUserInfo(UserCreateParamsUtil.updateUserInfoParams("nick", String.valueOf(userId), nameInput.getText().toString()),
                    this);

        }
        // The keyboard is hidden only when no validation returned early. This includes a flagMode
        // outside 1 to 4, which sends nothing.
        DeviceUtils.hideSoftInput(this);
    }

    private void onEmailResult(ErrorMessage result) {
        // A null reply shows an empty toast. A successful one reloads the profile, which closes
        // the screen once it succeeds.
        if (result != null && result.getErrorCode().equals("0")) {
            SystemTools.showToast(this, "请到邮箱点击链接，完成邮箱修改");
            refreshUserProfile();
        } else {
            SystemTools.showToast(this,
                    result == null ? "" : "提交失败:" + result.getErrorMessage());
        }
    }

    private void refreshUserProfile() {
        // The profile is fetched again after a successful save so that the cached copy reflects
        // the server.
        userApi.getUserInfo("a", String.valueOf(userId), new Callback<UserProfile>() {
            @Override
            public void success(UserProfile userProfile, Response response) {
                onProfileSaved(userProfile, response);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                SystemTools.showToast(UserPersonalEditActivity.this, "提交失败！");
            }
        });
    }

    public void onProfileSaved(UserProfile profile, Response response) {
        // Only an error code of "0" updates the cached profile and finishes the activity.
        // Otherwise the server message is shown, or a generic failure text when the profile is
        // null.
        if (profile != null && profile.getErrorCode().equals("0")) {
            UserService.getInstance(this).updateUserProfile(profile);
            finish();
        } else {
            SystemTools.showToast(this,
                    profile != null ? profile
                            .getErrorMessage() : "提交失败！");
        }
    }

    private void handleSaveResult(ErrorMessage result) {
        if (result != null && result.getErrorCode().equals("0")) {

            // On success the server's message is shown before the profile is reloaded.
            SystemTools.showToast(this, result.getErrorMessage());

            refreshUserProfile();
        } else {
            SystemTools.showToast(this,
                    result == null ? "" : "提交失败:" + result.getErrorMessage());
        }
    }

    private void initViews() {
        // The API, preferences and handler are created here, so saveChanges and
        // requestIdentifyCode depend on onCreate having run first.
        userApi = RestAdapterUtils.createMobileService(UserApi.class);
        preferences = new SharedPreferencesHelper(this);
        identifyCodeHandler = new IdentifyCodeClickableHandler(this);
        // The numbers passed to each watcher select which delete button it shows or hides in
        // afterTextChanged.
        nameInput.addTextChangedListener(new MyTextWatcher(1));
        mobileInput.addTextChangedListener(new MyTextWatcher(2));
        addressInput.addTextChangedListener(new MyTextWatcher(3));
        userMobileInput.addTextChangedListener(new MyTextWatcher(4));
        keyCodeInput.addTextChangedListener(new MyTextWatcher(5));
        // A missing extra gives 0, which matches no mode. In that case no title, key or value is
        // set and saving does nothing.
        flagMode = getIntent().getIntExtra("flag", 0);
        // The code row is hidden by default and shown only in mobile mode.
        mobileKeyCodeLayout.setVisibility(View.GONE);
        UserProfile userProfile = UserService.getInstance(this).getUserProfile();
        userId = userProfile.getUid();

        int selection = 0;
        if (flagMode == 1) {
            title = "昵称修改";
            key = "nickname";
            hint = "昵称";
            value = userProfile.getNickname();
        } else if (flagMode == 2) {
            title = "手机号修改";
            key = "mobile";
            hint = "手机号";
            value = userProfile.getMobile();
            userMobileInput.setText(value);
            // The cursor is placed after the prefilled text: a value of length 11 gives selection
            // 11, and a null or empty value gives 0.
            selection = (value != null && value.length() > 0) ? value.length() : 0;
            userMobileInput.setSelection(selection);
            mobileKeyCodeLayout.setVisibility(View.VISIBLE);
            nameLayout.setVisibility(View.GONE);
        } else if (flagMode == 3) {
            title = "邮箱修改";
            key = "email";
            hint = "邮箱";
            value = userProfile.getEmail();
        } else if (flagMode == 4) {
            title = "设置地址";
            key = "location";
            hint = "名字";
            // In address mode nameInput holds the contact's real name, and the mobile and address
            // inputs are filled from the contact fields of the profile.
            value = userProfile.getCtrealname();
            nameLabel.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.VISIBLE);
            String phone = userProfile.getCtmobile();
            mobileInput.setText(phone);
            selection = (phone != null && phone.length() > 0) ? phone.length() : 0;
            mobileInput.setSelection(selection);
            String ctaddress = userProfile.getCtaddress();
            addressInput.setText(ctaddress);
            selection = (ctaddress != null && ctaddress.length() > 0) ? ctaddress.length() : 0;
            addressInput.setSelection(selection);
        }

        // nameInput is filled in every mode, even in mobile mode where its layout is hidden. A
        // null value leaves it empty with the cursor at 0.
        nameInput.setText(value);
        selection = (value != null && value.length() > 0) ? value.length() : 0;
        nameInput.setSelection(selection);
        nameInput.setHint(hint);
        setTitleText(title);
    }

    @Override
    public void success(ErrorMessage errorMessage, Response response) {
        handleSaveResponse(errorMessage, response);
    }

    public void handleSaveResponse(ErrorMessage result, Response response) {
        handleSaveResult(result);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        SystemTools.showToast(this, "提交失败!");
    }

    void clearNameInput() {
        nameInput.setText("");
    }

    void clearMobileInput() {
        mobileInput.setText("");
    }

    void clearAddressInput() {
        addressInput.setText("");
    }

    void clearUserMobileInput() {
        userMobileInput.setText("");
    }

    void clearKeyCodeInput() {
        keyCodeInput.setText("");
    }


    /**
     * Each instance watches one input and shows that input's delete button only while the input
     * has text.
     */
    class MyTextWatcher implements TextWatcher {
        private int fieldId = 0;

        MyTextWatcher(int fieldId) {
            this.fieldId = fieldId;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A fieldId outside 1 to 5 changes nothing.
            if (fieldId == 1) {
                deleteNameButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            } else if (fieldId == 2) {
                deleteMobileButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            } else if (fieldId == 3) {
                deleteAddressButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            } else if (fieldId == 4) {
                deleteUserMobileButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            } else if (fieldId == 5) {
                deleteKeyCodeButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    void requestIdentifyCode() {
        // The code is regenerated before every send, so only the latest code is stored once its
        // send succeeds.
        generateVerificationCode();
        sendIdentifyCode();
    }

    public void generateVerificationCode() {
        // nextDouble() times 1000000, once rounded, lies from 0 to 1000000. Values below 100000
        // are drawn again: 0.0423 gives 42300, which is rejected, and 0.5 gives 500000, which is
        // kept.
        verificationCode = Math.round(RANDOM.nextDouble() * 1000000);
        while (verificationCode < 100000) {
            verificationCode = Math.round(RANDOM.nextDouble() * 1000000);
        }
    }

    private void setIdentifyCodeButtonEnabled(boolean enable) {
        if (enable) {
            identifyCodeButton.setBackgroundResource(R.drawable.btn_verification_code_nor);
            identifyCodeButton.setTextColor(getResources().getColor(R.color.text_yellow_color));
            identifyCodeButton.setClickable(true);
        } else {
            identifyCodeButton.setBackgroundResource(R.drawable.btn_verification_code_sel);
            identifyCodeButton.setTextColor(getResources().getColor(R.color.color_white));
            identifyCodeButton.setClickable(false);
        }
    }

    private void sendIdentifyCode() {
        // The button is disabled before validating so that repeat taps cannot start a second
        // request. Every failure path re-enables it.
        setIdentifyCodeButtonEnabled(false);
        if (TextUtils.isEmpty(userMobileInput.getText().toString())) {
            userMobileInput.setError("手机号不能为空！");
            setIdentifyCodeButtonEnabled(true);
            return;
        }
        userApi.sendMobileCode(UserCreateParamsUtil.sendMobileCodeParams(String.valueOf(verificationCode),
                userMobileInput.getText().toString(), String.valueOf(userId)), new Callback<ErrorMessage>() {
            // This helper exists only inside the callback and forwards the reply to
            // handleIdentifyCodeResult.
            public void onIdentifyCodeResult(ErrorMessage result, Response response) {
                handleIdentifyCodeResult(result);
            }

            @Override
            public void success(ErrorMessage errorMessage, Response response) {
                onIdentifyCodeResult(errorMessage, response);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // A transport failure is passed on as null, which selects the network-check branch
                // below.
                handleIdentifyCodeResult(null);
            }
        });
    }

    final void handleIdentifyCodeResult(ErrorMessage result) {
        if (result != null && result.getErrorCode().equals("0")) {
            SystemTools.showToast(this, "验证码已发送!");
            // The mobile number is read when the reply arrives, not when the request was sent. The
            // button stays disabled until message 1 fires 30000 ms later.
            preferences.putString("user_mobile_edit_identifyCode", verificationCode + "");
            preferences.putString("user_mobile_edit_mobile", userMobileInput.getText().toString());
            identifyCodeHandler.sendEmptyMessageDelayed(1, 30000);
        } else if (result != null) {
            SystemTools.showToast(this, result.getErrorMessage());
            setIdentifyCodeButtonEnabled(true);
        } else {
            // With no reply object, the toast depends on whether a network is available at this
            // moment.
            if (SystemTools.isNetworkAvailable(this)) {
                SystemTools.showToast(this, "获取验证码失败，请重试！");
            } else {
                SystemTools.showToast(this, getString(R.string.net_connect));
            }
            setIdentifyCodeButtonEnabled(true);
        }
    }

    // Re-enables the identify code button once the resend delay has passed.
    static class IdentifyCodeClickableHandler extends Handler {
        /**
         * The weak reference lets a pending delayed message outlive the activity without keeping
         * it alive.
         */
        WeakReference<UserPersonalEditActivity> activityRef;

        IdentifyCodeClickableHandler(UserPersonalEditActivity activity) {
            activityRef = new WeakReference<UserPersonalEditActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            UserPersonalEditActivity activity = activityRef.get();
            // If the activity has already been collected, the delayed message is ignored.
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // Only what value 1, the value sent by handleIdentifyCodeResult, is handled, and
                // any other value is ignored.
                case 1:
                    activity.setIdentifyCodeButtonEnabled(true);
                    break;
            }
        }
    }
}
