/*
 * A bottom-sheet dialog that lets the user pick a province, then a city, then a district from the
 * bundled area.xml asset. The constructor shows the layout, binds the views and points the adapter
 * at provinceLis. It then fills that list by SAX-parsing the asset. Tapping a row stores the
 * position in the adapter and then, after 200 ms, either moves down one level or dismisses the
 * dialog and reports the address through OnAddressCallBack. The tabs move back to earlier levels.
 * The adapter's displayType and its three position fields are the shared state that the list, the
 * tabs and the callback all read.
 */
package com.car.keshida.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.car.keshida.R;
import com.library.adapter.MBaseAdapter;
import com.library.utils.LogUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The dialog is itself the list's item-click listener, so onItemClick drives the forward path from
 * province to city to district.
 */
public class ChooseOtherAddrDialog extends Dialog implements AdapterView.OnItemClickListener {

    @InjectView(R.id.moveView)
    View moveView;
    @InjectView(R.id.listView)
    ListView listView;
    @InjectView(R.id.progressbar)
    ProgressBar progressbar;
    @InjectView(R.id.rbProvince)
    RadioButton rbProvince;
    @InjectView(R.id.rbCity)
    RadioButton rbCity;
    @InjectView(R.id.rbDistrict)
    RadioButton rbDistrict;
    /**
     * This is the parsed province tree. The adapter is constructed with this same list, so the
     * addAll in initProvinceDatas followed by notifyDataSetChanged is enough to show the
     * provinces.
     */
    private List<ProvinceModel> provinceLis = new ArrayList<>();


    /**
     * Holds the x offset where the last indicator animation ended. The next move() starts from
     * there, so the bar slides from the previously selected tab to the new one.
     */
    float moveViewInitx = 0;

    /**
     * Used only to hide the progress bar through runOnUiThread when a delayed step finishes.
     */
    private Activity activity;

    /**
     * The order of calls matters. setContentView must run before inject, because inject finds the
     * views in the dialog's content. initListView must run before initProvinceDatas, because that
     * method calls adapter.notifyDataSetChanged.
     */
    public ChooseOtherAddrDialog(Context context, Activity activity) {
        super(context, R.style.Dialog);
        this.setContentView(R.layout.dialog_choose_other_address);
        this.activity = activity;
        ButterKnife.inject(this);
        this.initListView(context);
        this.initProvinceDatas();
        //初始化
        moveView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                move(rbProvince);
                moveView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    AddressAdapter adapter;

    private void initListView(Context context) {
        // The 0 passed here is ignored, because the AddressAdapter constructor always uses the
        // item layout.
        adapter = new AddressAdapter(context, provinceLis, 0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * Anchors the window to the bottom, stretches it to the full screen width while keeping its
     * current height, and makes the background transparent.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_int_out_dialog_style);
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams p = window.getAttributes();
        window.setLayout(dm.widthPixels, p.height);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //设置窗口背景透明度
    }

    @SuppressWarnings("unused")
    @OnClick({R.id.ivClose, R.id.ivBack})
    void onBackClick() {
        this.dismiss();
    }

    @SuppressWarnings("unused")
    @OnClick({R.id.rbProvince, R.id.rbCity, R.id.rbDistrict})
    void onRadioClick(View view) {
        switch (view.getId()) {
            case R.id.rbProvince:
                adapter.displayType = DisplayType.PROVINCE;
                adapter.setData(provinceLis);
                adapter.notifyDataSetChanged();
                if (adapter.curProvincePosition != -1) {
                    listView.setSelection(adapter.curProvincePosition);
                } else {
                    listView.setSelection(0);
                }
                break;
            case R.id.rbCity:
                adapter.displayType = DisplayType.CITY;
                ProvinceModel provinceModel = provinceLis.get(adapter.curProvincePosition);
                adapter.setData(provinceModel.getCityList());
                adapter.notifyDataSetChanged();
                if (adapter.curCityPosition != -1) {
                    listView.setSelection(adapter.curCityPosition);
                } else {
                    listView.setSelection(0);
                }
                break;
            case R.id.rbDistrict:
                adapter.displayType = DisplayType.DISTRICT;
                ProvinceModel province = provinceLis.get(adapter.curProvincePosition);
                CityModel cityModel = province.getCityList().get(adapter.curCityPosition);
                adapter.setData(cityModel.getDistrictList());
                adapter.notifyDataSetChanged();
                if (adapter.curDistrictPosition != -1) {
                    listView.setSelection(adapter.curDistrictPosition);
                } else {
                    listView.setSelection(0);
                }
                break;
        }
        move(view);
    }

    /**
     * Sets the indicator's width to the target tab's width and animates it from moveViewInitx to
     * the tab's x. For example, a province tab at x=0 and a city tab at x=200 give an animation
     * from 0 to 200, and 200 is stored for the next move. setFillAfter keeps the bar drawn at the
     * end position, because a TranslateAnimation does not change the view's layout.
     */
    private void move(View view) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) moveView.getLayoutParams();
        layoutParams.width = view.getWidth();
        moveView.setLayoutParams(layoutParams);
        float toX = view.getX();
        TranslateAnimation translateAnimation = new TranslateAnimation(moveViewInitx, toX, 0, 0);
        moveViewInitx = toX;
        translateAnimation.setDuration(200);
        translateAnimation.setFillAfter(true);
        moveView.startAnimation(translateAnimation);
        // All three tabs are cleared first, so only the target tab ends up checked. A view with
        // any other id leaves all three unchecked.
        rbProvince.setChecked(false);
        rbCity.setChecked(false);
        rbDistrict.setChecked(false);
        switch (view.getId()) {

            case R.id.rbProvince:
                rbProvince.setChecked(true);
                break;
            case R.id.rbCity:
                rbCity.setChecked(true);
                break;
            case R.id.rbDistrict:
                rbDistrict.setChecked(true);
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        switch (adapter.displayType) {
            case PROVINCE:
                move(rbProvince);
                break;
            case CITY:
                move(rbCity);
                break;
            case DISTRICT:
                move(rbDistrict);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // While the progress bar is visible, a delayed level change is still pending. Taps are
        // ignored until it finishes, so one level cannot be advanced twice.
        if (progressbar.getVisibility() == View.VISIBLE) {
            return;
        }
        switch (adapter.displayType) {
            case PROVINCE:
                // Choosing a new province makes the old city invalid. curCityPosition is therefore
                // reset and the district tab is hidden until a city is chosen again.
                adapter.curProvincePosition = position;
                rbProvince.setText(provinceLis.get(adapter.curProvincePosition).getName());
                rbDistrict.setVisibility(View.INVISIBLE);
                adapter.curCityPosition = -1;
                rbCity.setText("请选择");
                break;
            case CITY:
                // Choosing a city resets the district choice, so a district position from another
                // city cannot carry over.
                adapter.curCityPosition = position;
                rbCity.setText(provinceLis.get(adapter.curProvincePosition).getCityList().get(adapter.curCityPosition).getName());
                adapter.curDistrictPosition = -1;
                rbDistrict.setText("请选择");
                break;
            case DISTRICT:
                adapter.curDistrictPosition = position;
                rbDistrict.setText(provinceLis.get(adapter.curProvincePosition).getCityList().get(adapter.curCityPosition).getDistrictList().get(adapter.curDistrictPosition).getName());
                break;
        }
        // Redraws at once so that the check mark moves to the tapped row during the 200 ms pause,
        // before the list changes.
        adapter.notifyDataSetChanged();

        //展示进度条
        progressbar.setVisibility(View.VISIBLE);
        // The delay keeps the chosen row and the progress bar visible briefly. The branch runs on
        // the displayType as it was when the row was tapped.
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (adapter.displayType) {
                    case PROVINCE:
                        // Province to city: loads the chosen province's cities, moves the
                        // indicator to the city tab and scrolls to the top.
                        adapter.displayType = DisplayType.CITY;
                        adapter.setData(provinceLis.get(adapter.curProvincePosition).getCityList());
                        move(rbCity);
                        rbCity.setVisibility(View.VISIBLE);
                        rbCity.setText("请选择");
                        adapter.notifyDataSetChanged();
                        listView.setSelection(0);
                        break;
                    case CITY:
                        // A city with no districts ends the selection here. For example, province
                        // "A" and city "B" report "A B " (with a trailing space from the empty
                        // district) together with the city's id. The progress bar is hidden here
                        // because the return skips the hiding step at the end.
                        List<DistrictModel> districtModels = provinceLis.get(adapter.curProvincePosition).getCityList().get(adapter.curCityPosition).getDistrictList();
                        if (districtModels == null || districtModels.size() == 0) {
                            progressbar.setVisibility(View.GONE);
                            ChooseOtherAddrDialog.this.dismiss();
                            String province = provinceLis.get(adapter.curProvincePosition).getName();
                            String city = provinceLis.get(adapter.curProvincePosition).getCityList().get(adapter.curCityPosition).getName();
                            String district = "";
                            if (onAddressCallBack != null) {
                                onAddressCallBack.OnAddressCallBack(province + " " + city + " " + district, provinceLis.get(adapter.curProvincePosition).getCityList().get(adapter.curCityPosition).getId());
                            }
                            return;
                        }
                        // Otherwise moves to the district level, in the same way as the step from
                        // province to city.
                        adapter.displayType = DisplayType.DISTRICT;
                        adapter.setData(provinceLis.get(adapter.curProvincePosition).getCityList().get(adapter.curCityPosition).getDistrictList());
                        rbDistrict.setText("请选择");
                        move(rbDistrict);
                        rbDistrict.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                        listView.setSelection(0);
                        break;
                    case DISTRICT:
                        // The dialog is dismissed even when no callback is set. When a callback is
                        // set, it receives "province city district" and the district's id.
                        ChooseOtherAddrDialog.this.dismiss();
                        if (onAddressCallBack != null) {
                            String province = provinceLis.get(adapter.curProvincePosition).getName();
                            String city = provinceLis.get(adapter.curProvincePosition).getCityList().get(adapter.curCityPosition).getName();
                            DistrictModel districtModel = provinceLis.get(adapter.curProvincePosition).getCityList().get(adapter.curCityPosition).getDistrictList().get(adapter.curDistrictPosition);
                            String district = districtModel.getName();
                            onAddressCallBack.OnAddressCallBack(province + " " + city + " " + district, districtModel.getId());
                        }
                        break;
                }

                // This is the final step of every branch except the early return. Hiding the bar
                // here lets the next row tap through the guard at the top.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressbar.setVisibility(View.GONE);
                    }
                });
            }
        }, 200);


    }
    public void setOnAddressCallBack(OnAddressCallBack onAddressCallBack) {
        this.onAddressCallBack = onAddressCallBack;
    }

    OnAddressCallBack onAddressCallBack;

    /**
     * The id is that of the deepest level chosen: the district's id, or the city's id when the
     * city has no districts.
     */
    public interface OnAddressCallBack {
        public void OnAddressCallBack(String address,String id);
    }

    public enum DisplayType {
        PROVINCE, CITY, DISTRICT
    }


    /**
     * One adapter serves all three levels. setData swaps in the level's list, and displayType
     * selects which stored position marks the checked row. A position of -1 means no row at that
     * level is chosen.
     */
    static class AddressAdapter extends MBaseAdapter {

        public int curProvincePosition = -1;
        public int curCityPosition = -1;
        public int curDistrictPosition = -1;

        public DisplayType displayType = DisplayType.PROVINCE;


        public AddressAdapter(Context context, List<?> data, int resourceId) {
            super(context, data, R.layout.item_product_detail_other_address);
        }

        @Override
        protected void newView(View convertView, int position) {
            // The holder is stored in the row view's tag, and holderView reads it back when the
            // row is filled.
            convertView.setTag(new ViewHolder(convertView));
        }

        @Override
        protected void holderView(View convertView, Object itemObject, int position) {
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            AreaModelInterface bean = (AreaModelInterface) itemObject;
            // Because rows are recycled, both branches set the check mark and the text colour on
            // every call. Otherwise a reused row could keep the highlight from another position.
            int curPosition = -1;
            switch (displayType) {
                case PROVINCE:
                    curPosition = curProvincePosition;
                    break;
                case CITY:
                    curPosition = curCityPosition;
                    break;
                case DISTRICT:
                    curPosition = curDistrictPosition;
                    break;
            }
            if (position == curPosition) {
                viewHolder.ivYes.setVisibility(View.VISIBLE);
                viewHolder.tvAreaName.setTextColor(context.getResources().getColor(R.color.CFF2369));
            } else {
                viewHolder.ivYes.setVisibility(View.GONE);
                viewHolder.tvAreaName.setTextColor(context.getResources().getColor(R.color.C333333));
            }

            // Concatenating with "" makes a null name show as the text "null" instead of throwing.
            viewHolder.tvAreaName.setText("" + bean.getName());

        }

        /**
         * Holds a row's two child views, bound once when the holder is created.
         */
        static class ViewHolder {
            @InjectView(R.id.tvAreaName)
            TextView tvAreaName;
            @InjectView(R.id.ivYes)
            ImageView ivYes;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }


    }


    /**
     * 初始化函数
     */
    protected void initProvinceDatas() {
        // Any failure while opening or parsing the asset is caught and printed, which leaves
        // provinceLis empty and the list blank.
        AssetManager asset = getContext().getAssets();
        try {
            InputStream input = asset.open("area.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            parser.parse(input, handler);
            input.close();
            // 获取解析出来的数据
            List<ProvinceModel> provinceList = handler.getDataList();
            // Logs each parsed province, together with its cities and districts through toString.
            for (int i = 0; i < provinceList.size(); i++) {
                LogUtil.e(provinceList.get(i).toString());
            }
            if (provinceList != null) {
                provinceLis.addAll(provinceList);
                adapter.notifyDataSetChanged();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }


    /**
     * Lets the adapter show the name of a province, a city or a district without knowing which one
     * it has.
     */
    public interface AreaModelInterface {
        String getName();
    }

    /**
     * 区域model
     */
    class DistrictModel implements AreaModelInterface {

        // 区域ID
        private String id;
        // 简称
        private String name;
        // 全称
        private String fullName;

        /**
         * This short name is what the list row and the reported address show. fullName is not used
         * by the dialog.
         */
        @Override
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        @Override
        public String toString() {
            return "DistrictModel{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", fullName='" + fullName + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

    /**
     * 城市model
     */
    class CityModel implements AreaModelInterface {
        // 城市ID
        private String id;
        // 简称
        private String name;
        // 全称
        private String fullName;
        // 区域列表
        private List<DistrictModel> districtList;

        /**
         * An empty district list is what makes onItemClick finish at the city level.
         */
        public List<DistrictModel> getDistrictList() {
            return districtList;
        }

        public void setDistrictList(List<DistrictModel> districtList) {
            this.districtList = districtList;
        }

        @Override
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        @Override
        public String toString() {
            return "CityModel{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", fullName='" + fullName + '\'' +
                    ", districtList=" + districtList +
                    '}';
        }
    }

    /**
     * 省model
     */
    class ProvinceModel implements AreaModelInterface {

        // 省ID
        private String id;
        // 简称
        private String name;
        // 全称
        private String fullName;
        // 城市列表
        private List<CityModel> cityList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public List<CityModel> getCityList() {
            return cityList;
        }

        public void setCityList(List<CityModel> cityList) {
            this.cityList = cityList;
        }

        @Override
        public String toString() {
            return "ProvinceModel{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", fullName='" + fullName + '\'' +
                    ", cityList=" + cityList +
                    '}';
        }
    }

    /**
     * xml解析类
     */
    public class XmlParserHandler extends DefaultHandler {

        // 存储所有的解析对象
        private List<ProvinceModel> provinceList = new ArrayList<ProvinceModel>();

        public XmlParserHandler() {

        }

        /**
         * Returns the handler's own list, which the caller then copies into provinceLis.
         */
        public List<ProvinceModel> getDataList() {
            return provinceList;
        }

        @Override
        public void startDocument() throws SAXException {
        }

        /**
         * These three fields hold the most recently started province, city and region. Each start
         * tag replaces the matching field, so each end tag attaches its object to the parent that
         * is still open.
         */
        ProvinceModel provinceModel = new ProvinceModel();

        CityModel cityModel = new CityModel();

        DistrictModel districtModel = new DistrictModel();

        /**
         * Attributes are read by position: 0 is the id, 1 the short name and 2 the full name. The
         * order of the attributes in the XML therefore matters, and their names do not. Elements
         * are matched by exact qName, and any other element is ignored.
         */
        @Override
        public void startElement(String uri, String localName, String qName,
                                 Attributes attributes) throws SAXException {
            if (qName.equals("Province")) {
                provinceModel = new ProvinceModel();
                provinceModel.setId(attributes.getValue(0));
                provinceModel.setName(attributes.getValue(1));
                provinceModel.setFullName(attributes.getValue(2));
                provinceModel.setCityList(new ArrayList<CityModel>());
            } else if (qName.equals("City")) {
                cityModel = new CityModel();
                cityModel.setId(attributes.getValue(0));
                cityModel.setName(attributes.getValue(1));
                cityModel.setFullName(attributes.getValue(2));
                cityModel.setDistrictList(new ArrayList<DistrictModel>());
            } else if (qName.equals("Region")) {
                districtModel = new DistrictModel();
                districtModel.setId(attributes.getValue(0));
                districtModel.setName(attributes.getValue(1));
                districtModel.setFullName(attributes.getValue(2));
            }
        }

        @Override
        public void characters(char[] ch, int start, int length)
                throws SAXException {
        }

        /**
         * Each object is linked to its parent when its element closes. For example, in Province,
         * City, Region nested in that order, the Region end adds the district to the city, the
         * City end adds the city to the province, and the Province end adds the province to the
         * result.
         */
        @Override
        public void endElement(String uri, String localName, String qName)
                throws SAXException {
            if (qName.equals("Region")) {
                cityModel.getDistrictList().add(districtModel);
            } else if (qName.equals("City")) {
                provinceModel.getCityList().add(cityModel);
            } else if (qName.equals("Province")) {
                provinceList.add(provinceModel);
            }

        }

    }

}
