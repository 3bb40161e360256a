/*
 * Looks up the list screen's views once by id from the inflated root and keeps them as public
 * fields: toolbar, banner, card list, pull-to-refresh layout, bottom progress bar and the
 * no-records text.
 */
package com.bravarix.ieltscuecard.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bravarix.ieltscuecard.R;
import com.google.android.gms.ads.AdView;

public class ActivityCuecardListBinding {
    public final LayoutToolbarBinding listToolbar;
    public final AdView adView;
    public final RecyclerView rvCueCardList;
    public final SwipeRefreshLayout swipeLayout;
    public final ProgressBar progress;
    public final TextView layoutNoRecords;

    public ActivityCuecardListBinding(View root) {
        // The include's id has to stand on the Toolbar, which LayoutToolbarBinding casts.
        listToolbar = new LayoutToolbarBinding(root.findViewById(R.id.list_toolbar));
        adView = root.findViewById(R.id.ad_view);
        rvCueCardList = root.findViewById(R.id.rv_cue_card_list);
        swipeLayout = root.findViewById(R.id.swipe_layout);
        progress = root.findViewById(R.id.progress);
        // As with every lookup here, an absent id gives null, not an error.
        layoutNoRecords = root.findViewById(R.id.layout_no_records);
    }
}
