/*
 * Copies the event's vin into a new ReportBean, writes diagnosticTime as decimal text and wraps
 * the systems in an ObdResults; all other report fields keep their defaults.
 */
package com.syvilio.tabscanap.util;

import com.syvilio.tabscanap.bean.diag.CDispOBDReportBeanEvent;
import com.syvilio.tabscanap.bean.net.ReportBean;

public final class ReportFactory {

    /** The report of a scan: its VIN, its time in seconds and the systems with their faults. */
    public static ReportBean createReport(int type, CDispOBDReportBeanEvent event) {
        ReportBean report = new ReportBean();
        report.setVehicle_vin(event.vin);
        report.setDiagnostic_time(String.valueOf(event.diagnosticTime));
        ReportBean.ObdResults results = new ReportBean.ObdResults();
        results.setSystem(event.systems);
        report.setInspection_obdresults(results);
        return report;
    }
}
