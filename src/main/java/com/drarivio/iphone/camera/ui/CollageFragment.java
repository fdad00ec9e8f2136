/*
 * Builds the collage chooser's view, wires its nine buttons to one click handler, and turns each
 * tap into a call on the hosting MainActivity. The none button and the two ratio buttons go
 * straight to the activity; a layout button first repaints the icons so only it looks selected,
 * then passes its layout name on.
 */
package com.drarivio.iphone.camera.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.senju.ios.camera.iphone.icamera.R;

/**
 * The collage chooser in the camera screen's collage background: "none" (ib_ratio_1x1, which
 * ends the collage), the six collage layouts and the 4:3 and full-screen ratios. The screen shows
 * the collage or the ratio buttons (MainActivity.openCollage) and marks "none" again when the
 * collage ends (hideCollagePanel). A choice closes the chooser.
 */
public class CollageFragment extends Fragment implements View.OnClickListener {
    /**
     * The four arrays are parallel, so index i of each belongs to the same layout: ib_collage_2x2
     * at index 2 has the name "2x2", the icon collage_2x2 and the selected icon collage_2x2_slt.
     */
    private static final int[] LAYOUT_BUTTONS = {R.id.ib_collage_1x2, R.id.ib_collage_2x1, R.id.ib_collage_2x2,
            R.id.ib_collage_1x3, R.id.ib_collage_3x1, R.id.ib_collage_3x3};
    private static final String[] LAYOUTS = {"1x2", "2x1", "2x2", "1x3", "3x1", "3x3"};
    private static final int[] ICONS = {R.drawable.collage_1x2, R.drawable.collage_2x1, R.drawable.collage_2x2,
            R.drawable.collage_1x3, R.drawable.collage_3x1, R.drawable.collage_3x3};
    private static final int[] SELECTED_ICONS = {R.drawable.collage_1x2_slt, R.drawable.collage_2x1_slt,
            R.drawable.collage_2x2_slt, R.drawable.collage_1x3_slt, R.drawable.collage_3x1_slt,
            R.drawable.collage_3x3_slt};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collage, container, false);
        view.findViewById(R.id.ib_ratio_16x9).setOnClickListener(this);
        view.findViewById(R.id.ib_ratio_4x3).setOnClickListener(this);
        view.findViewById(R.id.ib_ratio_1x1).setOnClickListener(this);
        for (int id : LAYOUT_BUTTONS) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View button) {
        // The cast requires this fragment to be hosted by MainActivity.
        MainActivity activity = (MainActivity) getActivity();
        int id = button.getId();
        if (id == R.id.ib_ratio_1x1) {
            activity.hideCollagePanel();
        } else if (id == R.id.ib_ratio_4x3) {
            MainActivity.applyAspectRatio(activity, "4x3");
        } else if (id == R.id.ib_ratio_16x9) {
            MainActivity.applyAspectRatio(activity, "fs");
        } else {
            ((ImageButton) getView().findViewById(R.id.ib_ratio_1x1)).setImageResource(R.drawable.collage_none);
            // Only the six layout buttons reach this branch. The none icon turns unselected, and
            // each layout button gets its selected icon if tapped and its plain one otherwise;
            // tapping 1x3 (index 3) shows collage_1x3_slt and sends "1x3".
            for (int i = 0; i < LAYOUT_BUTTONS.length; i++) {
                ImageButton layoutButton = (ImageButton) getView().findViewById(LAYOUT_BUTTONS[i]);
                layoutButton.setImageResource(LAYOUT_BUTTONS[i] == id ? SELECTED_ICONS[i] : ICONS[i]);
                if (LAYOUT_BUTTONS[i] == id) {
                    activity.setCollageLayout(LAYOUTS[i]);
                }
            }
        }
        // Runs after every branch, including the none and ratio buttons.
        activity.clickCollageBg(button);
    }
}
