/*
 * Supplies the layout, and in init wires a vertical RecyclerView to the subclass's adapter and a
 * RefreshLayout whose pull gestures call loadData. page is the shared state: pulling down resets
 * it to 1, and pulling up raises it before the call.
 */
package com.car.keshida.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.car.keshida.R;
import com.library.widget.refreshlayout.RefreshLayout;

/**
 * A screen with one paged list: pulling down loads page 1 again, pulling up loads the next page.
 */
public abstract class BasicListActivity extends BasicActivity {

	protected RefreshLayout refreshLayout;
	protected RecyclerView recyclerView;
	protected int page = 1;

	@Override
	public int getViewId() {
		return R.layout.activity_basic_list;
	}

	@Override
	protected void init() {
		refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(getAdapter());
		refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
			@Override
			public void onPullDownToRefresh() {
				page = 1;
				loadData(page);
			}

			@Override
			public void onPullUpToRefresh() {
				// For example, after a refresh page is 1, and two pulls up request pages 2 and
				// then 3.
				page++;
				loadData(page);
			}
		});
	}

	public abstract RecyclerView.Adapter getAdapter();

	public abstract void loadData(int page);

	/**
	 * Does nothing here; subclasses may override it.
	 */
	public void onLoad(int size) {
	}
}
