/*
 * Shows the signed-in user's profile as a list of rows and sends a tap on each row to the matching
 * editor. Avatar and gender taps open popup choices, and the other rows open
 * UserPersonalEditActivity with a numeric flag. The rows are rebuilt from the locally stored
 * UserProfile on every onResume. A gender choice goes to UserApi.updateUser with this activity as
 * the Retrofit callback, and a successful reply replaces the gender row with the label saved
 * before the request. popupWindow and personalListAdapter are shared by the click listener, the
 * two dialog builders and the base-class image helpers.
 */
package com.galdeza.mobisode.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.api.UserApi;
import com.galdeza.mobisode.application.MyApp;
import com.galdeza.mobisode.auth.UserService;
import com.galdeza.mobisode.model.ErrorMessage;
import com.galdeza.mobisode.model.PersonalContent;
import com.galdeza.mobisode.model.UserProfile;
import com.galdeza.mobisode.ui.adapter.PersonalListAdapter;
import com.galdeza.mobisode.ui.widget.SelectPopupWindow;
import com.galdeza.mobisode.util.RestAdapterUtils;
import com.galdeza.mobisode.util.SystemTools;
import com.galdeza.mobisode.util.UserCreateParamsUtil;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserPersonalInfoActivity extends UserPersonalBaseActivity implements PersonalListAdapter.RecyclerItemOnClickListener,Callback<ErrorMessage> {

    PersonalListAdapter personalListAdapter;  // 显示个人资料(用户昵称,头像等)列表
    UserApi userApi;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_personal_info);
        setTitle("个人资料");

        // This activity is passed twice because it also implements RecyclerItemOnClickListener, so
        // row taps come back to onItemClick below.
        personalListAdapter = new PersonalListAdapter(this, this);
        //创建默认的线性LayoutManager
        personalList.setLayoutManager(new LinearLayoutManager(this));
        //设置Adapter
        personalList.setAdapter(personalListAdapter);


        // The Retrofit service is created once per activity and reused for every gender change.
        userApi =  RestAdapterUtils.createMobileService(UserApi.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate lets the list show changes saved by
        // UserPersonalEditActivity when the user returns.
        loadUserProfile();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Holds the display label ("男" or "女") chosen in the popup until the server replies, when
     * onGenderUpdated writes it into row 2; it stays empty until a choice is made.
     */
    String selectedGender = "";
    /**
     * 加载用户个人资料
     */
    private void loadUserProfile(){
        // Reads the cached profile. Any gender other than "f" or "m" is shown as "保密", and
        // getGender() must be non-null because equals is called on it.
        UserProfile profile = UserService.getInstance(this).getUserProfile();
        userId = profile.getUid();
        String avatar =  profile.getAvatar();
        String gender = "保密";
        if(profile.getGender().equals("f")){
            gender = "女";
        }else if(profile.getGender().equals("m")){
            gender = "男";
        }
        // A new list is built each time, and its row order is the position contract used by
        // onItemClick and onGenderUpdated: 0 avatar, 1 nickname, 2 gender, 3 mobile, 4 email, 5
        // shipping address. Reordering rows means updating both methods.
        personalContents = new ArrayList<PersonalContent>();

        personalContents.add(new PersonalContent("A","头像",avatar));
        personalContents.add(new PersonalContent("A","昵称",profile.getNickname()));
        personalContents.add(new PersonalContent("A","性别", gender));
        personalContents.add(new PersonalContent("A","手机号", profile.getMobile()));
        personalContents.add(new PersonalContent("A","邮箱", profile.getEmail()));

        // The address row shows "未设置" unless real name, contact mobile and address are all
        // non-empty; one blank field, such as an empty ctmobile, is enough to show "未设置".
        if(profile.getCtrealname()!=null && profile.getCtrealname().length()>0
                && profile.getCtmobile()!=null && profile.getCtmobile().length()>0
                && profile.getCtaddress()!=null && profile.getCtaddress().length()>0){
            personalContents.add(new PersonalContent("B","收货地址", ""));
        }else {
            personalContents.add(new PersonalContent("B","收货地址", "未设置"));
        }

        personalListAdapter.setData(personalContents);
    }


    @Override
    public void onItemClick( int position) {
        // Positions follow the row order built in loadUserProfile. The text rows map to editor
        // flags as nickname 1, mobile 2, email 3 and address 4.
        if( position == 0) {
            showAvatarDialog();
        }else if(position == 1){
           Intent intent = new Intent(this,UserPersonalEditActivity.class);
            intent.putExtra("flag", 1);
            startActivity(intent);
        }else if( position == 2){
            showGenderDialog();
        }else if( position == 3){
            Intent intent = new Intent(this,UserPersonalEditActivity.class);
            intent.putExtra("flag", 2);
            startActivity(intent);
        }else if(position == 4){
            Intent intent = new Intent(this,UserPersonalEditActivity.class);
            intent.putExtra("flag", 3);
            startActivity(intent);
        }else if(position == 5){
            Intent intent = new Intent(this,UserPersonalEditActivity.class);
            intent.putExtra("flag", 4);
            startActivity(intent);
        }
    }

    @Override
    public void success(ErrorMessage result, Response response) {
        // Only the gender updateUser calls use this activity as callback.
        onGenderUpdated(result,response);
    }

    @Override
    public void failure(RetrofitError error) {
        SystemTools.showToast(this, "修改性别失败！");
    }

    /**
     * Both popups share this listener, which dismisses the current popup before acting on the
     * button id. Photo buttons hand personalListAdapter to the base-class image helpers, and gender
     * buttons store the label and send "m" or "f" for userId.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //隐藏对话框
            if(popupWindow != null && popupWindow.isShowing()){
                popupWindow.dismiss();
            }
           switch (view.getId()) {
               case R.id.btn_take_photo:
                    captureImageFromCamera(personalListAdapter);
                   break;
               case R.id.btn_pick_photo:
                   pickImageFromGallery(personalListAdapter);
                   break;
               case R.id.btn_man:
                   selectedGender = "男";
                   userApi.updateUser(UserCreateParamsUtil.updateUserInfoParams("gender", userId + "", "m"), UserPersonalInfoActivity.this);
                   break;
               case R.id.btn_feman:
                   selectedGender = "女";
                   userApi.updateUser(UserCreateParamsUtil.updateUserInfoParams("gender", userId + "", "f"), UserPersonalInfoActivity.this);
                   break;
           }
        }
    };

    SelectPopupWindow popupWindow;
    /**
     * 显示图片提取方式选择对话框
     */
    private void showAvatarDialog() {
        View view = getLayoutInflater().inflate(R.layout.personal_avatar_alert_dialog, null);
        // Each call replaces popupWindow, so the click listener always dismisses the most recently
        // shown popup.
        popupWindow = new SelectPopupWindow(findViewById(R.id.lv_personal),this,view);

        view.findViewById(R.id.btn_take_photo).setOnClickListener(clickListener);

        view.findViewById(R.id.btn_pick_photo).setOnClickListener(clickListener);

    }

    private void showGenderDialog(){
        View view = getLayoutInflater().inflate(R.layout.personal_gender_alert_dialog, null);
        popupWindow = new SelectPopupWindow(findViewById(R.id.lv_personal),this,view);

        view.findViewById(R.id.btn_feman).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_man).setOnClickListener(clickListener);

    }

    RecyclerView personalList;


    /**
     * The view injector binds this to btn_logout. It clears the global uid, ends the stored
     * session through UserService, and closes the screen.
     */
    void logout()
    {
        MyApp.uid = 0;
        UserService.getInstance(this).logout();
        finish();
    }

    /*
    * 修改性别的回调
    * */
    public void onGenderUpdated(ErrorMessage result, Response response){
        // An error code of "0" means success, and only then is row 2 replaced and the adapter
        // refreshed. Any other non-null code shows the server's message, and a null body does
        // nothing.
        if(result!=null&& result.getErrorCode().equals("0")){
            personalContents.set(2,new PersonalContent("A","性别", selectedGender));
            UserProfile profile = UserService.getInstance(this).getUserProfile();
            profile.setGender(selectedGender.equals("男") ? "m" : "f");
            UserService.getInstance(this).updateUserProfile(profile);
            personalListAdapter.setData(personalContents);
        }else if(result!=null){
            SystemTools.showToast(this, result.getErrorMessage());
        }
    }
}
