/*
 * Holds only GuardedTask, a callback whose execute returns one Object.
 */
package app.sync;

public final class SyncGuard {
    /** Work that runs while a guard is held. */
    public interface GuardedTask {
        Object execute();
    }
}
