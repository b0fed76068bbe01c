/*
 * Predicate deciding whether a notification action string gets intercepted.
 */
package com.syvetor.basis.componentprovider;

public interface NotificationProvider {

    boolean interceptAction(String action);
}
