/*
 * Checks two lists: FilterPanel's settings menu, built from slot strings, and
 * WhiteBalanceAdapter's list of white balance values. Both are laid out at a fixed 800×2000 px so
 * that RecyclerView creates a holder for every row, which item() then reads by adapter position.
 * The menu test shows a "_useless" slot disabled and ignoring taps, and which slot states mark a
 * row selected. Because the panel reads the very list it was given, changing that list and calling
 * refresh shows the new state. The white balance test shows known values by their display name,
 * unknown ones by their raw value, the saved preference marked, and a tap moving the mark.
 */
package com.drarivio.iphone.camera.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarivio.iphone.camera.ui.panel.FilterPanel;
import com.senju.ios.camera.iphone.icamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CameraPanelsTest {

    private static void layOut(View view) {
        // There is no window here, so the view is measured and laid out by hand. Without this,
        // findViewHolderForAdapterPosition finds no holders.
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 800, 2000);
    }

    private static TextView item(RecyclerView list, int position, int id) {
        // Fails with a NullPointerException if the row at that position has not been laid out.
        return (TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void settingsMenuShowsSlotStatesAndReportsTapsOnUsableItems() {
        Application app = RuntimeEnvironment.getApplication();
        // Slot 0 is "settings"; positions 1 to 7 are the rows checked below.
        List<String> slots = new ArrayList<>(Arrays.asList("settings", "hdr_useless", "grid_none",
                "touch_on", "timer_0s", "sound_off", "vignette_on", "tilt_line_shift"));
        List<Integer> taps = new ArrayList<>();
        FilterPanel panel = new FilterPanel(app);
        // taps::add records the position of each tap the panel reports.
        panel.setItems(slots, taps::add);
        layOut(panel);
        // The panel's list is its first child.
        RecyclerView list = (RecyclerView) panel.getChildAt(0);

        TextView hdr = item(list, 1, R.id.menu_name);
        assertEquals("HDR", hdr.getText().toString());
        assertFalse(hdr.isEnabled());
        assertFalse("grid_none", item(list, 2, R.id.menu_name).isSelected());
        assertTrue("touch_on", item(list, 3, R.id.menu_name).isSelected());
        assertFalse("timer_0s", item(list, 4, R.id.menu_name).isSelected());
        assertTrue("tilt_line_shift", item(list, 7, R.id.menu_name).isSelected());

        // The tap on the disabled HDR row is not reported; the tap on row 3 is.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals("the useless HDR item takes no tap", List.of(3), taps);

        // The panel holds this same list, so changing slot 1 and calling refresh rebinds it as
        // "hdr_on". A new layout pass applies the change.
        slots.set(1, "hdr_on");
        panel.refresh();
        layOut(panel);
        assertTrue(item(list, 1, R.id.menu_name).isEnabled());
        assertTrue(item(list, 1, R.id.menu_name).isSelected());
        // reset hides the panel as GONE.
        panel.reset();
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void proListNamesValuesMarksTheSavedOneAndSelectsTheTappedOne() {
        Application app = RuntimeEnvironment.getApplication();
        // The saved value is written before the adapter is built and is the one marked in the
        // list.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("preference_white_balance", "daylight").apply();
        List<String> values = Arrays.asList("auto", "daylight", "cloudy-daylight", "vendor-mode");
        List<Integer> picked = new ArrayList<>();
        WhiteBalanceAdapter adapter = new WhiteBalanceAdapter(app, values, picked::add);
        // "vendor-mode" has no display name, so its row shows the raw value.
        assertFalse("unknown values are not in the name map", adapter.nameMap.containsKey("vendor-mode"));
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        layOut(list);

        // "cloudy-daylight" is shown by its display name "Cloudy".
        assertEquals("Cloudy", item(list, 2, R.id.option_name).getText().toString());
        assertEquals("vendor-mode", item(list, 3, R.id.option_name).getText().toString());
        assertTrue("saved value", item(list, 1, R.id.option_name).isSelected());
        assertFalse(item(list, 0, R.id.option_name).isSelected());

        // Tapping row 2 reports 2. After a new layout pass the mark has moved from row 1 to row 2.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        layOut(list);
        assertEquals(List.of(2), picked);
        assertTrue(item(list, 2, R.id.option_name).isSelected());
        assertFalse(item(list, 1, R.id.option_name).isSelected());
    }
}
