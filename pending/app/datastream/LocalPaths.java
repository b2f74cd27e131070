package app.datastream;

/**
 * Each path is computed once, when the interface is initialized, from the same helper and a fixed
 * suffix.
 */
public interface LocalPaths {
    String localUpdatePackPath = androidx.constraintlayout.motion.widget.a_2.d(new StringBuilder(), "/UpdatePack/local/");
    /**
     * Some suffixes end in a slash and some do not, so code that appends a file name must match
     * each one.
     */
    String vci888UpdatePackPath = androidx.constraintlayout.motion.widget.a_2.d(new StringBuilder(), "/UpdatePack/VCI888/");
    String cameraPath = androidx.constraintlayout.motion.widget.a_2.d(new StringBuilder(), "/Camera/");
    String eobdPath = androidx.constraintlayout.motion.widget.a_2.d(new StringBuilder(), "/VehDiag/Eobd");
    String eobdDataPath = androidx.constraintlayout.motion.widget.a_2.d(new StringBuilder(), "/VehDiag/Eobd/Data/");
    String eobdHelpPath = androidx.constraintlayout.motion.widget.a_2.d(new StringBuilder(), "/VehDiag/Eobd/Help");
    String eobdIconPath = androidx.constraintlayout.motion.widget.a_2.d(new StringBuilder(), "/VehDiag/Eobd/.icon");
    String externalReportPath = androidx.constraintlayout.motion.widget.a_2.d(new StringBuilder(), "/External/obdreport.json");
    String externalVinPath = androidx.constraintlayout.motion.widget.a_2.d(new StringBuilder(), "/External/vin.json");

    /**
     * An absolute literal, not built through the helper like the paths above.
     */
    String databasePath = "/data/data/com.syvilio.tech/databases/";
}
