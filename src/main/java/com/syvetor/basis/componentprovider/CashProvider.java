/*
 * Predicate deciding whether a given activity counts as a cash page.
 */
package com.syvetor.basis.componentprovider;

import android.app.Activity;

public interface CashProvider {

    boolean isCashPage(Activity activity);
}
