/*
 * One points record: an id, a creation date as text, and an integral amount. equals and hashCode
 * look only at id. Two records with one id but different amounts therefore collapse into one in a
 * set, and two records with null ids count as equal.
 */
package com.syvilio.tabscanap.bean.net;

import java.util.Objects;

public class Integral {

    private Long id;
    private String createdDate;
    private int integral;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    /** The same record, by its id. */
    @Override
    public boolean equals(Object o) {
        return o instanceof Integral && Objects.equals(id, ((Integral) o).id);
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing id alone; a null id hashes to 0.
        return Objects.hashCode(id);
    }
}
