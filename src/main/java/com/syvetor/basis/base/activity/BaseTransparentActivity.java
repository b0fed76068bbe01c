/*
 * Template activity: after the base status bar setup it sets the subclass layout, skipped when
 * layoutResID returns 0, then always calls initView.
 */
package com.syvetor.basis.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

public abstract class BaseTransparentActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (layoutResID() != 0) {
            setContentView(layoutResID());
        }
        initView();
    }

    protected abstract int layoutResID();

    protected abstract void initView();
}
