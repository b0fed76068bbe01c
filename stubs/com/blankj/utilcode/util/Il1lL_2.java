// The project's obfuscated name for utilcode calls; each member hands on to the served utilcodex AppUtils.
package com.blankj.utilcode.util;

public final class Il1lL_2 {

    public static String IIiI11lIiili() {
        return AppUtils.getAppPackageName();
    }

    public static boolean LliIiLi(String pkg) {
        return AppUtils.isAppInstalled(pkg);
    }
}
