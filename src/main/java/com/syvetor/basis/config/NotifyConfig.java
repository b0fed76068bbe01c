/*
 * Mutable holder for a notification channel id string, set directly.
 */
package com.syvetor.basis.config;

public class NotifyConfig {

    public String channelId;
}
