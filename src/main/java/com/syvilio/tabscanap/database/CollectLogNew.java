package com.syvilio.tabscanap.database;

/** Only its key is used by the app. */
public class CollectLogNew extends KeyEntity {
}
