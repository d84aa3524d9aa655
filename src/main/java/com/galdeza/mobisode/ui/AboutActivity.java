/*
 * Shows the about screen with a fixed title and a version line built from AppUtils; for example, a
 * version name of 1.2 displays as 版本号：V1.2.
 */
package com.galdeza.mobisode.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.ui.base.BackBaseActivity;
import com.galdeza.mobisode.util.AppUtils;

public class AboutActivity extends BackBaseActivity {

    /**
     * Filled by the generated injector.
     */
    TextView versionCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);
        setTitleText("关于我们");//设置标题
        versionCode.setText("版本号："+"V"+ AppUtils.getVersionName(this));//设置版本号
    }

}
