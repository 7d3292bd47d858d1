/*
 * Inflates the fragment_paid layout and returns it unchanged. No data is bound to its views here,
 * so the screen shows only what the layout itself defines.
 */
package com.torteren.dream11predictions.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torteren.dream11predictions.R;
import com.torteren.dream11predictions.adapter.TeamPlayerAdapter;
import com.torteren.dream11predictions.base.BaseFragment;
import com.torteren.dream11predictions.model.Match;

public class PaidFragment extends BaseFragment {
    private View v;
    private RecyclerView list,teamBList;
    private TeamPlayerAdapter adapter,teamBAdapter;
    private Match match;
    private TextView tv;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        v=inflater.inflate(R.layout.fragment_paid,container,false);

        return v;
    }
}
