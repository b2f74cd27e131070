/*
 * Holds two raw-typed lists, one of historic faults and one of current faults, so whoever reads
 * them must cast each element.
 */
package com.syvilio.tabscanap.bean.net;

import java.util.List;

public class VehicleSystem {

    private List faults_historyBean;
    private List faults_current;

    public List getFaults_historyBean() {
        return faults_historyBean;
    }

    public void setFaults_historyBean(List faults_historyBean) {
        this.faults_historyBean = faults_historyBean;
    }

    public List getFaults_current() {
        return faults_current;
    }

    public void setFaults_current(List faults_current) {
        this.faults_current = faults_current;
    }
}
