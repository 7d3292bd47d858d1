/*
 * Lists only the live matches under the "Matches" node of the Firebase Realtime Database, and
 * updates them while the view exists. onCreateView reuses the fragment_home layout with a vertical
 * RecyclerView and calls getMatch. getMatch attaches a ValueEventListener whose every snapshot
 * rebuilds the list. onDestroyView detaches that listener. Unlike the other list screens, this one
 * shows no progress dialog.
 */
package com.torteren.dream11predictions.fragment;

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

public class LiveMatchFragment extends BaseFragment {
    private View v;
    private RecyclerView list;
    private FirebaseDatabase database;
    private DatabaseReference ref;
    private ArrayList<Match> matchList;
    private MatchListAdapter adapter;
    private ValueEventListener listener;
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
    }

    /**
     * matchList is reused across updates: each snapshot clears it, then keeps the children whose
     * isLive() is true, in the snapshot's order.
     */
    private void getMatch(){
        matchList=new ArrayList<>();
        listener=ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                matchList.clear();
                for(DataSnapshot postSnapshot: dataSnapshot.getChildren()) {
                    Match information = postSnapshot.getValue(Match.class);
                    // For example, children [live A, finished B, live C] leave matchList as [A,
                    // C]. When a match stops being live on the server, it leaves this list on the
                    // next update.
                    if(information.isLive()){
                        matchList.add(information);
                    }
                }
                // With no live matches, the list is emptied.
                if(matchList.size()>0){
                    // A new adapter is made for each update, from the same list instance.
                    adapter=new MatchListAdapter(getActivity(),matchList);
                    list.setAdapter(adapter);
                }
                else{
                    list.setAdapter(null);
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On a read error the message is only logged under the tag "cricket", and the list
                // keeps its last content.
                Log.e("cricket", "Failed to read user", databaseError.toException());
            }
        });
    }
}
