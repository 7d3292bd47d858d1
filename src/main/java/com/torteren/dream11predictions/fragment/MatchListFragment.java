/*
 * Lists the matches under the "Matches" node of the Firebase Realtime Database that are not live,
 * in reverse of the snapshot's order. onCreateView reuses the fragment_home layout and calls
 * getMatch. getMatch shows a cancelable progress dialog and attaches a ValueEventListener that
 * rebuilds the list on every snapshot. onDestroyView detaches that listener and dismisses the
 * dialog, so both are held in fields.
 */
package com.torteren.dream11predictions.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torteren.dream11predictions.R;
import com.torteren.dream11predictions.adapter.MatchListAdapter;
import com.torteren.dream11predictions.base.BaseFragment;
import com.torteren.dream11predictions.model.Match;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;

public class MatchListFragment extends BaseFragment {
    private View v;
    private RecyclerView list;
    private FirebaseDatabase database;
    private DatabaseReference ref;
    private ArrayList<Match> matchList;
    private MatchListAdapter adapter;
    private ValueEventListener listener;
    private ProgressDialog pd;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v=inflater.inflate(R.layout.fragment_home,container,false);
        list=(RecyclerView)v.findViewById(R.id.list);
        database=FirebaseDatabase.getInstance();
        ref=database.getReference("Matches");
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        list.setLayoutManager(layoutManager);
        list.setItemAnimator(new DefaultItemAnimator());
        getMatch();
        return v;
    }



    /**
     * The listener goes with the view: a new view adds its own, so this one is removed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ref.removeEventListener(listener);
        pd.dismiss();
    }

    /**
     * matchList is created once per view and refilled from scratch on each update.
     */
    private void getMatch(){
        matchList=new ArrayList<>();
        pd= ProgressDialog.show(getActivity(), "", "Please wait");
        // The dialog is cancelable so a slow first read can be skipped. It is also dismissed on
        // data, on error and when the view goes.
        pd.setCancelable(true);
        listener=ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                matchList.clear();
                // Dismissed on every update; after the first update the dialog is already gone.
                pd.dismiss();
                for(DataSnapshot postSnapshot: dataSnapshot.getChildren()) {
                    Match information = postSnapshot.getValue(Match.class);
                    // Only matches whose isLive() is false are kept, so a match that turns live on
                    // the server leaves this list on the next update.
                    if(!information.isLive()){
                        matchList.add(information);
                    }
                }
                if(matchList.size()>0){
                    // Reversal puts the snapshot's last child first. For example, children [A, B,
                    // C], none live, show as C, B, A. Without filters, Firebase returns a node's
                    // children in key order.
                    Collections.reverse(matchList);
                    adapter=new MatchListAdapter(getActivity(),matchList);
                    list.setAdapter(adapter);
                }
                else{
                    list.setAdapter(null);
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On a read error the dialog closes and the error is logged under the tag
                // "cricket"; the list keeps its last content.
                pd.dismiss();
                Log.e("cricket", "Failed to read user", databaseError.toException());
            }
        });
    }
}
