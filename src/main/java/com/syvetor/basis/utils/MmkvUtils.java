/*
 * Singleton opening an MMKV store by id; MMKV.initialize must have run first, as MainApplication
 * does.
 */
package com.syvetor.basis.utils;

import com.tencent.mmkv.MMKV;

public class MmkvUtils {

    private static final MmkvUtils INSTANCE = new MmkvUtils();

    public static MmkvUtils getInstance() {
        return INSTANCE;
    }

    public MMKV getMmkv(String id) {
        return MMKV.mmkvWithID(id);
    }
}
