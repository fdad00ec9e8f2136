/*
 * Shows a horizontal list of photo filters in a RecyclerView. loadFilters builds filterList from
 * the constructor's list, then appends each downloadable group whose preference flag is 1, and
 * records where each group starts so getGroupStart can report it. onBindViewHolder draws each
 * row's thumbnail, name, badge and favorite mark, and installs click and long-click handlers. A
 * click may first be diverted to a subscription broadcast or a rating dialog; otherwise it moves
 * the highlighted position and reports the choice to the FilterChangeListener. A long click
 * toggles a filter in the static favorite lists: it inserts the type again at index 2 of
 * filterList or removes it, then shifts selectedPosition so the same row stays highlighted.
 */
package com.drarivio.iphone.camera.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelin.imageeditlibrary.editimage.FilterShop.FilterShop;
import com.drarivio.iphone.camera.filter.helper.FilterHelper;
import com.drarivio.iphone.camera.filter.helper.FilterType;
import com.ioscamera.common.analytics.RateDialogHelper;
import com.senju.ios.camera.iphone.icamera.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Uses a single view type: every row, the store entry included, is a FilterViewHolder.
 */
public final class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Favorite filter names, static so every adapter instance shares them. Bind tests membership
     * here to show the favorite mark, and this list's size also offsets the index used for
     * image-filter thumbnails.
     */
    public static ArrayList<String> favoriteNames = new ArrayList<>();
    /**
     * Runs parallel to favoriteNames but is keyed by FilterType.toString(). A long click adds or
     * removes an entry here alongside the name.
     */
    public static ArrayList<String> favoriteKeys = new ArrayList<>();
    /**
     * Count of favorites, incremented on each add and decremented on each remove. It is kept
     * separately from the two list sizes.
     */
    public static int favoriteCount = 0;

    /**
     * Set to true whenever a favorite is added and never cleared in this class, so code holding
     * the adapter can read and reset it.
     */
    public boolean favoritesChanged;

    /**
     * Names of the downloaded group filters from FilterShop. They are appended group by group in
     * the same order the groups go into filterList, and getFilterName reads them.
     */
    private List<String> filterNames;
    /**
     * Thumbnail file paths, built alongside filterNames in the same group order. Bind indexes this
     * list for image filters.
     */
    private ArrayList<String> filterImagePaths;
    /**
     * Each group's start index in filterList, captured as filterList.size() just before that group
     * is appended. loadFilters does not reset these fields, so a group that is not loaded keeps
     * its earlier value, or 0 if it was never loaded.
     */
    private int outsideRStart;
    private int blackWhiteStart;
    private int lifeStart;
    private int portraitBStart;
    private int portraitMStart;
    private int seasideAStart;
    private int foodieAStart;
    private int stillLifeCStart;
    private int architectureMStart;
    private int outsideVStart;
    private int seasonStart;
    /**
     * callback
     */
    FilterChangeListener changeListener;
    /**
     * shown filters
     */
    public List<FilterType> filterList;
    /**
     * filter init
     */
    private List<FilterType> initialFilters;
    /**
     * position
     */
    int selectedPosition = 1;
    /**
     * context
     */
    Context context;

    /**
     * Keeps a reference to filters, not a copy, and each loadFilters call starts again from that
     * list's current contents.
     */
    public FilterAdapter(Context c, List<FilterType> filters) {
        // init
        initialFilters = filters;
        context = c;
        // context has to be assigned first, because loadFilters reads shared preferences and the
        // files directory through it.
        loadFilters();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // init
        View view = LayoutInflater.from(context).inflate(R.layout.filter_item_layout, parent, false);
        // Child views are looked up once per holder. Bind then checks each one for null before
        // using it.
        FilterViewHolder vh = new FilterViewHolder(view);
        vh.thumbImage = (ImageView) view.findViewById(R.id.filter_thumb_image);
        vh.nameView = (TextView) view.findViewById(R.id.filter_thumb_name);
        vh.rootView = (FrameLayout) view.findViewById(R.id.filter_root);
        vh.primeIcon = (ImageView) view.findViewById(R.id.prime_icon);
        vh.favoriteIcon = (ImageView) view.findViewById(R.id.favorite_icon);
        return vh;
    }

    /**
     * Every bind sets the visibility of both the badge and the favorite mark in every branch, so a
     * recycled row never keeps the previous row's icons.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {
        // vars
        final FilterViewHolder holder = (FilterViewHolder) vh;
        // The row's type comes straight from filterList, so positions shift whenever a favorite is
        // inserted at index 2 or removed.
        final FilterType type = filterList.get(position);

        // The store entry shows only an image. Its name is set INVISIBLE, which keeps its space,
        // while the badge and the favorite mark are set GONE.
        if (type == FilterType.STORE) {
            if (holder.thumbImage != null) {
                // When is_remove_ad or is_prime_month is true, the plain store icon is used.
                // Otherwise the alternate icon appears only while is_the_user_show_prime_view is
                // true.
                if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_remove_ad", false)
                        || PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_prime_month", false)) {
                    holder.thumbImage.setImageResource(R.drawable.filter_store);
                } else {
                    if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_the_user_show_prime_view", false)) {
                        holder.thumbImage.setImageResource(R.drawable.ic_filter_store_prime);
                    } else {
                        holder.thumbImage.setImageResource(R.drawable.filter_store);
                    }
                }
            }

            // name
            if (holder.nameView != null) {
                holder.nameView.setVisibility(View.INVISIBLE);
            }
            if (holder.primeIcon != null) {
                holder.primeIcon.setVisibility(View.GONE);
            }
            if (holder.favoriteIcon != null) {
                holder.favoriteIcon.setVisibility(View.GONE);
            }
        } else {
            // prime icon
            if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_remove_ad", false)
                    || PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_prime_month", false)) {
                // With either of those two flags set, no row shows the badge. Otherwise the badge
                // shows only for the ten names listed below, and only while
                // is_the_user_show_prime_view is true.
                if (holder.primeIcon != null) {
                    holder.primeIcon.setVisibility(View.GONE);
                }
            } else {

                // prime tag
                if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_the_user_show_prime_view", false)) {
                    // filter name
                    String name = FilterHelper.getName(type);

                    // show filter prime tags
                    if (name.equals("Nostalgia") || name.equals("Pink") || name.equals("Oslo") || name.equals("Rococo")
                            || name.equals("Rise") || name.equals("Rosy") || name.equals("Romance") || name.equals("Skin Whiten")
                            || name.equals("Sweets") || name.equals("Sakura")) {
                        if (holder.primeIcon != null) {
                            holder.primeIcon.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (holder.primeIcon != null) {
                            holder.primeIcon.setVisibility(View.GONE);
                        }
                    }

                } else {
                    if (holder.primeIcon != null) {
                        holder.primeIcon.setVisibility(View.GONE);
                    }
                }
            }

            // favorite
            if (favoriteNames.size() > 0) {
                // Filter name
                String name = FilterHelper.getName(type);
                // Membership is checked by display name, so any two types that share a name both
                // show the mark.
                if (favoriteNames.contains(name)) {
                    // icon
                    if (holder.favoriteIcon != null) {
                        holder.favoriteIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (holder.favoriteIcon != null) {
                        holder.favoriteIcon.setVisibility(View.GONE);
                    }
                }
            } else {
                if (holder.favoriteIcon != null) {
                    holder.favoriteIcon.setVisibility(View.GONE);
                }
            }

            // Any exception while loading the thumbnail is swallowed, such as an index outside
            // filterImagePaths or a failed decode, so the row still gets its name and color.
            try {
                // thumbnail
                if (holder.thumbImage != null) {
                    if (FilterHelper.isImageFilter(type)) {
                        // The path index is position minus 95 minus the number of favorites. For
                        // example, position 100 with 2 favorites reads entry 3 of
                        // filterImagePaths.
                        holder.thumbImage.setImageBitmap(BitmapFactory.decodeFile(filterImagePaths.get(position - 95 - favoriteNames.size())));
                    } else {
                        holder.thumbImage.setImageBitmap(FilterHelper.getThumbnail(context, type));
                    }
                }
            } catch (Exception e) {
            }

            // name
            if (holder.nameView != null) {
                holder.nameView.setVisibility(View.VISIBLE);
                holder.nameView.setText(FilterHelper.getName(type));
            }
            // The selected row's name is drawn in primary_color and every other row's name in
            // white.
            if (position == selectedPosition) {
                if (holder.nameView != null) {
                    holder.nameView.setTextColor(context.getResources().getColor(R.color.primary_color));
                }
            } else {
                if (holder.nameView != null) {
                    holder.nameView.setTextColor(Color.WHITE);
                }
            }
        }

        // on click
        if (holder.rootView != null) {
            // The listeners are recreated on every bind and capture this bind's position and type.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // prime filter
                    if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_remove_ad", false)
                            && !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_prime_month", false)) {
                        // Only users with neither flag reach the checks below; with either flag
                        // set, a click goes straight to selection.
                        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_the_user_show_prime_view", false)) {
                            // filter name
                            String name = FilterHelper.getName(type);

                            // While the subscription-view flag is on, clicking one of these ten
                            // filters only sends a local show_prime_view broadcast and returns,
                            // leaving the selection unchanged.
                            if (name.equals("Nostalgia") || name.equals("Pink") || name.equals("Oslo") || name.equals("Rococo")
                                    || name.equals("Rise") || name.equals("Rosy") || name.equals("Romance") || name.equals("Skin Whiten")
                                    || name.equals("Sweets") || name.equals("Sakura")) {
                                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("show_prime_view"));
                                return;
                            } else {

                                // Store and Original skip the rating check.
                                // prime_is_need_to_show_rate_dialog defaults to true, so the check
                                // runs unless that key was stored as false.
                                if (!name.equals("Store") && !name.equals("Original")) {
                                    if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("prime_is_need_to_show_rate_dialog", true)) {

                                        // The first qualifying click shows the rating dialog,
                                        // stores prime_first_show_mix_rate_dialog and the current
                                        // time, and returns without selecting the filter.
                                        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("prime_first_show_mix_rate_dialog", false)) {
                                            RateDialogHelper.show(context, true);
                                            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("prime_first_show_mix_rate_dialog", true).apply();
                                            PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("show_prime_rate_dialog_time", System.currentTimeMillis()).apply();
                                            return;
                                        } else {

                                            // rateCount is a static field on RateDialogHelper, so
                                            // it counts clicks across all adapters and rows until
                                            // it is reset.
                                            RateDialogHelper.rateCount++;

                                            if (RateDialogHelper.rateCount == 5) {
                                                // Elapsed time is measured in seconds. On the fifth
                                                // later click the dialog returns only if more than
                                                // 600 seconds have passed since it was last shown.
                                                // At 700 s it is shown and the click ends there; at
                                                // 300 s the count resets and the click selects
                                                // normally.
                                                if (((System.currentTimeMillis() - PreferenceManager.getDefaultSharedPreferences(context).getLong("show_prime_rate_dialog_time", 0)) / 1000) > 600) {
                                                    // count to 0
                                                    RateDialogHelper.rateCount = 0;

                                                    RateDialogHelper.show(context, true);
                                                    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("prime_other_show_mix_rate_dialog", true).apply();
                                                    PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("show_prime_rate_dialog_time", System.currentTimeMillis()).apply();
                                                    return;
                                                } else {
                                                    // Resetting here means five more clicks are needed
                                                    // before the time is checked again.
                                                    RateDialogHelper.rateCount = 0;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // filter name
                            String name = FilterHelper.getName(type);

                            // Runs the same rating-dialog sequence when the subscription-view flag
                            // is off. No filter is withheld behind the badge here, so every filter
                            // except Store and Original counts.
                            if (!name.equals("Store") && !name.equals("Original")) {
                                if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("prime_is_need_to_show_rate_dialog", true)) {

                                    if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("prime_first_show_mix_rate_dialog", false)) {
                                        RateDialogHelper.show(context, true);
                                        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("prime_first_show_mix_rate_dialog", true).apply();
                                        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("show_prime_rate_dialog_time", System.currentTimeMillis()).apply();
                                        return;
                                    } else {

                                        RateDialogHelper.rateCount++;

                                        if (RateDialogHelper.rateCount == 5) {
                                            if (((System.currentTimeMillis() - PreferenceManager.getDefaultSharedPreferences(context).getLong("show_prime_rate_dialog_time", 0)) / 1000) > 600) {
                                                // count to 0
                                                RateDialogHelper.rateCount = 0;

                                                RateDialogHelper.show(context, true);
                                                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("prime_other_show_mix_rate_dialog", true).apply();
                                                PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("show_prime_rate_dialog_time", System.currentTimeMillis()).apply();
                                                return;
                                            } else {
                                                RateDialogHelper.rateCount = 0;
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }

                    // position
                    if (position != 0) {
                        // Position 0 is never highlighted, but the listener below is still told
                        // about that click.
                        selectedPosition = position;
                        // Redraws every row, so both the previously highlighted name and the new
                        // one are recolored.
                        notifyDataSetChanged();
                    }

                    // callback
                    if (changeListener != null) {
                        // Both callbacks receive the same bound position. onFilterChanged also
                        // receives the type currently at that index of filterList.
                        changeListener.onFilterChanged(position, filterList.get(position));
                        changeListener.onFilterSelected(position);
                    }
                }
            });
            // long click
            holder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                // The long click toggles the filter as a favorite. It always returns true, which
                // consumes the press so no click follows it.
                @Override
                public boolean onLongClick(View v) {
                    // special
                    if (type == FilterType.STORE
                            || FilterHelper.getName(type).equals("Original")
                            || FilterHelper.isImageFilter(type)) {
                        // Store, Original and image filters cannot become favorites; returning
                        // true still consumes the press.
                        return true;
                    }

                    // name
                    String name = FilterHelper.getName(type);

                    // check
                    if (favoriteNames.size() > 0) {
                        // An empty favorites list goes straight to the add steps in the outer else
                        // branch.
                        if (favoriteNames.contains(name)) {
                            // remove
                            int removedIndex = -1;
                            // Scans filterList from index 0, removes the first entry whose name
                            // matches, and records that index for the selection adjustment below.
                            for (int i = 0; i < filterList.size(); i++) {
                                if (FilterHelper.getName(filterList.get(i)).equals(name)) {
                                    filterList.remove(i);
                                    removedIndex = i;
                                    break;
                                }
                            }

                            // Both lists are updated by value, each dropping its first matching
                            // name or key.
                            favoriteNames.remove(name);
                            favoriteKeys.remove(type.toString());

                            // filter position
                            if (selectedPosition > 1 && removedIndex >= 0 && removedIndex < selectedPosition) {
                                // Keeps the highlight on the same filter. For example, with
                                // selection 5 and the entry removed at index 2, the selection
                                // becomes 4. A removal after the selection, or a selection of 0 or
                                // 1, leaves it unchanged.
                                selectedPosition = selectedPosition - 1;
                            }

                            // count
                            favoriteCount = favoriteCount - 1;

                            // icon
                            if (holder.favoriteIcon != null) {
                                holder.favoriteIcon.setVisibility(View.GONE);
                            }

                            // refresh
                            notifyDataSetChanged();

                        } else {
                            // add
                            filterList.add(2, type);

                            // The type was just inserted at index 2, so every row from index 2
                            // onward moves down by one. The name and key are appended to the end
                            // of the static lists.
                            favoriteNames.add(name);
                            favoriteKeys.add(type.toString());

                            // filter position
                            if (selectedPosition > 1) {
                                // A selection at index 2 or beyond moves with its filter, for
                                // example from 4 to 5. Positions 0 and 1 sit before the insert
                                // point and stay where they are.
                                selectedPosition = selectedPosition + 1;
                            }

                            // count
                            favoriteCount = favoriteCount + 1;

                            // icon
                            if (holder.favoriteIcon != null) {
                                holder.favoriteIcon.setVisibility(View.VISIBLE);
                            }

                            // Flags that favorites grew, then sends
                            // show_goto_filter_first_item_layout through LocalBroadcastManager,
                            // which delivers only within the app.
                            favoritesChanged = true;
                            // Sent before the refresh below, so receivers get it while the list
                            // still shows the old rows.
                            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("show_goto_filter_first_item_layout"));

                            // refresh
                            notifyDataSetChanged();

                            // Records an analytics event through MobclickAgent, with the filter
                            // name as its value.
                            MobclickAgent.onEvent(context, "main_click_filter_collect_para", name);
                        }
                    } else {
                        // add
                        filterList.add(2, type);

                        // The same add steps as the branch above, taken when there are no
                        // favorites yet.
                        favoriteNames.add(name);
                        favoriteKeys.add(type.toString());

                        // filter position
                        if (selectedPosition > 1) {
                            selectedPosition = selectedPosition + 1;
                        }

                        // count
                        favoriteCount = favoriteCount + 1;

                        // icon
                        if (holder.favoriteIcon != null) {
                            holder.favoriteIcon.setVisibility(View.VISIBLE);
                        }

                        favoritesChanged = true;

                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("show_goto_filter_first_item_layout"));

                        // refresh
                        notifyDataSetChanged();

                        MobclickAgent.onEvent(context, "main_click_filter_collect_para", name);
                    }
                    return true;
                }
            });
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // A null filterList counts as empty; the constructor normally creates the list through
        // loadFilters.
        return filterList == null ? 0 : filterList.size();
    }

    /**
     * setter
     */
    public void setOnFilterChangeListener(FilterChangeListener listener) {
        this.changeListener = listener;
    }

    /**
     * Sets the highlighted position directly, with no bounds check, and redraws every row.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * reload
     */
    public void loadFilters() {
        // Any exception during loading is swallowed, so filterList and the name and path lists can
        // be left partly built.
        try {
            // fetch
            if (filterList == null) {
                // An existing list is cleared and refilled rather than replaced, so any reference
                // already holding filterList sees the reload.
                filterList = new ArrayList<>();
            } else {
                filterList.clear();
            }
            // init filter
            filterList.addAll(initialFilters);
            // menu type
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            // Each group is loaded only when its preference integer is exactly 1. A missing key
            // reads as 0, so that group is skipped.
            int menu1 = sharedPreferences.getInt("outside_r", 0);
            int menu2 = sharedPreferences.getInt("blackwhite", 0);
            int menu3 = sharedPreferences.getInt("life", 0);
            int menu4 = sharedPreferences.getInt("portrait_b", 0);
            int menu5 = sharedPreferences.getInt("portrait_m", 0);
            int menu6 = sharedPreferences.getInt("seaside_a", 0);
            int menu7 = sharedPreferences.getInt("foodie_a", 0);
            int menu8 = sharedPreferences.getInt("stilllife_c", 0);
            int menu9 = sharedPreferences.getInt("architecture_m", 0);
            int menu10 = sharedPreferences.getInt("outside_v", 0);
            int menu11 = sharedPreferences.getInt("season", 0);
            // list
            ArrayList<FilterType> filters1 = menu1 == 1 ? FilterHelper.getFilters("outside_r") : null;
            ArrayList<FilterType> filters2 = menu2 == 1 ? FilterHelper.getFilters("blackwhite") : null;
            ArrayList<FilterType> filters3 = menu3 == 1 ? FilterHelper.getFilters("life") : null;
            ArrayList<FilterType> filters4 = menu4 == 1 ? FilterHelper.getFilters("portrait_b") : null;
            ArrayList<FilterType> filters5 = menu5 == 1 ? FilterHelper.getFilters("portrait_m") : null;
            ArrayList<FilterType> filters6 = menu6 == 1 ? FilterHelper.getFilters("seaside_a") : null;
            ArrayList<FilterType> filters7 = menu7 == 1 ? FilterHelper.getFilters("foodie_a") : null;
            ArrayList<FilterType> filters8 = menu8 == 1 ? FilterHelper.getFilters("stilllife_c") : null;
            ArrayList<FilterType> filters9 = menu9 == 1 ? FilterHelper.getFilters("architecture_m") : null;
            ArrayList<FilterType> filters10 = menu10 == 1 ? FilterHelper.getFilters("outside_v") : null;
            ArrayList<FilterType> filters11 = menu11 == 1 ? FilterHelper.getFilters("season") : null;

            // Groups are appended in a fixed order after the initial filters. For example, with 20
            // initial filters and a 12-filter outside_r group, outsideRStart is 20 and the next
            // loaded group starts at 32.
            if (filters1 != null) {
                outsideRStart = filterList.size();
                filterList.addAll(filters1);
            }
            if (filters2 != null) {
                blackWhiteStart = filterList.size();
                filterList.addAll(filters2);
            }
            if (filters3 != null) {
                lifeStart = filterList.size();
                filterList.addAll(filters3);
            }
            if (filters4 != null) {
                portraitBStart = filterList.size();
                filterList.addAll(filters4);
            }
            if (filters5 != null) {
                portraitMStart = filterList.size();
                filterList.addAll(filters5);
            }
            if (filters6 != null) {
                seasideAStart = filterList.size();
                filterList.addAll(filters6);
            }
            if (filters7 != null) {
                foodieAStart = filterList.size();
                filterList.addAll(filters7);
            }
            if (filters8 != null) {
                stillLifeCStart = filterList.size();
                filterList.addAll(filters8);
            }
            if (filters9 != null) {
                architectureMStart = filterList.size();
                filterList.addAll(filters9);
            }
            if (filters10 != null) {
                outsideVStart = filterList.size();
                filterList.addAll(filters10);
            }
            if (filters11 != null) {
                seasonStart = filterList.size();
                filterList.addAll(filters11);
            }

            // list
            filterNames = new ArrayList<>();
            // These two parallel lists hold only the downloaded groups, not the initial filters or
            // favorites, so their indices differ from adapter positions.
            filterImagePaths = new ArrayList<>();

            // init files dir
            File filesDir = context.getFilesDir();

            String[] filtersName1 = null;
            String[] filterPath1 = null;
            String[] filtersName2 = null;
            String[] filterPath2 = null;
            String[] filtersName3 = null;
            String[] filterPath3 = null;
            String[] filtersName4 = null;
            String[] filterPath4 = null;
            String[] filtersName5 = null;
            String[] filterPath5 = null;
            String[] filtersName6 = null;
            String[] filterPath6 = null;
            String[] filtersName7 = null;
            String[] filterPath7 = null;
            String[] filtersName8 = null;
            String[] filterPath8 = null;
            String[] filtersName9 = null;
            String[] filterPath9 = null;
            String[] filtersName10 = null;
            String[] filterPath10 = null;
            String[] filtersName11 = null;
            String[] filterPath11 = null;
            // For each enabled group, FilterShop reads that group's names and image paths under
            // the app's files directory.
            if (menu1 == 1) {
                filtersName1 = FilterShop.getFilterNames(filesDir.getAbsolutePath(), "outside_r");
                filterPath1 = FilterShop.getFilterImagePaths(filesDir.getAbsolutePath(), "outside_r");
            }
            if (menu2 == 1) {
                filtersName2 = FilterShop.getFilterNames(filesDir.getAbsolutePath(), "blackwhite");
                filterPath2 = FilterShop.getFilterImagePaths(filesDir.getAbsolutePath(), "blackwhite");
            }
            if (menu3 == 1) {
                filtersName3 = FilterShop.getFilterNames(filesDir.getAbsolutePath(), "life");
                filterPath3 = FilterShop.getFilterImagePaths(filesDir.getAbsolutePath(), "life");
            }
            if (menu4 == 1) {
                filtersName4 = FilterShop.getFilterNames(filesDir.getAbsolutePath(), "portrait_b");
                filterPath4 = FilterShop.getFilterImagePaths(filesDir.getAbsolutePath(), "portrait_b");
            }
            if (menu5 == 1) {
                filtersName5 = FilterShop.getFilterNames(filesDir.getAbsolutePath(), "portrait_m");
                filterPath5 = FilterShop.getFilterImagePaths(filesDir.getAbsolutePath(), "portrait_m");
            }
            if (menu6 == 1) {
                filtersName6 = FilterShop.getFilterNames(filesDir.getAbsolutePath(), "seaside_a");
                filterPath6 = FilterShop.getFilterImagePaths(filesDir.getAbsolutePath(), "seaside_a");
            }
            if (menu7 == 1) {
                filtersName7 = FilterShop.getFilterNames(filesDir.getAbsolutePath(), "foodie_a");
                filterPath7 = FilterShop.getFilterImagePaths(filesDir.getAbsolutePath(), "foodie_a");
            }
            if (menu8 == 1) {
                filtersName8 = FilterShop.getFilterNames(filesDir.getAbsolutePath(), "stilllife_c");
                filterPath8 = FilterShop.getFilterImagePaths(filesDir.getAbsolutePath(), "stilllife_c");
            }
            if (menu9 == 1) {
                filtersName9 = FilterShop.getFilterNames(filesDir.getAbsolutePath(), "architecture_m");
                filterPath9 = FilterShop.getFilterImagePaths(filesDir.getAbsolutePath(), "architecture_m");
            }
            if (menu10 == 1) {
                filtersName10 = FilterShop.getFilterNames(filesDir.getAbsolutePath(), "outside_v");
                filterPath10 = FilterShop.getFilterImagePaths(filesDir.getAbsolutePath(), "outside_v");
            }
            if (menu11 == 1) {
                filtersName11 = FilterShop.getFilterNames(filesDir.getAbsolutePath(), "season");
                filterPath11 = FilterShop.getFilterImagePaths(filesDir.getAbsolutePath(), "season");
            }

            // Each group's names and paths are appended together, in the same group order used for
            // filterList.
            if (filtersName1 != null) {
                Collections.addAll(filterNames, filtersName1);
                Collections.addAll(filterImagePaths, filterPath1);
            }

            if (filtersName2 != null) {
                Collections.addAll(filterNames, filtersName2);
                Collections.addAll(filterImagePaths, filterPath2);
            }

            if (filtersName3 != null) {
                Collections.addAll(filterNames, filtersName3);
                Collections.addAll(filterImagePaths, filterPath3);
            }

            if (filtersName4 != null) {
                Collections.addAll(filterNames, filtersName4);
                Collections.addAll(filterImagePaths, filterPath4);
            }

            if (filtersName5 != null) {
                Collections.addAll(filterNames, filtersName5);
                Collections.addAll(filterImagePaths, filterPath5);
            }
            if (filtersName6 != null) {
                Collections.addAll(filterNames, filtersName6);
                Collections.addAll(filterImagePaths, filterPath6);
            }
            if (filtersName7 != null) {
                Collections.addAll(filterNames, filtersName7);
                Collections.addAll(filterImagePaths, filterPath7);
            }
            if (filtersName8 != null) {
                Collections.addAll(filterNames, filtersName8);
                Collections.addAll(filterImagePaths, filterPath8);
            }
            if (filtersName9 != null) {
                Collections.addAll(filterNames, filtersName9);
                Collections.addAll(filterImagePaths, filterPath9);
            }
            if (filtersName10 != null) {
                Collections.addAll(filterNames, filtersName10);
                Collections.addAll(filterImagePaths, filterPath10);
            }
            if (filtersName11 != null) {
                Collections.addAll(filterNames, filtersName11);
                Collections.addAll(filterImagePaths, filterPath11);
            }

            int fileListLength = filterNames.size();
            int filePathListLength = filterImagePaths.size();
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Returns the start index that loadFilters recorded for a known group id, and 0 for any other
     * id. A null id also gives 0, because each literal is the receiver of equals.
     */
    public int getGroupStart(String id) {
        // start
        if ("outside_r".equals(id)) {
            return outsideRStart;
        }
        if ("blackwhite".equals(id)) {
            return blackWhiteStart;
        }
        if ("life".equals(id)) {
            return lifeStart;
        }
        if ("portrait_b".equals(id)) {
            return portraitBStart;
        }
        if ("portrait_m".equals(id)) {
            return portraitMStart;
        }
        if ("seaside_a".equals(id)) {
            return seasideAStart;
        }
        if ("foodie_a".equals(id)) {
            return foodieAStart;
        }
        if ("stilllife_c".equals(id)) {
            return stillLifeCStart;
        }
        if ("architecture_m".equals(id)) {
            return architectureMStart;
        }
        if ("outside_v".equals(id)) {
            return outsideVStart;
        }
        if ("season".equals(id)) {
            return seasonStart;
        }
        return 0;
    }

    /**
     * Returns a fallback instead of throwing, so callers always get a string.
     */
    public String getFilterName(int position) {
        try {
            // The position is an index into filterNames: the callers take the built-in filters
            // and the favorites off the adapter position. Any failed lookup,
            // including a negative index, falls back to the first loaded name, or to an empty
            // string when none are loaded.
            return filterNames.get(position);
        } catch (Exception e) {
            if (filterNames.size() > 0) {
                return filterNames.get(0);
            } else {
                return "";
            }
        }
    }

    /**
     * Unlike getFilterName, this does not catch anything, so an out-of-range location throws.
     */
    public FilterType getFilterType(int location) {
        return filterList.get(location);
    }

    /**
     * ClassViewHolder
     *
     */
    final class FilterViewHolder extends RecyclerView.ViewHolder {
        /**
         * onCreateViewHolder fills these fields, and any of them is null when the inflated layout
         * has no view with that id.
         */
        ImageView thumbImage;
        TextView nameView;
        FrameLayout rootView;
        ImageView primeIcon;
        ImageView favoriteIcon;

        /**
         * construct
         */
        public FilterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * ClassFilterChangeListener
     *
     */
    public interface FilterChangeListener {

        /**
         * Called on every click that gets past the purchase and rating checks, with the clicked
         * position and the type at that position.
         */
        void onFilterChanged(int i, FilterType filterType);

        /**
         * Called right after onFilterChanged, with the same position.
         */
        void onFilterSelected(int i);

    }

}
