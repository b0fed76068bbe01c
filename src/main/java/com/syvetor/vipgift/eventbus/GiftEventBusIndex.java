package com.syvetor.vipgift.eventbus;

import com.syvetor.basis.event.BasisEventA;
import com.syvetor.basis.event.BasisEventB;
import com.syvetor.basis.event.BasisEventC;
import com.syvetor.basis.event.BasisEventD;
import com.syvetor.basis.event.BasisEventE;
import com.syvetor.basis.event.BasisEventF;
import com.syvetor.main.event.MainEventA;
import com.syvetor.main.event.MainEventB;
import com.syvetor.main.event.MainEventC;
import com.syvetor.main.event.MainEventD;
import com.syvetor.main.event.MainEventE;
import com.syvetor.main.event.MainEventF;
import com.syvetor.main.event.MainEventG;
import com.syvetor.main.MainActivity;
import com.syvetor.main.view.MainViewA;
import com.syvetor.main.view.SplashScreen;
import com.syvetor.main.view.MainViewB;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class GiftEventBusIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        putIndex(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), MainEventA.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), BasisEventA.class, ThreadMode.MAIN),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), BasisEventB.class, ThreadMode.MAIN),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), MainEventF.class, ThreadMode.MAIN),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), MainEventE.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), MainEventG.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), MainEventB.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), MainEventC.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), MainEventD.class, ThreadMode.MAIN),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), BasisEventC.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), BasisEventD.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SplashScreen.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), BasisEventE.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), MainViewA.class, ThreadMode.MAIN),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), BasisEventF.class, ThreadMode.MAIN),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), MainViewB.class, ThreadMode.MAIN),
        }));

    }

    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
