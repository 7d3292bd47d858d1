/*
 * RecyclerView adapter that lists Match entries, showing both team names and the date text on a
 * card. Tapping a card starts MatchDetailsActivity and passes that row's Match as the extra "obj".
 * That call compiles only because Match is Serializable or Parcelable.
 */
package com.torteren.dream11predictions.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torteren.dream11predictions.MatchDetailsActivity;
import com.torteren.dream11predictions.R;
import com.torteren.dream11predictions.model.Match;

import java.util.ArrayList;

public class MatchListAdapter extends RecyclerView.Adapter<MatchListAdapter.MyViewHolder> {

    private ArrayList<Match> list;
    /**
     * An Activity rather than a plain Context, so startActivity from the click listener needs no
     * new-task flag.
     */
    private Activity context;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView teamA,teamB,dateTxt;
        public CardView card_view;


        public MyViewHolder(View view) {
            super(view);
            teamA = (TextView) view.findViewById(R.id.teamA);
            teamB = (TextView) view.findViewById(R.id.teamB);
            dateTxt = (TextView) view.findViewById(R.id.dateTxt);
            card_view = (CardView) view.findViewById(R.id.card_view);
        }
    }


    public MatchListAdapter(Activity context, ArrayList<Match> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.match_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Declared final so the click listener below can capture it. Each bind installs a fresh
        // listener tied to that row's Match.
        final Match obj = list.get(position);
        holder.teamA.setText(obj.getTeamA());
        holder.teamB.setText(obj.getTeamB());
        holder.dateTxt.setText(obj.getDateTime());

        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The details screen must read the match back under the same "obj" key.
                context.startActivity(new Intent(context, MatchDetailsActivity.class).putExtra("obj",obj));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }



    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a card bound for one match is never recycled into
        // another position.
        return position;
    }

}
