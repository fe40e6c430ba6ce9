/*
 * Base activity with a toolbar, tabs and a pager whose pages are BasicFragment instances kept in a
 * list. init builds the adapter over that list and then calls initView, where subclasses add
 * fragments with addFragment. After changing the list, notifyDataChanged updates both the pager
 * and the tabs.
 */
package com.car.keshida.base;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.car.keshida.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTabLayoutActivity extends BasicActivity {

	protected List<BasicFragment> fragments;
	protected FragmentPagerAdapter adapter;

	ViewPager viewPager;
	Toolbar titleToolbar;
	TabLayout tabLayout;

	@Override
	protected void onGetBundle(Bundle bundle) {

	}

	@Override
	protected int getViewId() {
		return R.layout.activity_base_tab_layout;
	}

	@Override
	protected void init() {
		titleToolbar = (Toolbar) findViewById(R.id.title_toolbar);
		tabLayout = (TabLayout) findViewById(R.id.tabLayout);
		viewPager = (ViewPager) findViewById(R.id.viewPager);

		setToolbar(titleToolbar);
		fragments = new ArrayList<>();
		adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return fragments.get(position);
			}

			@Override
			public int getCount() {
				return fragments.size();
			}

			@Override
			public CharSequence getPageTitle(int position) {
				// Each fragment needs an arguments bundle, or this throws; the tab shows its
				// "title" entry.
				return fragments.get(position).getArguments().getString("title");
			}
		};
		viewPager.setAdapter(adapter);
		tabLayout.setupWithViewPager(viewPager);
		// Runs after the adapter is attached, so fragments added here appear when the pager first
		// lays out.
		initView();
	}

	protected abstract void initView();

	protected void notifyDataChanged() {
		adapter.notifyDataSetChanged();
		tabLayout.setTabsFromPagerAdapter(adapter);
	}

	protected void addFragment(BasicFragment fragment) {
		// Does not refresh the pager; call notifyDataChanged afterwards.
		fragments.add(fragment);
	}
}
