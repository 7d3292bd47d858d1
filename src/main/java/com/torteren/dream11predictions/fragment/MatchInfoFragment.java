/*
 * Shows the details of one Match passed under the "obj" argument. These are two vertical player
 * lists for team A and team B, the venue, the date and time, the pitch report, and an optional
 * toss line. The toss line becomes visible only when its text is not empty. Tapping it goes
 * through this fragment's onClick override of BaseFragment, which opens the match's ad link when
 * there is one. setTextViewText, setViewVisibility and setClick are BaseFragment helpers that work
 * on views found in v.
 */
package com.torteren.dream11predictions.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torteren.dream11predictions.R;
import com.torteren.dream11predictions.adapter.TeamPlayerAdapter;
import com.torteren.dream11predictions.base.BaseFragment;
import com.torteren.dream11predictions.model.Match;

public class MatchInfoFragment extends BaseFragment {
    private View v;
    private RecyclerView list,teamBList;
    private TeamPlayerAdapter adapter,teamBAdapter;
    private Match match;
    private TextView tv;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        match=(Match)getArguments().getSerializable("obj");
        v=inflater.inflate(R.layout.fragment_match_info,container,false);
        list=(RecyclerView)v.findViewById(R.id.teamAList);
        teamBList=(RecyclerView)v.findViewById(R.id.teamBList);
        tv=(TextView)v.findViewById(R.id.tossTxt);
        // A TextView must be selected for its marquee to scroll, when the layout sets ellipsize to
        // marquee.
        tv.setSelected(true);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        LinearLayoutManager linearLayoutManager1=new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        list.setLayoutManager(linearLayoutManager);
        list.setItemAnimator(new DefaultItemAnimator());
        teamBList.setLayoutManager(linearLayoutManager1);
        teamBList.setItemAnimator(new DefaultItemAnimator());
        adapter=new TeamPlayerAdapter(getActivity(),match.getTeamAList());
        teamBAdapter=new TeamPlayerAdapter(getActivity(),match.getTeamBList());
        list.setAdapter(adapter);
        teamBList.setAdapter(teamBAdapter);
        setTextViewText(R.id.venueTxt,match.getVenue(),v);
        setTextViewText(R.id.dateTimeTxt,match.getDateTime(),v);
        setTextViewText(R.id.pitchReport,match.getPitchReport(),v);
        // getToss() must not be null. An empty toss leaves the line at the visibility its layout
        // gives it.
        if(match.getToss().length()>0){
            setViewVisibility(R.id.tossTxt,View.VISIBLE,v);
            setTextViewText(R.id.tossTxt,match.getToss(),v);
        }
        // The click listener is attached even when the toss line stays hidden. A view that is not
        // shown receives no taps.
        setClick(R.id.tossTxt,v);
        return v;
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.tossTxt){
            // An empty ad link makes the tap do nothing. Otherwise the link is parsed and opened
            // with ACTION_VIEW, and startActivity throws ActivityNotFoundException when no app can
            // handle it.
            if(match.getAdLink().length()>0){
                Intent i=new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(match.getAdLink()));
                startActivity(i);
            }
        }
    }
}
