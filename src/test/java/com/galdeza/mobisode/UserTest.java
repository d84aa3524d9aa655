/*
 * Robolectric tests that drive the account screens end to end: sign-in, registration, the profile
 * list and each profile editor, avatar upload, sign-out, and the editors' input checks. Each test
 * starts the activities it needs through Robolectric and reads the outcome from toasts, EditText
 * errors, started intents and the profile kept by the UserService singleton. Server answers arrive
 * asynchronously, so steps that wait on the network poll with waitUntil. Most tests first register
 * a fresh user through the real registration screen, because the profile screens need a signed-in
 * user.
 */
package com.galdeza.mobisode;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.galdeza.mobisode.application.MyApp;
import com.galdeza.mobisode.auth.UserService;
import com.galdeza.mobisode.model.UserProfile;
import com.galdeza.mobisode.ui.LoginActivity;
import com.galdeza.mobisode.ui.MainActivity;
import com.galdeza.mobisode.ui.UserPersonalEditActivity;
import com.galdeza.mobisode.ui.UserPersonalInfoActivity;
import com.galdeza.mobisode.ui.UserRegisterActivity;
import com.galdeza.mobisode.ui.WebViewActivity;
import com.galdeza.mobisode.ui.widget.NoLineClickSpan;
import com.galdeza.mobisode.util.SharedPreferencesHelper;
import com.squareup.okhttp.ConnectionPool;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserTest extends AppTestBase {
    /**
     * Seeded from the clock so that each run starts from a different number; newMobile increments
     * it, so numbers within one run never repeat.
     */
    private static long nextMobile = System.currentTimeMillis() % 100000000L;

    private static String newMobile() {
        // Gives "139" plus eight zero-padded digits, e.g. 42 → "13900000042". That is always
        // eleven digits starting with 1. The modulo wraps 100000000 back to 00000000.
        return String.format("139%08d", nextMobile++ % 100000000L);
    }

    /**
     * Sets the text directly, with no key events, so only the values read when a button is pressed
     * are exercised.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static CharSequence error(Activity activity, int id) {
        // Returns the error that validation set on the field, or null when there is none; calling
        // toString on null then fails the test with a NullPointerException.
        return ((EditText) activity.findViewById(id)).getError();
    }

    private static void waitForToast(String text) throws Exception {
        // Only the latest toast is compared, so a matching toast that is followed by another one
        // is missed; tests call ShadowToast.reset first when the same text would appear twice.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Fills the registration form opened by the intent and registers; the new user is then signed in. */
    private static void register(Intent intent, String mobile) throws Exception {
        // setup() runs create, start and resume, so the form is live before it is filled. The wait
        // ends only when the screen finishes itself, which the tests treat as a successful
        // registration.
        UserRegisterActivity activity = Robolectric.buildActivity(UserRegisterActivity.class, intent).setup().get();
        type(activity, R.id.input_register_mobile, mobile);
        type(activity, R.id.input_register_password, "pass" + mobile);
        // The tests later expect this nickname to appear in the profile list.
        type(activity, R.id.input_register_nickname, "新用户");
        activity.findViewById(R.id.btn_register).performClick();
        waitUntil(activity::isFinishing);
    }

    private static UserProfile signInNewUser() throws Exception {
        register(new Intent(RuntimeEnvironment.getApplication(), UserRegisterActivity.class), newMobile());
        return stored();
    }

    private static UserProfile stored() {
        // Reads the profile cached by the UserService singleton, which signing in, registering and
        // saving an edit are expected to update.
        return UserService.getInstance(RuntimeEnvironment.getApplication()).getUserProfile();
    }

    private static ActivityController<UserPersonalInfoActivity> profile() {
        return Robolectric.buildActivity(UserPersonalInfoActivity.class).setup();
    }

    private static void clickRow(UserPersonalInfoActivity activity, int row) {
        // Rows are found by tag. The int is boxed to an Integer, so the tag must equal it: 0
        // avatar, 1 nickname, 2 gender, 3 mobile, 4 email, 5 address. Idling the main looper lets
        // the click's posted work run, so a popup or started intent exists afterwards.
        activity.findViewById(R.id.lv_personal).findViewWithTag(row).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void clickPopup(int id) {
        // Uses the most recent popup the application has shown, so clickRow must run first.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
    }

    /** Taps the profile row and opens the editor it starts. */
    private static UserPersonalEditActivity editor(int row) {
        UserPersonalInfoActivity info = profile().get();
        clickRow(info, row);
        // getNextStartedActivity removes the intent it returns, so each click's intent can be read
        // only once.
        Intent intent = shadowOf(info).getNextStartedActivity();
        return Robolectric.buildActivity(UserPersonalEditActivity.class, intent).setup().get();
    }

    private static void save(UserPersonalEditActivity edit) {
        // Calls the activity's menu handling with the save item, the same path as tapping it in
        // the action bar.
        shadowOf(edit).clickMenuItem(R.id.action_save);
    }

    @Test
    public void signInWithDemoAccount() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_login).performClick();
        // Empty fields are checked in order: the password error appears only once an account is
        // filled in.
        assertEquals("请填写账号！", error(login, R.id.input_account).toString());
        type(login, R.id.input_account, "demo");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请填写密码！", error(login, R.id.input_password).toString());

        type(login, R.id.input_password, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        waitForToast("密码错误");
        // A wrong password must neither sign in nor close the screen.
        assertFalse(UserService.getInstance(login).isLoggedIn());
        assertFalse(login.isFinishing());

        type(login, R.id.input_password, "123456");
        login.findViewById(R.id.btn_login).performClick();
        waitForToast("登录成功");
        assertTrue(login.isFinishing());
        assertEquals("演示用户", stored().getNickname());
        // MyApp.uid mirrors the signed-in user's id; 0 means signed out, as the sign-out test
        // shows.
        assertEquals(stored().getUid(), MyApp.uid);
        assertTrue(MyApp.uid > 0);
    }

    @Test
    public void registerFromLoginSignsInAndAgreementOpensWebPage() throws Exception {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        login.get().findViewById(R.id.text_register).performClick();
        Intent intent = shadowOf(login.get()).getNextStartedActivity();
        // Pausing leaves the login screen in the background while registration runs; on resume it
        // must notice the new sign-in and finish itself.
        login.pause();

        UserRegisterActivity page = Robolectric.buildActivity(UserRegisterActivity.class, intent).setup().get();
        TextView agreement = (TextView) page.findViewById(R.id.text_agreement);
        ((Spanned) agreement.getText()).getSpans(0, agreement.length(), NoLineClickSpan.class)[0].onClick(agreement);
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals("http://app.sta.streaming.example/agreement.html", web.getDataString());
        ActivityController<WebViewActivity> webPage = Robolectric.buildActivity(WebViewActivity.class, web).setup();
        // Pause and resume check that WebViewActivity passes onResume on to the WebView it places
        // first inside web_content.
        WebViewActivity webView = webPage.pause().resume().get();
        assertTrue(shadowOf((WebView) ((ViewGroup) webView.findViewById(R.id.web_content)).getChildAt(0)).wasOnResumeCalled());
        assertEquals("用户协议", ((TextView) webView.findViewById(R.id.text_web_title)).getText().toString());
        webView.findViewById(R.id.image_back).performClick();
        assertTrue(webView.isFinishing());

        String mobile = newMobile();
        // Reuses the intent the login screen built, so registration runs as if opened from login.
        register(intent, mobile);
        // register already waited for the screen to finish, so the success toast has been shown by
        // now.
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(mobile, stored().getMobile());
        assertEquals(stored().getUid(), MyApp.uid);
        login.resume();
        assertTrue(login.get().isFinishing());
    }

    @Test
    public void profileOpensFromMainMenuWithSignedInUser() throws Exception {
        UserProfile user = signInNewUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_profile);
        Intent intent = shadowOf(main).getNextStartedActivity();
        UserPersonalInfoActivity info = Robolectric.buildActivity(UserPersonalInfoActivity.class, intent).setup().get();
        assertEquals("个人资料", info.getTitle().toString());
        // Each row contributes its label and then its value, one per line. The empty email shows
        // no value line, while the empty gender shows 保密 and the empty address 未设置.
        assertEquals("头像\n昵称\n新用户\n性别\n保密\n手机号\n" + user.getMobile() + "\n邮箱\n收货地址\n未设置\n",
                texts(info.findViewById(R.id.lv_personal)));
    }

    /** The media provider that scans the file Uri given to the camera; it answers with the file's Uri. */
    public static class MediaProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Returns the file Uri of the path passed as arg under EXTRA_STREAM. The other operations
         * answer null or zero.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
    }

    @Test
    public void avatarUploadFromGalleryAndCamera() throws Exception {
        // Registers the provider under the authority "media" so that the app's calls to that
        // authority reach MediaProvider.
        Robolectric.buildContentProvider(MediaProvider.class).create("media");
        signInNewUser();
        ActivityController<UserPersonalInfoActivity> controller = profile();
        UserPersonalInfoActivity info = controller.get();
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // The four bytes are the start of the PNG signature, which is enough for a file that
            // is only read and uploaded.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        clickRow(info, 0);
        clickPopup(R.id.btn_pick_photo);
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Delivers the picked file's Uri as the result for the intent the activity started.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitForToast("上传头像成功!");
        String first = stored().getAvatar();
        // The avatar URL is expected to contain /avatar/<uid>_. The URL is also the failure
        // message.
        assertTrue(first, first.contains("/avatar/" + stored().getUid() + "_"));

        clickRow(info, 0);
        clickPopup(R.id.btn_take_photo);
        Intent capture = shadowOf(info).getNextStartedActivity();
        // The camera intent carries the file to write in its "output" extra. The test writes JPEG
        // start-of-image bytes there, in place of a camera.
        Uri output = capture.getParcelableExtra("output");
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF});
        }
        // Clears the first upload's toast so that the next wait cannot pass on it.
        ShadowToast.reset();
        // Recreating the activity before the result arrives checks that the capture file survives
        // a destroyed and rebuilt activity. The null data intent means the activity must rely on
        // the file it chose, not on returned data.
        info = controller.recreate().get();
        // callOnActivityResult delivers straight to the new instance, because the started-intent
        // record that receiveResult matches belonged to the old one.
        shadowOf(info).callOnActivityResult(4098, Activity.RESULT_OK, null);
        waitForToast("上传头像成功!");
        // A second upload must produce a different avatar URL.
        assertFalse(first.equals(stored().getAvatar()));

        ShadowToast.reset();
        clickRow(info, 0);
        clickPopup(R.id.btn_pick_photo);
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(picked.getParent(), "missing.png"))));
        waitForToast("对不起,无法找到此图片!");
        // Exactly one toast since the reset, so the missing file brought no upload attempt and no
        // success toast.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void genderChosenIsShownAndKept() throws Exception {
        signInNewUser();
        UserPersonalInfoActivity info = profile().get();
        clickRow(info, 2);
        clickPopup(R.id.btn_feman);
        // The list refreshes after the server answers, so the test waits for the new text.
        waitUntil(() -> texts(info.findViewById(R.id.lv_personal)).contains("性别\n女\n"));
        // A freshly built profile screen must show the stored gender, not only the screen that
        // changed it.
        assertTrue(texts(profile().get().findViewById(R.id.lv_personal)).contains("性别\n女\n"));
    }

    @Test
    public void nicknameIsSavedAndShown() throws Exception {
        signInNewUser();
        UserPersonalEditActivity edit = editor(1);
        // The editor opens prefilled with the current nickname.
        assertEquals("新用户", ((EditText) edit.findViewById(R.id.input_name)).getText().toString());
        type(edit, R.id.input_name, "改名了");
        save(edit);
        waitUntil(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(profile().get().findViewById(R.id.lv_personal)).contains("昵称\n改名了\n"));
    }

    @Test
    public void mobileIsSavedWithSmsCode() throws Exception {
        signInNewUser();
        UserPersonalEditActivity edit = editor(3);
        View codeButton = edit.findViewById(R.id.getmobile_identify_code);
        String mobile = newMobile();
        type(edit, R.id.input_user_mobile, mobile);
        // Binding port 0 and closing the socket leaves a local port with no listener.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        // Pooled OkHttp connections are evicted so that the next request opens a new connection
        // through the dead proxy instead of reusing one to the live server.
        ConnectionPool.getDefault().evictAll();
        BackendServer.useAsProxy(closed.getLocalPort());
        try {
            codeButton.performClick();
            waitForToast("获取验证码失败，请重试！");
        } finally {
            // The finally block restores the working proxy even when the wait fails, so later
            // tests still reach the server.
            BackendServer.useAsProxy(backend.getPort());
        }
        // After a failed request the code button must be usable again.
        assertTrue(codeButton.isClickable());
        codeButton.performClick();
        waitForToast("验证码已发送!");
        assertFalse(codeButton.isClickable());
        // While the countdown runs the button stays disabled. Advancing the main looper 30 seconds
        // must end the countdown.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertTrue(codeButton.isClickable());

        // Types the code the app stored in SharedPreferences under this key when it sent the SMS.
        type(edit, R.id.input_keycode, new SharedPreferencesHelper(edit).getString("user_mobile_edit_identifyCode"));
        save(edit);
        waitUntil(edit::isFinishing);
        assertEquals(mobile, stored().getMobile());
    }

    @Test
    public void emailIsSubmitted() throws Exception {
        signInNewUser();
        UserPersonalEditActivity edit = editor(4);
        // The email editor reuses the input_name field.
        type(edit, R.id.input_name, "fan@mail.example");
        save(edit);
        waitUntil(edit::isFinishing);
        assertEquals("请到邮箱点击链接，完成邮箱修改", ShadowToast.getTextOfLatestToast());
        // The stored email changes at once, even though the toast asks the user to confirm by
        // mail.
        assertEquals("fan@mail.example", stored().getEmail());
    }

    @Test
    public void addressIsSavedAndRowNoLongerUnset() throws Exception {
        signInNewUser();
        UserPersonalEditActivity edit = editor(5);
        type(edit, R.id.input_name, "张三");
        type(edit, R.id.input_mobile, "13912345678");
        // The address contains an underscore. The backend splits the contact value on "_" into at
        // most three parts, so "张三_13912345678_北京市海淀区_1号" keeps "北京市海淀区_1号" whole only while it
        // comes last.
        type(edit, R.id.input_address, "北京市海淀区_1号");
        save(edit);
        waitUntil(edit::isFinishing);
        assertEquals("北京市海淀区_1号", stored().getCtaddress());
        assertEquals("13912345678", stored().getCtmobile());
        // With an address saved, no row shows 未设置 any more.
        assertFalse(texts(profile().get().findViewById(R.id.lv_personal)).contains("未设置"));
    }

    @Test
    public void signOutClearsUserAndMenuLeadsToLogin() throws Exception {
        signInNewUser();
        UserPersonalInfoActivity info = profile().get();
        info.findViewById(R.id.btn_logout).performClick();
        assertTrue(info.isFinishing());
        assertEquals(0, MyApp.uid);
        assertFalse(UserService.getInstance(info).isLoggedIn());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_profile);
        // Once signed out, the main menu's profile item leads to the login screen instead.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editorRefusesEmptyOrBadInputAndWrongCode() throws Exception {
        UserProfile user = signInNewUser();
        UserPersonalEditActivity edit = editor(1);
        type(edit, R.id.input_name, "");
        save(edit);
        assertEquals("请填写昵称！", error(edit, R.id.input_name).toString());

        edit = editor(3);
        type(edit, R.id.input_user_mobile, "");
        edit.findViewById(R.id.getmobile_identify_code).performClick();
        assertEquals("手机号不能为空！", error(edit, R.id.input_user_mobile).toString());
        // Runs any work the button click posted before the next field is typed.
        ShadowLooper.idleMainLooper();
        // Ten digits, one short of a valid mobile number.
        type(edit, R.id.input_user_mobile, "1391234567");
        save(edit);
        assertEquals("请填写正确的移动电话号码", error(edit, R.id.input_user_mobile).toString());
        // The user's own, valid number passes the format check, which exposes the next check: the
        // empty code.
        type(edit, R.id.input_user_mobile, user.getMobile());
        save(edit);
        assertEquals("验证码不能为空！", error(edit, R.id.input_keycode).toString());
        edit.findViewById(R.id.getmobile_identify_code).performClick();
        waitForToast("验证码已发送!");
        String code = new SharedPreferencesHelper(edit).getString("user_mobile_edit_identifyCode");
        // Picks a code that is certain to differ from the one that was sent.
        type(edit, R.id.input_keycode, code.equals("123456") ? "654321" : "123456");
        save(edit);
        assertEquals("您输入的验证码不正确！", error(edit, R.id.input_keycode).toString());

        edit = editor(4);
        // An address with no dot after the @ is refused.
        type(edit, R.id.input_name, "fan@mail");
        save(edit);
        assertEquals("请填写正确的邮箱地址", error(edit, R.id.input_name).toString());

        edit = editor(5);
        // The address checks run in order: recipient, phone, phone format, address. Each save
        // shows only the first failing check. "12345678901" has eleven digits but starts with 12,
        // so it fails the format check.
        save(edit);
        assertEquals("请填写收货人！", error(edit, R.id.input_name).toString());
        type(edit, R.id.input_name, "张三");
        save(edit);
        assertEquals("请填写联系电话！", error(edit, R.id.input_mobile).toString());
        type(edit, R.id.input_mobile, "12345678901");
        save(edit);
        assertEquals("请填写正确的移动电话号码", error(edit, R.id.input_mobile).toString());
        type(edit, R.id.input_mobile, "13912345678");
        save(edit);
        assertEquals("请填写详细地址！", error(edit, R.id.input_address).toString());
    }
}
