// The project's obfuscated name for a utilcode call; it hands on to the served utilcodex ToastUtils.
package com.blankj.utilcode.util;

public final class lLLILLL1Iil {

    public static void I11L11L(CharSequence text) {
        ToastUtils.showShort(text);
    }
}
