/*
 * Base activity that makes the status bar transparent during onCreate, after the framework setup
 * in super.onCreate.
 */
package com.syvetor.basis.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.syvetor.basis.utils.StatusBarUtils;

public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isNeedTranslateBar()) {
            StatusBarUtils.setTransparent(this);
        }
    }

    /**
     * Hook for subclasses; returning false skips the transparent status bar.
     */
    protected boolean isNeedTranslateBar() {
        return true;
    }
}
