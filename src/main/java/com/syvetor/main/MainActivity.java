/*
 * Main screen that sets its layout and, on first creation, adds one fragment to each of two
 * containers in a single transaction.
 */
package com.syvetor.main;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.syvetor.basis.base.activity.BaseActivity;
import com.syvetor.step.R;
import com.syvetor.step.main.StepMain1Fragment;
import com.syvetor.step.main.StepMainFragment;

public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After recreation the fragment manager restores the fragments itself, so adding them
        // again would duplicate them.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.step_container, StepMainFragment.newInstance())
                    .add(R.id.preview_container, new StepMain1Fragment())
                    .commit();
        }
    }
}
