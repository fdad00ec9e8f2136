/*
 * Shows the store's filter groups in a list whose action label reflects each group's state:
 * downloading, downloaded or not yet fetched. A tap on a group that is not downloaded fetches its
 * zip with OkGo into the cache, unpacks it into the app's files and marks the group's preference
 * as 1. A tap on a downloaded group records it in m, sets the result and finishes. Whether the
 * store was opened from the home page comes from a preference that is read and cleared at the
 * first start and kept in the saved state afterwards. The download callbacks share the downloading
 * set and the adapter with the list.
 */
package com.brinelin.imageeditlibrary.editimage.FilterShop;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.ZipUtils;
import com.brinelin.imageeditlibrary.R;
import com.drarivio.iphone.camera.util.AppConfig;
import com.ioscamera.common.dialogs.DialogHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.HashSet;

/**
 * The filter store. Each group is downloaded once from the download server (filters/<group>.zip,
 * unpacked into the app's files; its preference is then 1, which adds it to the filter strip).
 * Tapping a downloaded group chooses it: the result is 1 with the group under "apply_filter", and
 * the group is kept in {@link #m} for a camera opened from the home page.
 */
public class FilterCamShopActivity extends Activity {
    /** The group chosen last; the camera opens its filter when started from the home page. */
    public static String m = "";

    /**
     * Holds the groups whose request is in flight. The row label reads it, and it stops a second
     * tap from starting a duplicate download. Both callbacks remove the group again.
     */
    final HashSet<String> downloading = new HashSet<>();
    /**
     * Kept in a field so the download callbacks can refresh the rows after the state of a group
     * changes.
     */
    BaseAdapter adapter;
    /** Opened from the home page (which sets mix_open_filter_store; read and cleared at start). */
    boolean fromHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_shop);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // After a recreation the saved state has to win, because the preference was already
        // cleared to false at the first start. Reading the preference again would lose the flag.
        fromHome = savedInstanceState != null
                ? savedInstanceState.getBoolean("mix_open_filter_store", false)
                : prefs.getBoolean("mix_open_filter_store", false);
        // Cleared at once, so a later opening of the store from anywhere else does not count as
        // coming from the home page.
        prefs.edit().putBoolean("mix_open_filter_store", false).apply();
        findViewById(R.id.shop_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Indexed by the same position as FilterShop.GROUPS, so the array needs at least as many
        // entries as there are groups.
        final String[] names = getResources().getStringArray(R.array.filter_shop_group_names);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return FilterShop.GROUPS.length;
            }

            @Override
            public Object getItem(int position) {
                return FilterShop.GROUPS[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView != null ? convertView
                        : getLayoutInflater().inflate(R.layout.filter_shop_item, parent, false);
                // The label checks in a set order: a group in flight shows downloading even if
                // older files exist, then a downloaded group shows use, and any other group shows
                // download.
                String group = FilterShop.GROUPS[position];
                ((TextView) view.findViewById(R.id.shop_group_name)).setText(names[position]);
                ((TextView) view.findViewById(R.id.shop_group_action)).setText(downloading.contains(group)
                        ? R.string.filter_shop_downloading
                        : isDownloaded(group) ? R.string.filter_shop_use : R.string.filter_shop_download);
                return view;
            }
        };
        ListView list = (ListView) findViewById(R.id.shop_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String group = FilterShop.GROUPS[position];
                // A tap on a group that is still downloading falls through both branches and does
                // nothing.
                if (isDownloaded(group)) {
                    choose(group);
                } else if (!downloading.contains(group)) {
                    download(group);
                }
            }
        });
    }

    boolean isDownloaded(String group) {
        // Both conditions must hold. If the preference is 1 but the lut folder is missing or
        // empty, the group counts as not downloaded, so the store offers the download again.
        return PreferenceManager.getDefaultSharedPreferences(this).getInt(group, 0) == 1
                && FilterShop.getFilterNames(getFilesDir().getAbsolutePath(), group) != null;
    }

    void choose(String group) {
        // Set before finishing, so the value is already in place when the home page starts the
        // camera.
        m = group;
        // Opened from the home page: the home page starts the camera, which opens this group.
        if (fromHome) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("mix_finish_homepage_activity"));
        }
        // The result code is the literal 1, not RESULT_OK, so the caller has to compare against 1.
        setResult(1, new Intent().putExtra("apply_filter", group));
        finish();
    }

    void download(final String group) {
        // Marked before the request starts, so the refresh on the next line already shows the
        // downloading label.
        downloading.add(group);
        adapter.notifyDataSetChanged();
        // The request is tagged with this activity so that onDestroy can cancel it by tag. The zip
        // goes into the cache folder as <group>.zip and is unpacked into filter_shop, where
        // FilterShop looks for the group's folders.
        OkGo.<File>get(AppConfig.getPackUrl(this, "filters/" + group + ".zip")).tag(this)
                .execute(new FileCallback(getCacheDir().getAbsolutePath(), group + ".zip") {
                    @Override
                    public void onSuccess(Response<File> response) {
                        // Removed before the refresh at the end of the callback, so the row
                        // switches to use or download.
                        downloading.remove(group);
                        try {
                            // The zip's entries sit under the group's folder name.
                            ZipUtils.unzipFile(response.body().getAbsolutePath(),
                                    new File(getFilesDir(), "filter_shop").getAbsolutePath());
                            // Runs only when unzipFile did not throw. On an exception the
                            // preference stays unset and the group still counts as not downloaded.
                            PreferenceManager.getDefaultSharedPreferences(FilterCamShopActivity.this).edit()
                                    .putInt(group, 1).apply();
                        } catch (Exception e) {
                            DialogHelper.makeText(FilterCamShopActivity.this, R.string.filter_shop_failed).show();
                        }
                        // The zip in the cache is deleted whether or not the unpacking succeeded.
                        response.body().delete();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<File> response) {
                        // On a failed request the group is freed for another tap, and the row goes
                        // back to the download label.
                        downloading.remove(group);
                        DialogHelper.makeText(FilterCamShopActivity.this, R.string.filter_shop_failed).show();
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved here because the preference that first carried the flag was cleared in onCreate.
        outState.putBoolean("mix_open_filter_store", fromHome);
    }

    @Override
    protected void onDestroy() {
        // Cancels any download still tagged with this activity before it goes away.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
