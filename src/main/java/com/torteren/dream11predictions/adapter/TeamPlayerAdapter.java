/*
 * RecyclerView adapter that lists a team's players as numbered rows. Each row can carry a "C" or
 * "VC" badge from getPosition and a "W" badge when getType is 0. Both badges are hidden at the
 * start of every bind and shown again only when their condition holds.
 */
package com.torteren.dream11predictions.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torteren.dream11predictions.R;
import com.torteren.dream11predictions.model.Team;

import java.util.ArrayList;

public class TeamPlayerAdapter extends RecyclerView.Adapter<TeamPlayerAdapter.MyViewHolder> {

    private ArrayList<Team> list;
    private Activity context;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView playerName, playerPostion, playerType;

        public MyViewHolder(View view) {
            super(view);
            playerName = (TextView) view.findViewById(R.id.playerName);
            playerPostion = (TextView) view.findViewById(R.id.playerPostion);
            playerType = (TextView) view.findViewById(R.id.playerType);
        }
    }

    public TeamPlayerAdapter(Activity activity, ArrayList<Team> playerList) {
        this.list = playerList;
        this.context = activity;
    }

    @Override
    public TeamPlayerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.player_item, parent, false);

        return new TeamPlayerAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TeamPlayerAdapter.MyViewHolder holder, int position) {
        Team obj = list.get(position);
        // Resetting both badges before each bind keeps a rebound holder from showing a badge left
        // over from earlier data.
        holder.playerPostion.setVisibility(View.GONE);
        holder.playerType.setVisibility(View.GONE);
        // Numbering is 1-based from the position: position 0 with name "Virat" gives "1. Virat".
        String playerResult = (position + 1) + ". " + obj.getName();

        // Position 0 marks the captain and 1 the vice-captain; any other value leaves the badge
        // hidden.
        if (obj.getPosition() == 0) {
            holder.playerPostion.setVisibility(View.VISIBLE);
            holder.playerPostion.setText("C");

        }
        if (obj.getPosition() == 1) {
            holder.playerPostion.setVisibility(View.VISIBLE);
            holder.playerPostion.setText("VC");
        }

        // Only type 0 gets a type badge; players of every other type show none.
        if (obj.getType() == 0) {
            holder.playerType.setVisibility(View.VISIBLE);
            holder.playerType.setText("W");
        }
        holder.playerName.setText(playerResult);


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
        // Per-position view types mean holders are never shared between rows.
        return position;
    }

}
