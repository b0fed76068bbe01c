/*
 * Robolectric test that the default EventBus carries GiftEventBusIndex as its first subscriber
 * index, listing MainActivity and SplashScreen but not MainViewA. It reads private EventBus fields
 * by reflection, so it depends on those field names.
 */
package com.syvetor.vipgift.eventbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.syvetor.main.MainActivity;
import com.syvetor.main.view.MainViewA;
import com.syvetor.main.view.SplashScreen;

import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GiftEventBusIndexTest {

    /**
     * Reads a field declared on the object's own class (not an inherited one) after making it
     * accessible.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void defaultBusCarriesIndex() throws Exception {
        List<?> indexes = (List<?>) field(field(EventBus.getDefault(), "subscriberMethodFinder"), "subscriberInfoIndexes");
        GiftEventBusIndex index = (GiftEventBusIndex) indexes.get(0);
        assertEquals(MainActivity.class, index.getSubscriberInfo(MainActivity.class).getSubscriberClass());
        assertEquals(SplashScreen.class, index.getSubscriberInfo(SplashScreen.class).getSubscriberClass());
        // Null means the index holds no subscriber info for MainViewA.
        assertNull(index.getSubscriberInfo(MainViewA.class));
    }
}
