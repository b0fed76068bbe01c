/*
 * Immutable pair of the last stored raw step total and the number of local days since the first
 * recorded reading.
 */
package com.syvetor.step.step;

public class StepServiceData {

    private final long totalStep;
    private final long userIntervalDay;

    public StepServiceData(long totalStep, long userIntervalDay) {
        this.totalStep = totalStep;
        this.userIntervalDay = userIntervalDay;
    }

    public long getTotalStep() {
        return totalStep;
    }

    public long getUserIntervalDay() {
        return userIntervalDay;
    }
}
