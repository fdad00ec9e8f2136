package com.drarivio.iphone.camera.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.lzy.okgo.OkGo;
import com.senju.ios.camera.iphone.icamera.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * State the sticker downloads share: whether the network can be used, whether the servers
 * were found busy (a timed-out download sets it; a finished one clears it), and the download
 * server's address, a setting.
 */
public final class AppConfig {

    public static boolean showServerBusy;

    /**
     * The pack catalog (loadStickerConfig): for each online list, its packs' zip and icon
     * addresses, and for the "new" list also their names and extra texts. A count is set once its
     * lists are filled, so a list whose size differs from its count is still loading.
     */
    public static final ArrayList<String> newEffectUrls = new ArrayList<>();
    public static final ArrayList<String> newEffectIcons = new ArrayList<>();
    public static final ArrayList<String> newEffectNames = new ArrayList<>();
    public static final ArrayList<String> newEffectExtras = new ArrayList<>();
    public static final ArrayList<String> summerEffectUrls = new ArrayList<>();
    public static final ArrayList<String> summerEffectIcons = new ArrayList<>();
    public static final ArrayList<String> glassesEffectUrls = new ArrayList<>();
    public static final ArrayList<String> glassesEffectIcons = new ArrayList<>();
    public static final ArrayList<String> scenesEffectUrls = new ArrayList<>();
    public static final ArrayList<String> scenesEffectIcons = new ArrayList<>();
    public static final ArrayList<String> frameEffectUrls = new ArrayList<>();
    public static final ArrayList<String> frameEffectIcons = new ArrayList<>();
    public static int newEffectCount;
    public static int summerEffectCount;
    public static int glassesEffectCount;
    public static int scenesEffectCount;
    public static int frameEffectCount;

    private AppConfig() {
    }

    /** True when the device has a connected network. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The base address of the sticker and effect pack server ("http://host:port/path"): the
     * preference "download_server", else the string resource download_server. The packs are files
     * under it (emojis.zip, other.zip, effects/NAME.zip). The address is never derived from the
     * encrypted URL lists: those stay as they are and are not decoded.
     */
    public static String getDownloadServer(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("download_server", context.getString(R.string.download_server));
    }

    /** The address of a pack file on the download server. */
    public static String getPackUrl(Context context, String file) {
        return getDownloadServer(context) + "/" + file;
    }

    /**
     * Reads the pack catalog, stickers.json on the download server, into the lists above. Call it
     * off the main thread: it waits for the server. The catalog is
     * {"new": [{"file", "icon", "name", "extra"}...], "summer"|"glasses"|"scenes"|"frame":
     * [{"file", "icon"}...]}, the files named relative to the server. A list is replaced only
     * when its part of the catalog reads well; an unreachable server changes nothing.
     */
    public static void loadStickerConfig(Context context) {
        Request request;
        try {
            request = new Request.Builder().url(getPackUrl(context, "stickers.json")).build();
        } catch (IllegalArgumentException e) {
            return; // no server is set
        }
        try (Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return;
            }
            JSONObject catalog = new JSONObject(response.body().string());
            newEffectCount = fill(context, catalog.optJSONArray("new"), newEffectUrls, newEffectIcons, newEffectNames, newEffectExtras);
            summerEffectCount = fill(context, catalog.optJSONArray("summer"), summerEffectUrls, summerEffectIcons, null, null);
            glassesEffectCount = fill(context, catalog.optJSONArray("glasses"), glassesEffectUrls, glassesEffectIcons, null, null);
            scenesEffectCount = fill(context, catalog.optJSONArray("scenes"), scenesEffectUrls, scenesEffectIcons, null, null);
            frameEffectCount = fill(context, catalog.optJSONArray("frame"), frameEffectUrls, frameEffectIcons, null, null);
        } catch (IOException | JSONException e) {
            // The server can't be reached or answered something else: the lists stay as they were.
        }
    }

    /** Replaces the lists with the packs' entries once all of them read well; returns the count. */
    private static int fill(Context context, JSONArray packs, List<String> urls, List<String> icons,
            List<String> names, List<String> extras) throws JSONException {
        List<String> newUrls = new ArrayList<>();
        List<String> newIcons = new ArrayList<>();
        List<String> newNames = new ArrayList<>();
        List<String> newExtras = new ArrayList<>();
        for (int i = 0; packs != null && i < packs.length(); i++) {
            JSONObject pack = packs.getJSONObject(i);
            newUrls.add(getPackUrl(context, pack.getString("file")));
            newIcons.add(getPackUrl(context, pack.getString("icon")));
            if (names != null) {
                newNames.add(pack.getString("name"));
                newExtras.add(pack.optString("extra"));
            }
        }
        urls.clear();
        urls.addAll(newUrls);
        icons.clear();
        icons.addAll(newIcons);
        if (names != null) {
            names.clear();
            names.addAll(newNames);
            extras.clear();
            extras.addAll(newExtras);
        }
        return urls.size();
    }
}
