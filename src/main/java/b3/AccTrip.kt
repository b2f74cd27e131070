/*
 * A single shared run timer fed by update. configure sets the units, target and running flag, and
 * begin resets the value and sample count. update then moves IDLE to RUNNING and adds up distance
 * and time until the target speed makes the run COMPLETE. finish stops it and returns it to IDLE.
 */
package b3

import java.util.Locale
import t1.AccState

/**
 * One acceleration run from standstill: it starts when the car moves, is timed until the speed
 * reaches the target (100 km/h, or 60 mph), and is then COMPLETE with that time as its value.
 */
object AccTrip {
    /** The result's unit, by the chosen units. */
    class Formatter(val english: Boolean) {
        fun unitSuffix() = if (english) " mph" else " km/h"
    }

    /** Speeds are metres per second; the target is 60 mph or 100 km/h. */
    private const val MPH_60 = 26.8224
    private const val KMH_100 = 27.7778
    /**
     * Speeds at or below 0.5 m/s count as standing still.
     */
    private const val MOVING = 0.5

    var formatter = Formatter(false)
    var running = false
    var distance = 0.0
    var startTime = 0L
    var state = AccState.IDLE
    var value = 0.0
    var prefix = "0-100"
    var sampleCount = 0
    private var target = KMH_100
    private var startSeconds = 0.0
    private var lastSeconds = 0.0

    fun configure(isEnglish: Boolean, start: Boolean) {
        formatter = Formatter(isEnglish)
        prefix = if (isEnglish) "0-60" else "0-100"
        target = if (isEnglish) MPH_60 else KMH_100
        running = start
    }

    fun begin() {
        value = 0.0
        sampleCount = 0
    }

    fun finish() {
        running = false
        state = AccState.IDLE
    }

    /** One fix: its speed in m/s and its time in seconds. */
    fun update(speed: Float, seconds: Double) {
        if (!running) {
            return
        }
        // Counted for every fix while running, including fixes before the car moves.
        sampleCount++
        if (state == AccState.IDLE && speed > MOVING) {
            // Only IDLE can start a run, so after COMPLETE, finish must reset the state before the
            // next run.
            state = AccState.RUNNING
            startSeconds = seconds
            lastSeconds = seconds
        }
        if (state == AccState.RUNNING) {
            // Uses the new fix's speed over the whole interval; the first RUNNING fix adds
            // nothing, because lastSeconds equals seconds.
            distance += speed * (seconds - lastSeconds)
            lastSeconds = seconds
            value = seconds - startSeconds
            // Take metric units and fixes of 0.3 m/s at 10 s, 2.0 at 11 s and 28.0 at 19.5 s. The
            // run starts at 11 s and completes at 19.5 s, so value is 8.5 and elapsedText gives
            // 8.50s.
            if (speed >= target) {
                state = AccState.COMPLETE
                running = false
            }
        }
    }

    fun elapsedText(): String = String.format(Locale.US, "%.2fs", value)
}
