package com.syvetor.vipgift;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the app's string decoder: it decodes nothing. It returns {@code data} as UTF-8 text and applies no
 * key, so every hidden string of the app (all are written with empty arrays) reads as "" here.
 */
public class StringDecoder {

    public static String decode(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
