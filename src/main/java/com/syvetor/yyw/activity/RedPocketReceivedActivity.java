/*
 * Activity that only shows its layout; Companion.createIntent builds an explicit intent for it
 * from the application context, with no extra flags.
 */
package com.syvetor.yyw.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.syvetor.basis.base.activity.BaseActivity;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.yyw.R;

public class RedPocketReceivedActivity extends BaseActivity {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Intent createIntent() {
            return new Intent(AppContextHolder.getContext(), RedPocketReceivedActivity.class);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate runs first so the base status bar setup applies before the layout is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yyw_activity_red_pocket_received);
    }
}
