/*
 * Singleton that reads the stored user id from the default shared preferences, returning an empty
 * string when none is stored.
 */
package com.syvetor.basis.utils;

public class AccountUtils {

    private static final String USER_ID_KEY = "user_id";

    private static final AccountUtils INSTANCE = new AccountUtils();

    public static AccountUtils getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        return PreferencesHelper.getInstance(AppContextHolder.getContext()).getString(USER_ID_KEY, "");
    }
}
