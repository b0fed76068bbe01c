/*
 * Process-wide set of fixed provider implementations, reached through Companion.getInstance. The
 * notification, widget and cash providers answer false for every input, the main provider matches
 * only MainActivity instances, and the user provider's openTest starts this app's launcher
 * activity.
 */
package com.syvetor.basis.componentprovider;

import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.AppLaunchUtils;
import com.syvetor.main.MainActivity;

public class ComponentManager {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private final ComponentManager instance = new ComponentManager();

        public ComponentManager getInstance() {
            return instance;
        }
    }

    private final NotificationProvider notificationProvider = action -> false;

    private final MainProvider mainProvider = activity -> activity instanceof MainActivity;

    private final CashProvider cashProvider = activity -> false;

    private final WidgetProvider widgetProvider = action -> false;

    /**
     * Both the context and the package name come from the application context, so this always
     * targets the running app itself.
     */
    private final UserProvider userProvider = () -> AppLaunchUtils.launch(AppContextHolder.getContext(),
            AppContextHolder.getContext().getPackageName());

    public NotificationProvider getNotificationProvider() {
        return notificationProvider;
    }

    public MainProvider getMainProvider() {
        return mainProvider;
    }

    public CashProvider getCashProvider() {
        return cashProvider;
    }

    public WidgetProvider getWidgetProvider() {
        return widgetProvider;
    }

    public UserProvider getUserProvider() {
        return userProvider;
    }
}
