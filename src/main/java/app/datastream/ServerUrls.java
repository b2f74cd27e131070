/*
 * HTTPS endpoints for license and record requests, kept as interface constants, which are
 * implicitly public, static and final.
 */
package app.datastream;

public interface ServerUrls {
    // License
    String licenseUrl = "https://api.diagtool.example/prod-api/diagtool/app/feature/license";

    // Records
    String recordsUrl = "https://api.diagtool.example/prod-api/diagtool/app/feature/records";

    // Records, same endpoint as recordsUrl
    String recordsBackupUrl = "https://api.diagtool.example/prod-api/diagtool/app/feature/records";
}
