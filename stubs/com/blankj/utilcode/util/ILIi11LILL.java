// The project's obfuscated name for utilcode calls; each member hands on to the served utilcodex ScreenUtils.
package com.blankj.utilcode.util;

public final class ILIi11LILL {

    public static int IIIl1Li1IL1i() {
        return ScreenUtils.getScreenHeight();
    }

    public static int iLIIIlIIi() {
        return ScreenUtils.getScreenWidth();
    }
}
