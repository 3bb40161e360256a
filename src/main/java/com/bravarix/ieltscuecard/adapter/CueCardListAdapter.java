/*
 * Shows each cue card of a caller's list as one text row and reports taps by position to the
 * caller's listener. The adapter keeps a reference to the caller's list, so the caller appends to
 * it and notifies the adapter.
 */
package com.bravarix.ieltscuecard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravarix.ieltscuecard.R;
import com.bravarix.ieltscuecard.models.CueCardListPojoItem;

import java.util.ArrayList;

public class CueCardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<CueCardListPojoItem> arrayList;
    private cueCardItemClickListener listener;

    public interface cueCardItemClickListener {
        void cueCardClickListener(int pos);
    }

    public CueCardListAdapter(Context mContext, ArrayList<CueCardListPojoItem> arrayList, cueCardItemClickListener listener) {
        this.mContext = mContext;
        this.arrayList = arrayList;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder needs no fields because the inflated row is itself the TextView that binding
        // casts.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_cue_card, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(arrayList.get(position).getTitle());
        // A new listener is set on every bind, replacing the one left from the holder's previous
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, not captured at bind time, so a moved row
                // reports its current index; it can be NO_POSITION (-1) if the item was removed.
                listener.cueCardClickListener(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the live size of the shared list, so appended items count once the adapter is
        // notified.
        return arrayList.size();
    }
}
