/*
 * RecyclerView adapter that renders Team entries as player cards. Each row shows the name split
 * onto one line per word, a "C" or "VC" badge from getPosition, and an icon picked by getType. A
 * row with an empty name hides all three views. Like the other adapters, it keeps the caller's
 * list by reference and gives each position its own view type.
 */
package com.torteren.dream11predictions.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torteren.dream11predictions.R;
import com.torteren.dream11predictions.model.Team;

import java.util.ArrayList;

public class KeeperListAdapter extends RecyclerView.Adapter<KeeperListAdapter.MyViewHolder> {

    private ArrayList<Team> list;
    private Activity context;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView player_type,player_name;
        public ImageView player_icon;

        public MyViewHolder(View view) {
            super(view);
            player_type = (TextView) view.findViewById(R.id.player_type);
            player_name = (TextView) view.findViewById(R.id.player_name);
            player_icon = (ImageView) view.findViewById(R.id.player_icon);
        }
    }

    public KeeperListAdapter(Activity activity, ArrayList<Team> playerList) {
        this.list = playerList;
        this.context = activity;
    }

    @Override
    public KeeperListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.wicket_keeper_list_item, parent, false);

        return new KeeperListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(KeeperListAdapter.MyViewHolder holder, int position) {
        Team obj = list.get(position);
        // replaceAll treats " " as a regex that matches each single space, so "Rohit Sharma"
        // becomes "Rohit" and "Sharma" on two lines. A null name throws here.
        holder.player_name.setText(obj.getName().replaceAll(" ","\n"));
        // The badge is only ever made visible here; for other positions it keeps its layout
        // default. That holds because holders are not shared across positions.
        if(obj.getPosition()==0){
            holder.player_type.setVisibility(View.VISIBLE);
            holder.player_type.setText("C");
        }

        if(obj.getPosition()==1){
            holder.player_type.setVisibility(View.VISIBLE);
            holder.player_type.setText("VC");
        }

        // An empty name leaves the row as a blank slot rather than removing it, so the item count
        // and the positions of later rows stay unchanged.
        if(obj.getName().length() <=0){
            holder.player_name.setVisibility(View.GONE);
            holder.player_icon.setVisibility(View.GONE);
            holder.player_type.setVisibility(View.GONE);
        }

        // Types 0 to 3 map to keeper, batsman, all-rounder and bowler icons; any other value
        // leaves the icon background unchanged.
        switch (obj.getType()){
            case 0:
                holder.player_icon.setBackgroundResource(R.drawable.icon_wicket);
                break;
            case 1:
                holder.player_icon.setBackgroundResource(R.drawable.icon_bat);
                break;
            case 2:
                holder.player_icon.setBackgroundResource(R.drawable.icon_allrounder);
                break;
            case 3:
                holder.player_icon.setBackgroundResource(R.drawable.icon_ball);
                break;
        }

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
        // One view type per position, so holders are never reused across rows.
        return position;
    }

}
