/*
 * Activity that finishes at once with RESULT_CANCELED, so a caller using start receives a canceled
 * result for its request code.
 */
package com.syvetor.step.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.syvetor.basis.base.activity.BaseActivity;

public class WallPagerCheckPermissionCancelActivity extends BaseActivity {

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, WallPagerCheckPermissionCancelActivity.class), requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result is set before finish so that it is delivered to the caller.
        setResult(RESULT_CANCELED);
        finish();
    }
}
