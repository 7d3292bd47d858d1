/*
 * Builds the main screen as four swipeable tabs. It loads the layout and fills a ViewPagerAdapter
 * with one new fragment per tab, each titled from the string resources. It then gives that adapter
 * to the pager, and the tab strip takes its tabs and titles from the pager.
 */
package com.torteren.dream11predictions;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.torteren.dream11predictions.adapter.ViewPagerAdapter;
import com.torteren.dream11predictions.fragment.HomeFragment;
import com.torteren.dream11predictions.fragment.LiveMatchFragment;
import com.torteren.dream11predictions.fragment.MatchListFragment;
import com.torteren.dream11predictions.fragment.PaidFragment;

/**
 * The main screen: the four match lists as tabs.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The order of these calls fixes each tab's index: 0 home, 1 live, 2 matches and 3 paid.
        // The tests pick tabs by those numbers.
        adapter.addFragment(new HomeFragment(), getString(R.string.tab_home));
        adapter.addFragment(new LiveMatchFragment(), getString(R.string.tab_live));
        adapter.addFragment(new MatchListFragment(), getString(R.string.tab_matches));
        adapter.addFragment(new PaidFragment(), getString(R.string.tab_paid));
        viewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }
}
