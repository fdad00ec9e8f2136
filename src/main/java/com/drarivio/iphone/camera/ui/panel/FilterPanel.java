package com.drarivio.iphone.camera.ui.panel;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.drarivio.iphone.camera.ui.adapter.SettingsAdapter;

import java.util.List;

/**
 * The camera screen's settings menu (the "more" panel): a grid of the menu items whose states the
 * camera screen keeps in its settings slots. The screen writes a slot and calls
 * {@link #refresh()}; a tap on an item goes to its {@link MenuClickListener}.
 */
public class FilterPanel extends LinearLayout {
    /** Items per row. */
    static final int COLUMNS = 4;

    public interface MenuClickListener {
        /** {@code menuId} is the item's slot: 0 settings, 1 HDR, 2 grid ... 12 night. */
        void onMenuItemClick(int menuId);
    }

    public SettingsAdapter settingsAdapter;
    private final RecyclerView menuList;

    public FilterPanel(Context context) {
        this(context, null);
    }

    public FilterPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        menuList = new RecyclerView(context);
        menuList.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        addView(menuList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the items of {@code slots}; taps go to {@code listener}. */
    public void setItems(List<String> slots, MenuClickListener listener) {
        settingsAdapter = new SettingsAdapter(getContext(), slots, listener);
        menuList.setAdapter(settingsAdapter);
    }

    /** Shows the slots' current states. */
    public void refresh() {
        if (settingsAdapter != null) {
            settingsAdapter.refresh();
        }
    }

    /** Back to the first row, out of sight. */
    public void reset() {
        menuList.scrollToPosition(0);
        hide();
    }

    public void hide() {
        setVisibility(GONE);
    }
}
