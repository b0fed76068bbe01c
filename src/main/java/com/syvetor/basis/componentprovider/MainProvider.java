/*
 * Predicate telling whether an activity is the app's main screen.
 */
package com.syvetor.basis.componentprovider;

import android.app.Activity;

public interface MainProvider {

    boolean isMainActivity(Activity activity);
}
