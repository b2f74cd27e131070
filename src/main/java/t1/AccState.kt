/*
 * Stages of an acceleration run; their ordinals follow the declared order, 0 to 2.
 */
package t1

/** An acceleration run: waiting to start, under way, or done. */
enum class AccState {
    IDLE, RUNNING, COMPLETE
}
