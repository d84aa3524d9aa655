/*
 * Hosts the app's two main pages and its menu: the home page is shown on creation, and each menu
 * action either swaps the page in the container or starts another screen. Both page swaps go
 * through showFragment.
 */
package com.galdeza.mobisode.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.auth.UserService;
import com.galdeza.mobisode.ui.base.BaseActivity;
import com.galdeza.mobisode.ui.fragment.ChannelFragment;
import com.galdeza.mobisode.ui.fragment.HomeFragment;

/**
 * 主界面：首页和频道两页，菜单进入其它页面
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // The home page goes into R.id.container of activity_base. The same swap is used for the
        // home and channel menu actions.
        showFragment(new HomeFragment());
    }

    private void showFragment(Fragment fragment) {
        // replace removes whichever fragment the container held, so only one page is ever
        // attached. A new fragment instance is built on every selection, so page state does not
        // carry over between switches.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Even after a case handles the item, the method still returns the base class result from
        // the end of the method.
        switch (item.getItemId()) {
            case R.id.action_home:
                showFragment(new HomeFragment());
                break;
            case R.id.action_channel:
                showFragment(new ChannelFragment());
                break;
            case R.id.action_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.action_special:
                // The boolean extra "special" makes SimpleListActivity load the special-topic
                // list. The recommend action below omits it, and the extra then defaults to false.
                startActivity(new Intent(this, SimpleListActivity.class).putExtra("special", true));
                break;
            case R.id.action_recommend:
                startActivity(new Intent(this, SimpleListActivity.class));
                break;
            case R.id.action_history:
                startActivity(new Intent(this, HistoryActivity.class));
                break;
            case R.id.action_favorite:
                startActivity(new Intent(this, FavoriteActivity.class));
                break;
            case R.id.action_download:
                startActivity(new Intent(this, DownloadActivity.class));
                break;
            case R.id.action_profile:
                // Login state is read at the moment of the click, so a user who logs in elsewhere
                // goes straight to the personal info screen next time.
                startActivity(new Intent(this, UserService.getInstance(this).isLoggedIn()
                        ? UserPersonalInfoActivity.class : LoginActivity.class));
                break;
            case R.id.action_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.action_feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.action_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
