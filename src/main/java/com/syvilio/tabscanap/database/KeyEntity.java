/*
 * A null id stays unbound on insert, so SQLite assigns the key.
 */
package com.syvilio.tabscanap.database;

/** An entity of which the app uses only the key. */
public abstract class KeyEntity {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
