/*
 * Shared mutable state for text editing, reached through instance; SaveTextCallback sets current
 * and clears busy when a save ends.
 */
package app.core;

/**
 * Singleton state holder for text editing.
 */
public final class TextEditState {

    public static final TextEditState instance = new TextEditState();

    public boolean busy;
    public boolean ready;
    public TextEntry current;
    public TextEntry pending;

    /**
     * Data model for a single text entry.
     */
    public static final class TextEntry {
        public String text;
    }
}
