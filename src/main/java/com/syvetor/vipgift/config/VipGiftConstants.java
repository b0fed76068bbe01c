package com.syvetor.vipgift.config;

import com.syvetor.vipgift.StringDecoder;

public interface VipGiftConstants {

    interface ConfigValues{
        String configKey = StringDecoder.decode(new byte[]{}, new byte[]{});


        int configCode = Integer.parseInt(StringDecoder.decode(new byte[]{}, new byte[]{})) + 100000;
    }
}
