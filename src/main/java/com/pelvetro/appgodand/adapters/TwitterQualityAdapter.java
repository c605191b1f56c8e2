/*
 * Shows each TwitterVideoLink as a radio-button row labelled "quality (size)" and reports taps
 * back by position, in the same way FacebookQualityAdapter does for Facebook links. The list and
 * listener passed to the constructor are stored by reference. Rows are inflated from
 * quality_cardview, and binding sets the label text and a click handler. The listener gets only
 * the position, so the caller indexes its own list.
 */
package com.pelvetro.appgodand.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.pelvetro.appgodand.R;
import com.pelvetro.appgodand.clicklisteners.RecyclerClickListener;
import com.pelvetro.appgodand.models.TwitterVideoLink;

import java.util.ArrayList;
import java.util.List;

public class TwitterQualityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<TwitterVideoLink> twitterVideoLinks;
    private Context context;
    private RecyclerClickListener itemListener;


    public TwitterQualityAdapter(Context context, ArrayList<TwitterVideoLink> twitterVideoLinks, RecyclerClickListener listener) {
        this.context = context;
        this.twitterVideoLinks = twitterVideoLinks;
        this.itemListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quality_cardview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ViewHolder viewHolder = (ViewHolder)holder;
        // With quality "720p" and size "4 MB", the label reads "720p (4 MB)"; null values appear
        // as "null".
        viewHolder.name.setText(twitterVideoLinks.get(position).getQuality()+" ("+twitterVideoLinks.get(position).getSize()+")");
        // Each bind replaces the handler, so a recycled row never reports its old position.
        viewHolder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time and indexes the constructor's
                // list.
                itemListener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows instead of a NullPointerException.
        return twitterVideoLinks == null ? 0 : twitterVideoLinks.size();
    }

    @Override
    public long getItemId(int position) {
        // This id is only used by RecyclerView when stable ids are turned on.
        return position;
    }

    private class ViewHolder extends RecyclerView.ViewHolder{

        private RadioButton name;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Requires a RadioButton with id name in quality_cardview.
            name = itemView.findViewById(R.id.name);
        }
    }
}
