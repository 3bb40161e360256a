package com.bravarix.ieltscuecard.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bravarix.ieltscuecard.R;

/** As data binding would generate it for layout_toolbar; an include's id stands on the toolbar. */
public class LayoutToolbarBinding {
    public final Toolbar toolbar;
    public final TextView tvTitle;

    public LayoutToolbarBinding(View root) {
        toolbar = (Toolbar) root;
        tvTitle = root.findViewById(R.id.tv_title);
    }
}
