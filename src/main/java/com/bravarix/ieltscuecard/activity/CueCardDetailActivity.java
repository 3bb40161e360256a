/*
 * Shows a single cue card passed in by intent extras: the title as plain text, the prompt and
 * answer rendered from HTML, and an answer panel that a toggle label expands and collapses.
 * onCreate binds the layout, sets up the toolbar and banner, fills the views and then wires the
 * toggle. The up arrow goes back, and the share item sends the displayed title and answer as plain
 * text through a chooser.
 */
package com.bravarix.ieltscuecard.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;

import com.bravarix.ieltscuecard.R;
import com.bravarix.ieltscuecard.databinding.ActivityCuecardDetailBinding;
import com.bravarix.ieltscuecard.utils.AdsManager;
import com.bravarix.ieltscuecard.utils.Animation;

public class CueCardDetailActivity extends AppCompatActivity {

    ActivityCuecardDetailBinding binding;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(CueCardDetailActivity.this, R.layout.activity_cuecard_detail);
        // initView must run before the banner load because it is what sets mContext, which
        // loadBanner receives; swapping these lines would pass null.
        initView(binding);
        AdsManager.getInstance().loadBanner(binding.adView, mContext);

        // Each extra is applied only when present, so a missing key leaves the layout's default
        // text in place.
        if (getIntent().hasExtra("cueCardTitle")) {
            binding.tvCueCardTitle.setText(getIntent().getStringExtra("cueCardTitle"));
        }

        if (getIntent().hasExtra("cueCardSubTitle")) {
            // From API 24 (N) the flag-taking fromHtml overload is used with compact mode; older
            // devices use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.tvYouShouldSay.setText(Html.fromHtml(getIntent().getStringExtra("cueCardSubTitle"), Html.FROM_HTML_MODE_COMPACT));
            } else {
                binding.tvYouShouldSay.setText(Html.fromHtml(getIntent().getStringExtra("cueCardSubTitle")));
            }
        }

        if (getIntent().hasExtra("cueCardDesc")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.tvDesc.setText(Html.fromHtml(getIntent().getStringExtra("cueCardDesc"), Html.FROM_HTML_MODE_COMPACT));
            } else {
                binding.tvDesc.setText(Html.fromHtml(getIntent().getStringExtra("cueCardDesc")));
            }
        }

        binding.tvShowHideAns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only VISIBLE and GONE are handled: VISIBLE collapses the panel and GONE expands
                // it, while any other visibility such as INVISIBLE makes the click do nothing.
                if (binding.llAnswer.getVisibility() == View.VISIBLE) {
                    toggleLayout(false, binding.llAnswer);
                } else if (binding.llAnswer.getVisibility() == View.GONE) {
                    toggleLayout(true, binding.llAnswer);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow arrives with the platform id android.R.id.home and is routed to the normal
        // back behaviour.
        if (item.getItemId() == android.R.id.home) {
            Log.e("CLICK", "TRUE");
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.menu_share) {
            String appPackageName = "https://play.google.com/store/apps/details?id=" + getPackageName();

            // Reads back the TextViews rather than the extras, so the answer is shared as rendered
            // plain text without HTML tags, followed by an ellipsis.
            String text = binding.tvCueCardTitle.getText().toString().trim()
                    + "\n\n========================\n\n" + "More Cue Card materials for IELTS Exam are regularly updated on below app....Please download & give review to make it batter\n\n" + appPackageName + "\n\n" + binding.tvDesc.getText().toString().trim() + "...";

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, text);
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share Cue Card"));
            return true;
        } else {
            // Returning false for other items lets the framework continue its default menu
            // handling.
            return false;
        }
    }

    private void initView(ActivityCuecardDetailBinding binding) {
        mContext = CueCardDetailActivity.this;
        setupToolbar(binding);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_essay_detail, menu);
        return true;
    }

    private void setupToolbar(ActivityCuecardDetailBinding binding) {
        setSupportActionBar(binding.catToolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Cue Card");
        binding.catToolbar.toolbar.setTitleTextColor(Color.WHITE);
    }

    /**
     * Animates the panel open or closed and sets the toggle label to match, returning the state it
     * was asked for.
     */
    private boolean toggleLayout(boolean isExpanded, LinearLayoutCompat v) {
        if (isExpanded) {
            Animation.expand(v);
            binding.tvShowHideAns.setText("Hide Answer");
        } else {
            Animation.collapse(v);
            binding.tvShowHideAns.setText("Show Answer");
        }
        return isExpanded;
    }
}
