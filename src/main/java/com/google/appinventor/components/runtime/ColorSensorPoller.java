/*
 * Each run reads the sensor once, either as a raw color or as a range value classed against
 * lowerBound and upperBound. It fires an event only when the result differs from the last one,
 * then reschedules itself. The sensor object holds all state, so this runnable keeps none.
 */
package com.google.appinventor.components.runtime;

/**
 * Periodically performs the polling for sensor value changes, by polling the sensor
 * as needed and executing events synchronously.
 *
 */
class ColorSensorPoller implements Runnable {
    /**
     * Delay between one run finishing and the next starting, so at most about twenty polls a
     * second.
     */
    static final long POLL_INTERVAL_MS = 50;

    final NxtColorSensor sensor;

    ColorSensorPoller(NxtColorSensor sensor){
        this.sensor = sensor;
    }

    @Override
    public void run() {
        // Check that we're still connected.
        if (sensor.bluetooth != null && sensor.bluetooth.IsConnected()) {
            if (sensor.rawColor) {
                LegoMindstormsNxtSensor.SensorValue<Integer> colorResult = sensor.readColor("");
                // Invalid reads leave lastColor unchanged, so the next valid read is compared with
                // the last good one.
                if (colorResult.valid) {
                    int color = colorResult.value;
                    if (color != sensor.lastColor) {
                        sensor.ColorChanged(color);
                    }
                    sensor.lastColor = color;
                }
            } else {
                LegoMindstormsNxtSensor.SensorValue<Integer> rangeResult = sensor.readRange("");
                if (rangeResult.valid) {
                    NxtColorSensor.RangeState newRange;
                    // Both bounds count as within: with lowerBound 20 and upperBound 80, 20 and 80
                    // are within, 19 is below and 81 is above.
                    if (rangeResult.value < sensor.lowerBound) {
                        newRange = NxtColorSensor.RangeState.BELOW_RANGE;
                    } else if (rangeResult.value > sensor.upperBound){
                        newRange = NxtColorSensor.RangeState.ABOVE_RANGE;
                    }else{
                        newRange = NxtColorSensor.RangeState.WITHIN_RANGE;
                    }
                    // Events fire only on a change of range and only if that range's notify flag
                    // is set. lastRange updates either way, so a muted transition is never
                    // reported later.
                    if(newRange != sensor.lastRange) {
                        if (newRange == NxtColorSensor.RangeState.BELOW_RANGE && sensor.notifyBelow) {
                            sensor.BelowRange();
                        }
                        if (newRange == NxtColorSensor.RangeState.WITHIN_RANGE && sensor.notifyWithin) {
                            sensor.WithinRange();
                        }
                        if (newRange == NxtColorSensor.RangeState.ABOVE_RANGE && sensor.notifyAbove) {
                            sensor.AboveRange();
                        }

                    }
                    sensor.lastRange = newRange;
                }
            }
        }

        // Request our next polling invocation, after a short interval.
        if (sensor.shouldPoll()) {
            // Rescheduling also happens while disconnected, so polling continues as long as
            // shouldPoll is true.
            sensor.handler.postDelayed(sensor.pollTask, POLL_INTERVAL_MS);
        }
    }

}
