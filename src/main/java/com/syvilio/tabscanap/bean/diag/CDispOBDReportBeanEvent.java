/*
 * Plain public fields with no accessors. systems is null until set, and diagnosticTime is a long
 * whose unit is not fixed here.
 */
package com.syvilio.tabscanap.bean.diag;

import com.syvilio.tabscanap.bean.net.VehicleSystem;

import java.util.List;

/** The diagnosis library's report of a finished scan: the car's VIN, when, and each system's faults. */
public class CDispOBDReportBeanEvent {
    public String vin;
    public long diagnosticTime;
    public List<VehicleSystem> systems;
}
