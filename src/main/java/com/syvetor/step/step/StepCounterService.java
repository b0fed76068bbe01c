/*
 * Turns the hardware step counter's running total since boot into today's step count. The sensor
 * is registered only while listeners are attached; each reading saves the day's first value, the
 * first day of use and the latest total, then passes today's count to every listener.
 */
package com.syvetor.step.step;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.syvetor.basis.callback.ResultCallback;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.PreferencesHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class StepCounterService implements SensorEventListener {

    public static final Companion companion = new Companion();

    private static final StepCounterService INSTANCE = new StepCounterService();

    private static final String KEY_DAY_FIRST_STEP = "step_day_first_";
    private static final String KEY_TOTAL_STEP = "step_total";
    private static final String KEY_FIRST_DAY = "step_first_day";
    private static final long DAY_MS = 24 * 60 * 60 * 1000L;

    public static final class Companion {
        public StepCounterService getInstance() {
            return INSTANCE;
        }
    }

    public interface OnStepCounterListener {
        void onStepCounter(int steps);
    }

    private final List<OnStepCounterListener> listeners = new ArrayList<>();

    /**
     * Registers with the sensor only on the first listener; adding the same listener twice makes
     * it notified twice per reading.
     */
    public void addStepCounterListener(OnStepCounterListener listener) {
        listeners.add(listener);
        if (listeners.size() == 1) {
            SensorManager sensorManager = sensorManager();
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void removeStepCounterListener(OnStepCounterListener listener) {
        // Unregisters only when the removal empties the list; removing an unknown listener changes
        // nothing.
        if (listeners.remove(listener) && listeners.isEmpty()) {
            sensorManager().unregisterListener(this);
        }
    }

    public void requestStepServiceData(ResultCallback<StepServiceData> callback) {
        PreferencesHelper preferences = preferences();
        long firstDay = preferences.getLong(KEY_FIRST_DAY, -1L);
        // Days since first recorded use, 0 before any reading; firstDay 19000 and today 19003 give
        // 3.
        long intervalDay = firstDay < 0 ? 0 : today() - firstDay;
        callback.onResult(new StepServiceData(preferences.getLong(KEY_TOTAL_STEP, 0L), intervalDay));
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The counter value arrives as a float holding the cumulative total.
        long counter = (long) event.values[0];
        PreferencesHelper preferences = preferences();
        // The key holds the date as eight digits in the default time zone, so a new key starts
        // each local day.
        String dayKey = KEY_DAY_FIRST_STEP + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        long dayFirst = preferences.getLong(dayKey, -1L);
        // The first reading of a day becomes that day's baseline.
        if (dayFirst < 0) {
            dayFirst = counter;
            preferences.putLong(dayKey, counter);
        }
        if (preferences.getLong(KEY_FIRST_DAY, -1L) < 0) {
            preferences.putLong(KEY_FIRST_DAY, today());
        }
        preferences.putLong(KEY_TOTAL_STEP, counter);
        preferences.apply();
        // Today's steps are counted from the baseline: a first reading of 1200 and a current 1750
        // give 550.
        int todaySteps = (int) (counter - dayFirst);
        for (OnStepCounterListener listener : listeners) {
            listener.onStepCounter(todaySteps);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Local day number since the epoch: the zone offset is added before dividing, so a +8 hour
     * zone shifts by 28,800,000 ms and days roll over at local midnight.
     */
    private static long today() {
        long now = System.currentTimeMillis();
        return (now + TimeZone.getDefault().getOffset(now)) / DAY_MS;
    }

    private static SensorManager sensorManager() {
        return (SensorManager) AppContextHolder.getContext().getSystemService(Context.SENSOR_SERVICE);
    }

    private static PreferencesHelper preferences() {
        return PreferencesHelper.getInstance(AppContextHolder.getContext());
    }
}
