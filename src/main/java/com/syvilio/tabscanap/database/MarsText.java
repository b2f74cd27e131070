/*
 * Holds one MARS_TEXT row as nine nullable fields. MarsTextDao fills and reads these fields by
 * position, with id first and text last.
 */
package com.syvilio.tabscanap.database;

public class MarsText {

    /**
     * Null until the row is inserted, when MarsTextDao sets it to the row id that SQLite assigns.
     */
    private Long id;
    private String en;
    private String no;
    private String same;
    private String checked;
    private String unchecked;
    private String ignore;
    /**
     * Boxed so a missing SORT_INDEX value can stay null. MarsTextDao stores it through bindLong
     * and reads it back with getInt.
     */
    private Integer sortIndex;
    private String text;

    /**
     * Used by MarsTextDao.readEntity, which then sets every field from the cursor.
     */
    public MarsText() {
    }

    /**
     * The arguments follow the column order of MARS_TEXT. A null id leaves the key for SQLite to
     * assign on insert.
     */
    public MarsText(Long id, String en, String no, String same, String checked, String unchecked, String ignore, Integer sortIndex, String text) {
        this.id = id;
        this.en = en;
        this.no = no;
        this.same = same;
        this.checked = checked;
        this.unchecked = unchecked;
        this.ignore = ignore;
        this.sortIndex = sortIndex;
        this.text = text;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getSame() {
        return same;
    }

    public void setSame(String same) {
        this.same = same;
    }

    public String getChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    public String getUnchecked() {
        return unchecked;
    }

    public void setUnchecked(String unchecked) {
        this.unchecked = unchecked;
    }

    public String getIgnore() {
        return ignore;
    }

    public void setIgnore(String ignore) {
        this.ignore = ignore;
    }

    public Integer getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(Integer sortIndex) {
        this.sortIndex = sortIndex;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
