/*
 * Shows a server-loaded list of car brands, filters it by the text in the search box, and returns
 * the tapped brand's name to the caller as the "brand" extra with RESULT_OK. getCarListBrand fills
 * carListBrandDtoList, the full list, and copies it into mData, which the adapter shows.
 * searchBrand rebuilds mData from the full list by substring match. Filtering runs on every text
 * change, on Enter and on the search icon. The list view and the "no brand" text are swapped as
 * matches appear or run out.
 */
package com.car.keshida.activity.auth.noviceoriented;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.car.keshida.R;
import com.car.keshida.activity.auth.noviceoriented.adapter.ChooseBrandAdapter;
import com.car.keshida.api.AuthApi;
import com.car.keshida.base.BasicActivity;
import com.car.keshida.dto.CarListBrandDto;
import com.car.keshida.util.ToastUtil;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseBrandActivity extends BasicActivity {
    @InjectView(R.id.listview)
    ListView listView;
    @InjectView(R.id.et_search)
    EditText etSearch;
    @InjectView(R.id.title_toolbar)
    Toolbar toolbar;
    @InjectView(R.id.no_brand)
    TextView noBrand;
    private AuthApi authApi = Http.http.createApi(AuthApi.class);
    ChooseBrandAdapter mAdapter;
    /**
     * mData is changed in place with clear and addAll, each time followed by notifyDataSetChanged,
     * so the adapter built in init keeps showing it.
     */
    List<CarListBrandDto> mData = new ArrayList<>();
    /**
     * On any key event with the cursor at position 0 the list is shown again. Enter on key-down
     * runs the search and consumes the event; every other key returns false so the EditText still
     * handles it.
     */
    private View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (etSearch.getSelectionStart()==0){
                listView.setVisibility(View.VISIBLE);
                noBrand.setVisibility(View.GONE);
            }
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                searchBrand(etSearch.getText().toString());
                return true;
            }
            return false;
        }
    };

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_choose_brand;
    }

    @Override
    protected void init() {
        setToolbar(toolbar, "选择品牌");
        // The callback's position indexes mData, the filtered list, so the returned name is the
        // one in the tapped visible row.
        mAdapter = new ChooseBrandAdapter(context, mData, R.layout.item_brand);
        mAdapter.setOnChoosePositionCallBack(new ChooseBrandAdapter.OnChoosePositionCallBack() {
            @Override
            public void OnChoosePositionCallBack(int position) {
                Intent intent = new Intent();
                intent.putExtra("brand", mData.get(position).getName());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        etSearch.setOnKeyListener(onKeyListener);
        listView.setAdapter(mAdapter);
        getCarListBrand();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etSearch.getText().toString().length() == 0) {
                    mData.addAll(carListBrandDtoList);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box clears mData and refills it from the full list, so the append made
                // in onTextChanged for the same edit is not kept twice; any other text filters at
                // once, and Enter or the icon then just repeat that filter.
                if (etSearch.getText().toString().equals("")) {
                    listView.setVisibility(View.VISIBLE);
                    noBrand.setVisibility(View.GONE);
                    mData.clear();
                    mData.addAll(carListBrandDtoList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    searchBrand(etSearch.getText().toString());
                }
            }
        });


    }

    @OnClick({R.id.iv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                searchBrand(etSearch.getText().toString());
                break;

        }
    }

    /**
     * Full brand list from the server; only getCarListBrand replaces it, and filtering never
     * changes it.
     */
    List<CarListBrandDto> carListBrandDtoList = new ArrayList<>();

    /**
     * Matching uses case-sensitive String.contains, so empty content matches every brand. Example:
     * full list [Audi, BMW, Benz] with content "B": Audi is skipped, BMW is added, and Benz, the
     * last item, is added and the adapter notified, leaving mData = [BMW, Benz].
     */
    private void searchBrand(String content) {
        mData.clear();
        listView.setVisibility(View.VISIBLE);
        noBrand.setVisibility(View.GONE);
        for (int i = 0; i < carListBrandDtoList.size(); i++) {
            // Earlier items are only collected; the last item's pass decides between notifying the
            // adapter and showing the "no brand" text.
            if (i != carListBrandDtoList.size() - 1) {
                if (carListBrandDtoList.get(i).getName().contains(content)) {
                    LogUtil.e(carListBrandDtoList.get(i).getName());
                    mData.add(carListBrandDtoList.get(i));
                }
            } else {
                if (carListBrandDtoList.get(i).getName().contains(content)) {
                    mData.add(carListBrandDtoList.get(i));
                    mAdapter.notifyDataSetChanged();
                } else {
                    // When nothing matched, the list is hidden and the "no brand" text is shown.
                    // The next search, an emptied box, the key listener or a new load shows the
                    // list again.
                    if (mData.size() == 0) {
                        listView.setVisibility(View.GONE);
                        noBrand.setVisibility(View.VISIBLE);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Shows the loading indicator, then on success replaces both the full list and mData with the
     * response and shows the list. On failure it only shows a toast with the code, leaving both
     * lists as they were.
     */
    private void getCarListBrand() {
        loadIngShow();
        authApi.listBrand().enqueue(new CallBack<List<CarListBrandDto>>() {
            @Override
            public void sucess(List<CarListBrandDto> response) {
                loadIngDismiss();
                carListBrandDtoList.clear();
                carListBrandDtoList.addAll(response);
                listView.setVisibility(View.VISIBLE);
                noBrand.setVisibility(View.GONE);
                mData.clear();
                mData.addAll(response);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail(int code) {
                loadIngDismiss();
                ToastUtil.showToast(context, code);
            }
        });
    }
}
