/*
 * Maps each constant to a fixed file name and resolves it to a File inside one shared absolute
 * directory.
 */
package com.lorrafen.vpd.gelsprinterutility;

import java.io.File;

public enum PRNFileResources {
  
    PRN_PRIMARY_CHART("PrimaryChart_RPSC.prn"),
    PRN_NOZZLE_CHECK("NozzleCheck_RPSC.prn"),
    PRN_BLACKCYAN_CLEAN("BlackCyan_Clean_RPSC.prn"),
    PRN_MAGENTAYELLOW_CLEAN("MagentaYellow_Clean_RPSC.prn"),
    PRN_CYAN_BLEED("Cyan_Bleed_RPSC.prn"),
    PRN_MAGENTA_BLEED("Magenta_Bleed_RPSC.prn"),
    PRN_YELLOW_BLEED("Yellow_Bleed_RPSC.prn"),
    PRN_BLACK_BLEED("Black_Bleed_RPSC.prn"),
    PRN_TEST_PRINT("TestPrint_RPSC.prn"),
    JPG_TEST_IMAGE("sg_TestPrint-IQr.jpg");
    
    private final String resourceName;
    /**
     * Ends with a slash so plain concatenation with a file name forms a valid path.
     */
    private static final String resourcePathPrefix = "/Library/Application Support/ExampleVendor/UtilityPRNs/";

    
    private PRNFileResources(String fileName) {
        this.resourceName = fileName;
    }
        
    public File getResourceAsFile() {
        // Only builds the path; the file's existence is not checked here.
        return new File(resourcePathPrefix + resourceName);
    }

    
}
