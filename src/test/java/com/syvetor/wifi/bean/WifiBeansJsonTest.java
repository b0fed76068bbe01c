/*
 * Round-trips six bean types through fastjson and checks that each public instance field,
 * including the fields of nested beans, comes back equal. fill gives every field a distinct value
 * from one shared counter, so a dropped or swapped field shows up, and assertFields walks both
 * objects in step.
 */
package com.syvetor.wifi.bean;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.syvetor.wifi.UserTimeRecord;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;

public class WifiBeansJsonTest {

    /**
     * Shared by all types in the test, so no two fields get the same number.
     */
    private int next = 1;

    private Object fill(Class<?> type) throws Exception {
        Object bean = type.getDeclaredConstructor().newInstance();
        for (Field f : type.getFields()) {
            Class<?> t = f.getType();
            // The number is taken before the static check, so a static field still uses one up: a
            // static field drawn at 3 leaves 4 for the next instance field.
            int n = next++;
            if (Modifier.isStatic(f.getModifiers())) continue;
            // Any type other than int, long, boolean or String is filled recursively, so nested
            // types need a no-argument constructor.
            f.set(bean, t == int.class ? (Object) n : t == long.class ? (Object) (long) n
                    : t == boolean.class ? (Object) true : t == String.class ? "s" + n : fill(t));
        }
        return bean;
    }

    private static void assertFields(Object expected, Object actual) throws Exception {
        for (Field f : expected.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            Object e = f.get(expected);
            // Values of com.syvetor classes are compared field by field rather than by equals; all
            // others use equals, with the field name as the message.
            if (e.getClass().getName().startsWith("com.syvetor")) assertFields(e, f.get(actual));
            else assertEquals(f.getName(), e, f.get(actual));
        }
    }

    @Test
    public void beansKeepEveryFieldThroughJson() throws Exception {
        for (Class<?> type : new Class<?>[]{WifiInfo.class, WifiConnectConfig.class, ConnectInfo.class,
                TrafficConfig.class, PackageData.class, UserTimeRecord.class}) {
            Object bean = fill(type);
            assertFields(bean, JSON.parseObject(JSON.toJSONString(bean), type));
        }
    }
}
