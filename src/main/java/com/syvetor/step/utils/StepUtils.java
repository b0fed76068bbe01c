/*
 * Stores whether the step permission was checked, writing the flag to default preferences in the
 * background.
 */
package com.syvetor.step.utils;

import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.PreferencesHelper;

public class StepUtils {

    public static final PermissionState permissionState = new PermissionState();

    public static final class PermissionState {
        private static final String KEY_PERMISSION_CHECKED = "step_permission_checked";

        public void setPermissionChecked(boolean checked) {
            PreferencesHelper preferences = PreferencesHelper.getInstance(AppContextHolder.getContext());
            // put and apply must use this same helper, because each getInstance call has its own
            // editor.
            preferences.putBoolean(KEY_PERMISSION_CHECKED, checked);
            preferences.apply();
        }
    }
}
