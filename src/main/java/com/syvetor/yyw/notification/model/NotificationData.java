/*
 * Plain holder with public, mutable title, message and action URL fields.
 */
package com.syvetor.yyw.notification.model;

public class NotificationData {
    public String title;

    public String message;

    public String actionUrl;
}
