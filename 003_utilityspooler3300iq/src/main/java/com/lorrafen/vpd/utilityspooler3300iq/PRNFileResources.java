package com.lorrafen.vpd.utilityspooler3300iq;

import java.io.File;

/**
 * Each constant maps to one file name resolved under the shared resource directory.
 */
public enum PRNFileResources {
  PRN_PRIMARY_CHART ("PrimaryChart_99.prn"),
  PRN_NOZZLE_CHECK ("NozzleCheck_99.prn"),
  PRN_BLACKCYAN_CLEAN ("BlackCyan_99.prn"),
  PRN_MAGENTAYELLOW_CLEAN ("MagentaYellow_99.prn"),
  PRN_TEST_PRINT ("TestPrint_99.prn"),
  JPG_TEST_IMAGE ("sg_TestPrint-IQr.jpg");

  /**
   * The name of the Resource File
   */
  private final String resourceName;

  /**
   * The prefix string for all resource paths
   * includes leading and trailing slashes
   */
  private static final String resourcePathPrefix = "/Library/Application Support/Lorrafen/UtilityPRNs/";

  /**
   * Sets up enumerated object name prn resource name mapping
   * @param resourceName The name of the Resource File
   */
  private PRNFileResources(String resourceName){
    this.resourceName = resourceName;
  }

  /**
   * Builds an absolute path under the fixed prefix; the File is never checked for existence here,
   * so callers get a File even when the resource is absent.
   */
  public File getResourceAsFile(){
    return new File(resourcePathPrefix + resourceName);
  }
}
