package com.ads.views;

import com.ff.ads.internal.nativead.NativeUiConfig;
import com.ff.ads.internal.reporting.ErrorReport;
import com.ff.ads.internal.reporting.ErrorReporter;

import org.json.JSONObject;

public final class NativeAdConfig {
  public final NativeUiConfig config;
  /**
   * Construct a default NativeAdConfig
   */
  public NativeAdConfig (){
    config = new NativeUiConfig();
  }

  /**
   * Construct a NativeAdConfig using data from JSON
   *
   * @param jsonData the UI data in JSON format
   */
  public NativeAdConfig(JSONObject jsonData) {
    NativeUiConfig tempConfig = null;
    // Any parse failure falls back to the default config and is reported, so this constructor does
    // not throw on bad JSON.
    try {
      tempConfig = new NativeUiConfig(jsonData);
    } catch (Exception e) {
      tempConfig = new NativeUiConfig();

      // report the error to the error reporter
      ErrorReporter.report(ErrorReport.create(e, "Error retrieving native ui configuration data"));
    }
    this.config = tempConfig;
  }
  /**
   * Takes the given config as is, without copying or validating it.
   */
  NativeAdConfig(NativeUiConfig config) {
    this.config = config;
  }

}
