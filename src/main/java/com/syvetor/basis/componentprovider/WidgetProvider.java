/*
 * Predicate deciding whether a widget action string gets intercepted.
 */
package com.syvetor.basis.componentprovider;

public interface WidgetProvider {

    boolean interceptAction(String action);
}
