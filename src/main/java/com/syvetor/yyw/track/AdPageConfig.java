/*
 * Holds static source and entry strings. Only setters exist, so nothing here reads the values
 * back.
 */
package com.syvetor.yyw.track;

public class AdPageConfig {

    private static String source;
    private static String entry;

    public static void setSource(String value) {
        source = value;
    }

    public static void setEntry(String value) {
        entry = value;
    }
}
