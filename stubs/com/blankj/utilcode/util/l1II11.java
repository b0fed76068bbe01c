// The project's obfuscated name for utilcode calls; each member hands on to the served utilcodex RomUtils.
package com.blankj.utilcode.util;

public final class l1II11 {

    public static boolean IiILIil1llIi() {
        return RomUtils.isXiaomi();
    }

    public static RomUtils.RomInfo Il1lL() {
        return RomUtils.getRomInfo();
    }
}
