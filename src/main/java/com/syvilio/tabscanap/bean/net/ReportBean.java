/*
 * One diagnostic report: the car's VIN, make, model and year, the diagnosis time as text, a
 * comment, extra car facts in additional, and the scanned systems in inspection_obdresults. The
 * uploading and needUpload booleans are false until set. Their getters are named getUploading and
 * getNeedUpload rather than is-, which bean mapping still reads as the properties uploading and
 * needUpload. The snake_case field names carry through to getters such as getVehicle_vin, so
 * property names stay exactly as written.
 */
package com.syvilio.tabscanap.bean.net;

import java.util.List;

public class ReportBean {

    /** The systems scanned, each with its faults. */
    public static class ObdResults {
        private List<VehicleSystem> system;

        public List<VehicleSystem> getSystem() {
            return system;
        }

        public void setSystem(List<VehicleSystem> system) {
            this.system = system;
        }
    }

    /**
     * Boxed, and null until set.
     */
    private Long id;
    private boolean uploading;
    private boolean needUpload;
    /**
     * Kept as text, while CDispOBDReportBeanEvent carries diagnosticTime as a long, so moving a
     * time from one to the other needs a conversion.
     */
    private String diagnostic_time;
    private String vehicle_vin;
    private String vehicle_make;
    private String vehicle_model;
    private String vehicle_manufactured_year;
    private ReportAdditional additional;
    /**
     * Null until set, and getSystem on it can also return null, so reaching the systems takes two
     * null checks.
     */
    private ObdResults inspection_obdresults;
    private String comment;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getUploading() {
        return uploading;
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    public boolean getNeedUpload() {
        return needUpload;
    }

    public void setNeedUpload(boolean needUpload) {
        this.needUpload = needUpload;
    }

    public String getDiagnostic_time() {
        return diagnostic_time;
    }

    public void setDiagnostic_time(String diagnostic_time) {
        this.diagnostic_time = diagnostic_time;
    }

    public String getVehicle_vin() {
        return vehicle_vin;
    }

    public void setVehicle_vin(String vehicle_vin) {
        this.vehicle_vin = vehicle_vin;
    }

    public String getVehicle_make() {
        return vehicle_make;
    }

    public void setVehicle_make(String vehicle_make) {
        this.vehicle_make = vehicle_make;
    }

    public String getVehicle_model() {
        return vehicle_model;
    }

    public void setVehicle_model(String vehicle_model) {
        this.vehicle_model = vehicle_model;
    }

    public String getVehicle_manufactured_year() {
        return vehicle_manufactured_year;
    }

    public void setVehicle_manufactured_year(String vehicle_manufactured_year) {
        this.vehicle_manufactured_year = vehicle_manufactured_year;
    }

    public ReportAdditional getAdditional() {
        return additional;
    }

    public void setAdditional(ReportAdditional additional) {
        this.additional = additional;
    }

    public ObdResults getInspection_obdresults() {
        return inspection_obdresults;
    }

    public void setInspection_obdresults(ObdResults inspection_obdresults) {
        this.inspection_obdresults = inspection_obdresults;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
