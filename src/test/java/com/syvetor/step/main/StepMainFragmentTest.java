/*
 * Robolectric tests for the step page. MainActivity is launched with a fake step-counter sensor,
 * and the events pushed to its listeners drive the step count on screen. The first test seeds
 * lifetime totals in the default SharedPreferences. It checks that the listener is registered
 * while the page lives and removed when it is destroyed. The second test removes today's baseline
 * key to check that the count restarts from zero.
 */
package com.syvetor.step.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.syvetor.main.MainActivity;
import com.syvetor.step.R;
import com.syvetor.step.step.StepCounterService;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class StepMainFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * The same StepCounterService singleton that the page registers with the sensor, used here to
     * check registration.
     */
    private final StepCounterService service = StepCounterService.companion.getInstance();
    private final ShadowSensorManager sensors = shadowOf(app.getSystemService(SensorManager.class));
    private final Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        // The sensor must be added before setup so the page finds it when it registers.
        sensors.addSensor(sensor);
        main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private String text(int id) {
        return ((TextView) main.get().findViewById(id)).getText().toString();
    }

    private String send(float counter) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[]{counter}).build());
        return text(R.id.tv_step);
    }

    @Test
    public void showsStepsAndTotalsAndUnregistersOnDestroy() {
        // The first day is set three days back, so total_day is expected to show 3.
        prefs.edit().putLong("step_total", 1234L).putLong("step_first_day", LocalDate.now().toEpochDay() - 3).commit();
        main.setup();
        assertTrue(sensors.hasListener(service, sensor));
        assertEquals("1234", text(R.id.total_step));
        assertEquals("3", text(R.id.total_day));
        // The first reading becomes the day's baseline, so 5000 shows 0. The next reading shows
        // the difference: 5321 - 5000 = 321.
        assertEquals("0", send(5000));
        assertEquals("321", send(5321));
        main.destroy();
        assertFalse(sensors.hasListener(service));
    }

    @Test
    public void newDayStartsAtZero() {
        main.setup();
        send(600);
        // 600 set the baseline, so 650 shows 650 - 600 = 50.
        assertEquals("50", send(650));
        // Removing today's baseline key makes the next reading, 700, the new baseline, so it shows
        // 0.
        prefs.edit().remove("step_day_first_" + LocalDate.now().toString().replace("-", "")).commit();
        assertEquals("0", send(700));
        main.destroy();
    }
}
