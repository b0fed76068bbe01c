/*
 * Screen with two buttons: one asks the system to uninstall this app, and the other closes the
 * screen and leaves the app installed.
 */
package com.syvetor.yyw.shortcut;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.syvetor.basis.base.activity.BaseActivity;
import com.syvetor.yyw.R;

public class UninstallActivity extends BaseActivity {

    public static final String UNINSTALL_ENTER_TYPE = "uninstall_enter_type";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yyw_activity_uninstall);

        findViewById(R.id.yyw_uninstall_btn_uninstall).setOnClickListener(v -> {
            // ACTION_DELETE with a package: URI for this app's own package opens the system
            // uninstall confirmation. The system, not this screen, performs the removal once the
            // user confirms.
            Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        });
        findViewById(R.id.yyw_uninstall_btn_keep).setOnClickListener(v -> finish());
    }
}
