/*
 * Singleton that posts a JSON string as a sticky event on the default EventBus, so String
 * subscribers registering later still receive the latest one.
 */
package com.syvetor.basis.event;

import org.greenrobot.eventbus.EventBus;

public class PageEventDispatcher {

    private static final PageEventDispatcher INSTANCE = new PageEventDispatcher();

    public static PageEventDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(String json) {
        EventBus.getDefault().postSticky(json);
    }
}
