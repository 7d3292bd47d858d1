/*
 * Lists every match under the "Matches" node of the Firebase Realtime Database, and keeps the list
 * current while the view exists. onCreateView sets up a vertical RecyclerView and calls getMatch.
 * getMatch shows a progress dialog and attaches a ValueEventListener that rebuilds the list on
 * each snapshot. The listener and the dialog are kept in fields so that onDestroyView can detach
 * and dismiss the same instances getMatch created.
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

public class HomeFragment extends BaseFragment {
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
     * matchList is created once per view and reused by every update. Each onDataChange clears and
     * refills it from the snapshot's children, so a match deleted on the server drops out on the
     * next update.
     */
    private void getMatch(){
        matchList=new ArrayList<>();
        // The dialog is cancelable so the user can close it if the first read never arrives. It is
        // also dismissed on data, on error and when the view goes.
        pd= ProgressDialog.show(getActivity(), "", "Please wait");
        pd.setCancelable(true);
        // addValueEventListener returns the listener it was given. The listener then fires once
        // with the current data and again on every later change.
        listener=ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                matchList.clear();
                // The dialog is dismissed on every update; after the first one it is no longer
                // showing.
                pd.dismiss();
                for(DataSnapshot postSnapshot: dataSnapshot.getChildren()) {
                    // Firebase maps each child to Match by its class mapping, so Match's fields or
                    // getters must match the stored keys.
                    Match information = postSnapshot.getValue(Match.class);
                    matchList.add(information);
                }
                // With no matches, the list is emptied.
                if(matchList.size()>0){
                    // A new adapter is built on every update from the same list instance, instead
                    // of notifying the old adapter.
                    adapter=new MatchListAdapter(getActivity(),matchList);
                    list.setAdapter(adapter);
                }
                else{
                    list.setAdapter(null);
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                pd.dismiss();
                // Read errors, such as a denied read, are logged under the tag "cricket", and the
                // list keeps whatever it last showed.
                Log.e("cricket", "Failed to read user", databaseError.toException());
            }
        });
    }
}
