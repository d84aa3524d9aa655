/*
 * Shows the registration screen: it sets the "注册" title and places a new RegisterFragment into
 * R.id.container, so the form itself lives in that fragment.
 */
package com.galdeza.mobisode.ui;

import android.os.Bundle;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.ui.base.BackBaseActivity;
import com.galdeza.mobisode.ui.fragment.RegisterFragment;

public class UserRegisterActivity extends BackBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_register);
        setTitle("注册");
        getSupportFragmentManager().beginTransaction().replace(R.id.container,new RegisterFragment()).commit();
    }
}
