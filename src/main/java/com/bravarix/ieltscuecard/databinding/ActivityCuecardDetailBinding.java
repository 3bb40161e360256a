/*
 * Looks up the detail screen's views once by id from the inflated root and keeps them as public
 * fields, in the shape a data binding class has. The toolbar include gets its own binding.
 */
package com.bravarix.ieltscuecard.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.bravarix.ieltscuecard.R;
import com.google.android.gms.ads.AdView;

public class ActivityCuecardDetailBinding {
    public final LayoutToolbarBinding catToolbar;
    public final AdView adView;
    public final TextView tvCueCardTitle;
    public final TextView tvYouShouldSay;
    public final TextView tvShowHideAns;
    public final TextView tvDesc;
    public final LinearLayoutCompat llAnswer;

    public ActivityCuecardDetailBinding(View root) {
        // The view with this id must be the Toolbar itself, since LayoutToolbarBinding casts it to
        // Toolbar.
        catToolbar = new LayoutToolbarBinding(root.findViewById(R.id.cat_toolbar));
        adView = root.findViewById(R.id.ad_view);
        tvCueCardTitle = root.findViewById(R.id.tv_cue_card_title);
        tvYouShouldSay = root.findViewById(R.id.tv_you_should_say);
        tvShowHideAns = root.findViewById(R.id.tv_show_hide_ans);
        tvDesc = root.findViewById(R.id.tv_desc);
        // An id missing from the layout leaves its field null rather than failing here.
        llAnswer = root.findViewById(R.id.ll_answer);
    }
}
