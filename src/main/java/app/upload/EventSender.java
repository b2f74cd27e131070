/*
 * Keeps drop records as plain strings in memory. For example, commandId 42 with INVALID_PAYLOD and
 * message bad is stored as 42 INVALID_PAYLOD bad.
 */
package app.upload;

import app.metrics.DropEvent;

import java.util.ArrayList;
import java.util.List;

/** Sends events; keeps a record of the commands it dropped. */
public final class EventSender {

    public final MetricsStore metricsStore = new MetricsStore();

    public static final class MetricsStore {
        public final List<String> dropped = new ArrayList<>();

        public void recordDropped(long commandId, DropEvent.Cause cause, String message) {
            dropped.add(commandId + " " + cause + " " + message);
        }
    }
}
