/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the UI settings of native ads. Plain stand-in: the defaults, or the given JSON kept as is.
 */
package com.ff.ads.internal.nativead;

import org.json.JSONObject;

public class NativeUiConfig {
    private final JSONObject data;

    public NativeUiConfig() {
        this.data = new JSONObject();
    }

    public NativeUiConfig(JSONObject data) {
        if (data == null) {
            throw new IllegalArgumentException("no native ui configuration data");
        }
        this.data = data;
    }
}
