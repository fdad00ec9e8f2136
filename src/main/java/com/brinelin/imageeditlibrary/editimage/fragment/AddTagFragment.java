/*
 * Works as the text-tag panel on top of the host activity's TagStickerView. onCreateView registers
 * the fragment as that view's controller and hands it the input field. Every edit of the input
 * goes to the current tag, and the add button creates a tag whose background is a cached copy of a
 * drawable. When a tag is clicked, the view calls back onTagClick, which copies that tag's text
 * into the input.
 */
package com.brinelin.imageeditlibrary.editimage.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.brinelin.imageeditlibrary.R;
import com.brinelin.imageeditlibrary.editimage.view.tag.TagStickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The text-tag panel of the editor, working on the host's TagStickerView (id tag_sticker_view):
 * "add" puts a new tag in the middle of the image, and the input edits the current tag's text.
 */
public class AddTagFragment extends Fragment {
    TagStickerView tagView;
    EditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_tag, container, false);
        input = (EditText) view.findViewById(R.id.tag_input);
        // The view is looked up in the activity, not in the panel, so the host layout must already
        // contain tag_sticker_view when the fragment creates its view.
        tagView = (TagStickerView) getActivity().findViewById(R.id.tag_sticker_view);
        tagView.setController(this);
        tagView.setEditText(input);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change, including the setText in onTagClick, which writes the
                // tag's own text back to it.
                tagView.setTagText(s.toString());
            }
        });
        view.findViewById(R.id.tag_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getTagBackground runs on every add, but the resource is copied only when the
                // cached file is absent.
                tagView.addTag(getTagBackground().getPath());
            }
        });
        return view;
    }

    /**
     * The tag background, a compiled nine-patch, copied once out of the resources into a file,
     * which is what TagStickerView reads.
     */
    File getTagBackground() {
        File file = new File(getActivity().getCacheDir(), "tag_bg.png");
        // Once the file exists, later calls reuse it without reading the resource again.
        if (!file.exists()) {
            try (InputStream in = getResources().openRawResource(R.drawable.tag_bg);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which the > 0 test also stops on.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                // Removes a partly written file, so the next call tries the copy again instead of
                // reusing a truncated file.
                file.delete();
            }
        }
        return file;
    }

    public boolean isPanelHidden() {
        return isHidden();
    }

    public void hideInputPanel() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    public void toggleSoftInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, 0);
    }

    /** A tag was clicked: the input shows its text. */
    public void onTagClick() {
        String text = tagView.getTagText();
        // A null text is shown as an empty input.
        input.setText(text == null ? "" : text);
    }
}
