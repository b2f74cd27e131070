/*
 * Holds the one drop Cause, whose name EventSender writes into its records.
 */
package app.metrics;

public final class DropEvent {
    /** Why a command was dropped. */
    public enum Cause {
        INVALID_PAYLOD
    }
}
