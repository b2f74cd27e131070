/*
 * Fixed storage locations for update packs, camera files, EOBD data and external JSON exports, all
 * under the app's external files folder.
 */
package app.datastream;

import com.blankj.utilcode.util.Utils;

/**
 * Each path is computed once, when the interface is initialized, from the app's external files
 * folder and a fixed suffix.
 */
public interface LocalPaths {
    String localUpdatePackPath = Utils.getApp().getExternalFilesDir(null) + "/UpdatePack/local/";
    String vci888UpdatePackPath = Utils.getApp().getExternalFilesDir(null) + "/UpdatePack/VCI888/";
    String cameraPath = Utils.getApp().getExternalFilesDir(null) + "/Camera/";
    /**
     * eobdPath, eobdHelpPath and eobdIconPath have no trailing slash, so callers must add a
     * separator before appending a name.
     */
    String eobdPath = Utils.getApp().getExternalFilesDir(null) + "/VehDiag/Eobd";
    String eobdDataPath = Utils.getApp().getExternalFilesDir(null) + "/VehDiag/Eobd/Data/";
    String eobdHelpPath = Utils.getApp().getExternalFilesDir(null) + "/VehDiag/Eobd/Help";
    String eobdIconPath = Utils.getApp().getExternalFilesDir(null) + "/VehDiag/Eobd/.icon";
    String externalReportPath = Utils.getApp().getExternalFilesDir(null) + "/External/obdreport.json";
    String externalVinPath = Utils.getApp().getExternalFilesDir(null) + "/External/vin.json";

    /**
     * Unlike the other entries, this is a fixed absolute path that does not depend on the external
     * files folder.
     */
    String databasePath = "/data/data/com.syvilio.tech/databases/";
}
