/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the serializer of touch and viewability data for the event logs (the files name it also TouchEncoder.encode, the same thing): the map as JSON text.
 */
package com.ff.ads.internal.util.common;

import org.json.JSONObject;

import java.util.Map;

public final class DataSerializer {
    public static String serialize(Map<String, String> data) {
        return new JSONObject(data).toString();
    }
}
