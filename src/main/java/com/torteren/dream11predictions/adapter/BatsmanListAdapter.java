/*
 * RecyclerView adapter that shows Team entries using the wicket_keeper_list_item layout and binds
 * only each player's name. The list passed to the constructor is kept by reference, not copied, so
 * the row count follows that list's current size.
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

public class BatsmanListAdapter extends RecyclerView.Adapter<BatsmanListAdapter.MyViewHolder> {

    private ArrayList<Team> list;
    private Activity context;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView player_type, player_name;
        public ImageView player_icon;

        public MyViewHolder(View view) {
            super(view);
            player_type = (TextView) view.findViewById(R.id.player_type);
            player_name = (TextView) view.findViewById(R.id.player_name);
            player_icon = (ImageView) view.findViewById(R.id.dateTxt);

        }
    }

    public BatsmanListAdapter(Activity activity, ArrayList<Team> playerList) {
        this.list = playerList;
        this.context = activity;
    }

    @Override
    public BatsmanListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.wicket_keeper_list_item, parent, false);

        return new BatsmanListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BatsmanListAdapter.MyViewHolder holder, int position) {
        // Only the name is set; the type label and the icon keep whatever the layout defines.
        Team obj = list.get(position);
        holder.player_name.setText(obj.getName());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }



    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they change whenever rows are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is never recycled
        // into a different position.
        return position;
    }

}
