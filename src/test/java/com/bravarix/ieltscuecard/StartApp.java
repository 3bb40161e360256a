/*
 * With no api.base.url property set, the client falls back to port 8080 on this machine. After
 * loading, it prints the title, then any dialog's title and message or a no-records line, then
 * every card title.
 */
package com.bravarix.ieltscuecard;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bravarix.ieltscuecard.activity.CueCardListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The app's start under Robolectric (see README): opens the launcher screen and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws InterruptedException {
        CueCardListActivity activity = Robolectric.buildActivity(CueCardListActivity.class).setup().get();
        // Waits at most 200 rounds of 50 ms, about ten seconds, while the spinner shows, idling
        // the looper so the reply's callback runs.
        for (int i = 0; i < 200 && ((SwipeRefreshLayout) activity.findViewById(R.id.swipe_layout)).isRefreshing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println(((TextView) activity.findViewById(R.id.tv_title)).getText());
        // Null when no dialog has been shown.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        RecyclerView.Adapter<RecyclerView.ViewHolder> cards = ((RecyclerView) activity.findViewById(R.id.rv_cue_card_list)).getAdapter();
        if (dialog != null) {
            System.out.println(shadowOf(dialog).getTitle() + " " + shadowOf(dialog).getMessage());
        } else if (activity.findViewById(R.id.layout_no_records).getVisibility() == View.VISIBLE) {
            System.out.println("No records");
        }
        for (int i = 0; i < cards.getItemCount(); i++) {
            // A fresh row is built and bound for each item, so cards not laid out on screen print
            // too; the null parent reaches inflate with attachToRoot false.
            RecyclerView.ViewHolder row = cards.createViewHolder(null, 0);
            cards.bindViewHolder(row, i);
            System.out.println("- " + ((TextView) row.itemView).getText());
        }
    }
}
