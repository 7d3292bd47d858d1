/*
 * Shows one match as two tabs, its info and its fantasy team. The match comes from the launching
 * intent's "obj" extra and is copied into one Bundle that both fragments take as their arguments,
 * so both read the same serialized match. The pager and tab strip are then wired as on the main
 * screen.
 */
package com.torteren.dream11predictions;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.torteren.dream11predictions.adapter.ViewPagerAdapter;
import com.torteren.dream11predictions.fragment.FantacyFragment;
import com.torteren.dream11predictions.fragment.MatchInfoFragment;

/**
 * One match, taken from the "obj" extra: its info and its fantasy team as tabs. The layout holds
 * the share button that FantacyFragment wires up.
 */
public class MatchDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_details);
        Bundle bundle = new Bundle();
        // The extra is passed on as it is, null included when the intent has none, and the
        // fragments read it back under the same key.
        bundle.putSerializable("obj", getIntent().getSerializableExtra("obj"));
        Fragment info = new MatchInfoFragment();
        info.setArguments(bundle);
        Fragment fantacy = new FantacyFragment();
        fantacy.setArguments(bundle);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(info, getString(R.string.tab_info));
        adapter.addFragment(fantacy, getString(R.string.tab_fantasy));
        viewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }
}
