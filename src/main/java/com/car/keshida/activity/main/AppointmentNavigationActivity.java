/*
 * Lets the user pick a destination, send it to the server as an appointment navigation, and see a
 * driving route to it from the device's position. The destination comes from a map tap, which is
 * reverse geocoded to fill the address hint. It can also come from a result list, fed by city POI
 * searches as the address is typed and by saved search history. The start point comes from the
 * server's shared device location, converted from GPS coordinates, or else from a valid fix of the
 * location service; that service is started from onStart and stopped in onStop. The field type
 * records what a pending reverse geocode should do next, and isShow lets one POI result be ignored
 * after a list pick rewrites the address text.
 */
package com.car.keshida.activity.main;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.car.keshida.R;
import com.car.keshida.activity.main.adapter.SerachResultAdapter;
import com.car.keshida.api.ToolApi;
import com.car.keshida.base.AppApplication;
import com.car.keshida.base.BasicActivity;
import com.car.keshida.dto.SecurityInfoDto;
import com.car.keshida.dto.SetCurentPositionDto;
import com.car.keshida.dto.YunNavigationResultDto;
import com.car.keshida.service.LocationService;
import com.car.keshida.util.DrivingRouteOverlay;
import com.car.keshida.util.OverlayManager;
import com.car.keshida.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.library.utils.LogUtil;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class AppointmentNavigationActivity extends BasicActivity {
    @InjectView(R.id.title_toolbar)
    Toolbar toolbar;
    @InjectView(R.id.et_address)
    EditText etAddress;
    /**
     * API client built from the shared Http instance; it serves the share, set-target and
     * set-position calls below.
     */
    private ToolApi toolApi = Http.http.createApi(ToolApi.class);
    @InjectView(R.id.mapView)
    MapView mapView;
    BaiduMap baiduMap;
    /**
     * Reverse geocoder; its result listener acts on the value of type set just before each
     * request.
     */
    GeoCoder mSearch = null;
    /**
     * Route destination and the point sent by setDestination; set by a map tap or by picking a
     * list item, and checked for null before either is used.
     */
    LatLng chooseEndLatLng;
    /**
     * Pending action for the next reverse geocode result: -1 none, 0 put the tapped address into
     * the hint, 1 draw the driving route. A successful result resets it to -1.
     */
    int type = -1;
    LatLng nowLatLng;
    /**
     * Route start; stays null until the server share succeeds or a location fix arrives, and
     * setDriveLine searches nothing while it is null.
     */
    LatLng deviceLatLng = null;

    /**
     * Coordinates of the current search results in list order; cleared and rebuilt together with
     * the adapter data on each POI or suggestion result.
     */
    List<LatLng> latLngList = new ArrayList<>();
    private ListView listview;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_appointment_navigation;
    }

    @Override
    protected void init() {
        // The list view and adapter must exist before the listeners below are attached, since
        // those listeners show, fill or hide the list.
        initListView();
        toolbar.requestFocus();
        etAddress.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etAddress.setInputType(InputType.TYPE_CLASS_TEXT);
        etAddress.setSingleLine(true);
        etAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Gaining focus shows saved history, but only when at least one entry is
                    // stored.
                    showHistory();
                }

            }
        });
        mPoiSearch = PoiSearch.newInstance();//初始化实例
        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit starts a new city POI search; clearing the text hides the result list
                // instead of searching.
                if (!TextUtils.isEmpty(s.toString())) {
                    searchAddress(s.toString());
                } else {
                    listview.setVisibility(View.GONE);
                }
            }
        });
        etAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action runs the same search as typing, and returning true
                // consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchAddress(v.getText().toString());
                    return true;
                }
                return false;
            }
        });
        setToolbar(toolbar, "预约导航");
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        // These search objects are created here and released in onDestroy; suggestion results fill
        // the same list and adapter as POI results.
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(listener);
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(onGetGeoCoderResultListener);

        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap clears all overlays, takes the point as the destination and sets type 0.
                // The reverse geocode result then writes the address into the field's hint, not
                // its text.
                baiduMap.clear();
                type = 0;
                chooseEndLatLng = latLng;
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(chooseEndLatLng));
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });

        routePlanSearch = RoutePlanSearch.newInstance();

        // Runtime permission checks exist only from API 23, hence the version guard.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M){
            checkLocationPermission();
        }

    }

    /**
     * Asks the server for the device's shared location, with a loading indicator shown until the
     * call ends either way.
     */
    private void getShare() {
        loadIngShow();
        toolApi.shareUserLocation()
                .enqueue(new CallBack<SecurityInfoDto>() {
                    @Override
                    public void sucess(SecurityInfoDto response) {
                        loadIngDismiss();
                        // The server position is in GPS coordinates and is converted before use as
                        // the route start. A reverse geocode of it follows; when type is 1 because
                        // a route was asked for before the start was known, that result runs
                        // setDriveLine.
                        CoordinateConverter converter = new CoordinateConverter();
                        converter.from(CoordinateConverter.CoordType.GPS);
                        converter.coord(new LatLng(response.getLocLat(), response.getLocLng()));
                        deviceLatLng = converter.convert();
                        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(deviceLatLng));
                        // The location listener is registered here after a successful share call,
                        // or in fail() when a later one fails, so onStop's unregister and these
                        // calls pair up across each start/stop cycle.
                        locationService = ((AppApplication) getApplication()).locationService;
                        // 注册Listener
                        locationService.registerListener(mListener);
                        // 提交参数
                        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
                        locationService.start();
                    }

                    @Override
                    public void fail(int code) {
                        loadIngDismiss();
                        // locationService is only set by an earlier successful share. Until one
                        // has succeeded it is null, and this branch starts no location updates.
                        if (locationService != null) {
                            locationService.registerListener(mListener);
                            locationService.start();
                        }
                        ToastUtil.showToast(context, code);
                    }
                });
    }

    /**
     * Reloads history from storage and replaces the adapter's data with it; an empty history
     * leaves the list as it was.
     */
    private void showHistory() {
        initHistory();
        if (yunNavigationResultDtoTempList.size() > 0) {
            serachResultAdapter.clearData();
            serachResultAdapter.addData(yunNavigationResultDtoTempList);
            listview.setVisibility(View.VISIBLE);
        }
    }

    private void initHistory() {
        // History is one JSON string under the SEARCH_HISTORY key. When nothing is stored, Gson
        // returns null for the null string and the list falls back to empty.
        String history = Hawk.get("SEARCH_HISTORY");
        Gson gson = new Gson();
        yunNavigationResultDtoTempList = gson.fromJson(history, new TypeToken<List<YunNavigationResultDto>>() {
        }.getType());
        if (yunNavigationResultDtoTempList == null) {
            yunNavigationResultDtoTempList = new ArrayList<>();
        }
    }

    @OnClick(R.id.tv_send)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                // Both the address text and a chosen point must be present before the destination
                // is sent to the server.
                if (CheckUtil.isNull(etAddress.getText().toString())) {
                    showMessage("请输入地址");
                } else if (chooseEndLatLng == null) {
                    showMessage("请先选择地址");
                } else {
                    setDestination(etAddress.getText().toString(), chooseEndLatLng.latitude, chooseEndLatLng.longitude);
                }
                break;

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Every start asks for the shared location again, which in turn registers the listener and
        // starts location updates anew.
        getShare();
    }

    @Override
    protected void onResume() {
        // The map view gets the activity's resume and pause forwarded so its rendering follows the
        // activity lifecycle.
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Null until a share call has succeeded once; in that case no listener was registered and
        // there is nothing to undo.
        if (locationService != null) {
            locationService.unregisterListener(mListener); //注销掉监听
            locationService.stop(); //停止定位服务
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the Baidu search objects created in init and the map view; routePlanSearch is
        // checked for null before it is released.
        mSuggestionSearch.destroy();
        mSearch.destroy();
        mPoiSearch.destroy();
        // 释放检索对象
        if (routePlanSearch != null) {
            routePlanSearch.destroy();
        }
        mapView.onDestroy();
    }

    private SerachResultAdapter serachResultAdapter;
    /**
     * Upper bound on stored history entries; saveHistory drops the last entry before adding a new
     * one at this size.
     */
    private static final int SEARCH_HISTORY_COUNT = 10;
    /**
     * History as last read from storage, newest first; each initHistory call replaces the whole
     * list.
     */
    List<YunNavigationResultDto> yunNavigationResultDtoTempList = new ArrayList<>();


    SuggestionSearch mSuggestionSearch;

    private void initListView() {
        listview = (ListView) findViewById(R.id.listview);
        serachResultAdapter = new SerachResultAdapter(context, R.layout.item_search_yunnavigation);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The picked item supplies the search city and detail, the field text and the
                // destination point.
                mySearchcity = serachResultAdapter.getItem(position).city;
                mySearchcityDetail = serachResultAdapter.getItem(position).searchResult;
                baiduMap.clear();
                // setText below fires afterTextChanged, which starts a new POI search. isShow
                // false makes the POI listener swallow that one result, so the list stays hidden.
                isShow = false;
                listview.setVisibility(View.GONE);
                saveHistory(serachResultAdapter.getItem(position));
                etAddress.setText(serachResultAdapter.getItem(position).searchTitle);
                chooseEndLatLng = serachResultAdapter.getItem(position).latLng;
                // The text check sees the title just set, so an item with an empty title or no
                // location stops here with a message instead of a route.
                if (CheckUtil.isNull(etAddress.getText().toString())) {
                    showMessage("请输入地址");
                } else if (chooseEndLatLng == null) {
                    showMessage("请先选择地址");
                } else {
                    setDriveLine();
                }
            }
        });
        listview.setAdapter(serachResultAdapter);

    }

    /**
     * Re-reads stored history, then moves nav to the front. A new entry is inserted at index 0,
     * after the last one is dropped if 10 are stored. An entry already present, found through the
     * DTO's equals, is moved from its index to index 0. Example: with 10 entries stored, a new
     * pick removes index 9 and the list stays at 10. The whole list is then written back as JSON.
     */
    private void saveHistory(YunNavigationResultDto nav) {
        initHistory();
        int index = yunNavigationResultDtoTempList.indexOf(nav);
        if (index == -1) {
            if (yunNavigationResultDtoTempList.size() >= SEARCH_HISTORY_COUNT) {
                yunNavigationResultDtoTempList.remove(yunNavigationResultDtoTempList.size() - 1);
            }
            yunNavigationResultDtoTempList.add(0, nav);
        } else {

            YunNavigationResultDto temp = yunNavigationResultDtoTempList.get(index);
            yunNavigationResultDtoTempList.remove(index);
            yunNavigationResultDtoTempList.add(0, temp);
        }
        Gson gson = new Gson();
        String s = gson.toJson(yunNavigationResultDtoTempList);
        Hawk.put("SEARCH_HISTORY", s);
    }

    /**
     * Centers the map on the point at zoom level 18, then adds the location marker there when the
     * point is non-null.
     */
    public void addMapOverLay(LatLng nowLatlng) {
        MapStatus mMapStatus = new MapStatus.Builder().target(nowLatlng).zoom(18).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        baiduMap.setMapStatus(mMapStatusUpdate);
        if (nowLatlng != null) {
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.location_bg_point);
            OverlayOptions option = new MarkerOptions().position(nowLatlng).icon(bitmap);
            baiduMap.addOverlay(option);
        }
    }

    /**
     * 设置目标地点
     *
     * @param address
     * @param locLat
     * @param locLng
     */

    public void setDestination(String address, double locLat, double locLng) {
        // Sends the destination to the server. On success the route is drawn only when the start
        // is known, and a success toast is posted through the handler.
        loadIngShow();
        toolApi.setTarget(locLat, locLng, address)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void sucess(EmptyDto response) {
                        loadIngDismiss();
                        if (deviceLatLng != null) {
                            setDriveLine();
                        }
                        handler.sendEmptyMessage(0);
                    }

                    @Override
                    public void fail(int code) {
                        loadIngDismiss();
                        ToastUtil.showToast(context, code);
                    }
                });
    }

    /**
     * Message 0 shows the success toast; other message codes do nothing.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Toast.makeText(AppointmentNavigationActivity.this, "预约导航成功", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * 更新位置
     *
     * @param latitude
     * @param longitude
     */

    public void setCurentPosition(double latitude, double longitude) {
        // Reports a position to the server and takes the returned location as deviceLatLng. The
        // marker is drawn only when latitude or longitude is positive, so a 0,0 reply sets the
        // field but draws nothing.
        loadIngShow();
        toolApi.setCurentPosition(latitude, longitude)
                .enqueue(new CallBack<SetCurentPositionDto>() {
                    @Override
                    public void sucess(SetCurentPositionDto response) {
                        loadIngDismiss();
                        deviceLatLng = new LatLng(response.getLocLat(), response.getLocLng());
                        if (response.getLocLat() > 0 || response.getLocLng() > 0) {
                            LogUtil.e("LONG");
                            addMapOverLay(deviceLatLng);
                        }
                    }

                    @Override
                    public void fail(int code) {
                        // Error AppError5000702 is passed over without a toast; any other code is
                        // shown.
                        if (code != ToastUtil.AppError5000702) {
                            ToastUtil.showToast(context, code);
                        }
                        loadIngDismiss();
                    }
                });

    }

    /**
     * Sets type to 1 so that a reverse geocode finishing later redraws this route. Uses
     * deviceLatLng as the start and chooseEndLatLng as the end; with no start known yet, nothing
     * is searched until that reverse geocode of the device position comes.
     */
    public void setDriveLine() {
        type = 1;
        if (deviceLatLng == null) {
            return;
        }
        PlanNode startNode = PlanNode.withLocation(deviceLatLng);
        PlanNode endNode = PlanNode.withLocation(chooseEndLatLng);
        // The result arrives later through getRoutePlanResultListener, which draws the route.
        routePlanSearch.setOnGetRoutePlanResultListener(getRoutePlanResultListener);
        DrivingRoutePlanOption option = new DrivingRoutePlanOption().from(startNode).to(endNode);
        routePlanSearch.drivingSearch(option);
    }

    OnGetRoutePlanResultListener getRoutePlanResultListener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {
            // Only the first route line is drawn. The map is cleared first, removing markers and
            // earlier routes, then the view zooms to fit the route.
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                result.getRouteLines().get(0).getTerminal();
                mapView.getMap().clear();
                DrivingRouteOverlay overlay = new DrivingRouteOverlay(mapView.getMap());
                overlay.setData(result.getRouteLines().get(0));
                overlay.addToMap();
                overlay.zoomToSpan();
            } else {
                Toast.makeText(AppointmentNavigationActivity.this, "未找到结果", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

        }
    };
    // 路径搜索模块
    RoutePlanSearch routePlanSearch;

    private PoiSearch mPoiSearch;
    private OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult result) {
            // isShow false marks a single result to skip. It is set by a list pick, and skipping
            // sets it back to true so later results show again.
            if (!isShow) {
                isShow = true;
            } else {
                // The shared application list, the local coordinates and the adapter are cleared,
                // then rebuilt from the non-null POIs. A null result still shows an empty list.
                latLngList.clear();
                AppApplication.yunNavigationResultDtoList.clear();
                serachResultAdapter.clearData();
                if (result != null && result.getAllPoi() != null) {
                    for (PoiInfo poiInfo : result.getAllPoi()) {
                        if (poiInfo != null) {
                            latLngList.add(poiInfo.location);
                            AppApplication.yunNavigationResultDtoList.add(new YunNavigationResultDto(poiInfo.name, poiInfo.address, poiInfo.city, poiInfo.location));
                        }
                    }
                }
                serachResultAdapter.addData(AppApplication.yunNavigationResultDtoList);
                listview.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };
    String myInputContent;
    /**
     * Starts true so that results show until a list pick sets it false.
     */
    private boolean isShow = true;

    /**
     * Hides the keyboard when the cursor is at the start of the text. On Enter down it hides the
     * keyboard, records the text and searches; only that press is reported as handled.
     */
    private View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            boolean handled = false;
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (etAddress.getSelectionStart() == 0 && inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                handled = true;
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                // myInputContent becomes the title of suggestion entries built later.
                myInputContent = etAddress.getText().toString();
                searchAddress(etAddress.getText().toString());
            }
            return handled;
        }
    };

    OnGetGeoCoderResultListener onGetGeoCoderResultListener = new OnGetGeoCoderResultListener() {

        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        }

        /**
         * 反Geo搜索结果回调函数
         */
        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            // A failed or empty result only shows a message and leaves type unchanged.
            if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                showMessage("抱歉，未能找到结果");
                return;
            }
            // type 0 comes from a map tap, and type 1 from a route asked for before the start was
            // known. Either way type is reset, so a later geocode does nothing extra.
            if (type == 0) {
                etAddress.setHint(reverseGeoCodeResult.getAddress());
            } else if (type == 1) {
                setDriveLine();
            }
            type = -1;
        }
    };


    OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {


        @Override
        public void onGetSuggestionResult(SuggestionResult res) {


            /**
             * res : suggestion搜索返回的结果，如果没有找到结果，则suggestion列表为空（size =
             * 0），搜索结果为空返回的suggestion列表也为空（null）
             */
            if (res == null || res.getAllSuggestions() == null) {
                return;

            }
            // Suggestions without a key are skipped. Each kept one uses the last Enter-typed text
            // as title, its key as detail, and its city and point.
            latLngList.clear();
            AppApplication.yunNavigationResultDtoList.clear();
            serachResultAdapter.clearData();
            for (SuggestionResult.SuggestionInfo suggestionInfo : res.getAllSuggestions()) {
                if (suggestionInfo.key != null) {
                    latLngList.add(suggestionInfo.pt);
                    AppApplication.yunNavigationResultDtoList.add(new YunNavigationResultDto(myInputContent, suggestionInfo.key, suggestionInfo.city, suggestionInfo.pt));
                }
            }
            serachResultAdapter.addData(AppApplication.yunNavigationResultDtoList);
            listview.setVisibility(View.VISIBLE);
        }

    };

    /**
     * City used to scope POI searches; replaced by the city of each valid location fix.
     */
    private String mClity = "北京";
    private LocationService locationService;
    // 定位

    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {

            // A fix counts only without a server error and when neither coordinate is
            // Double.MIN_VALUE. The service is stopped after the first such fix, so each start
            // yields one reading.
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                if (location.getLatitude() != Double.MIN_VALUE && location.getLongitude() != Double.MIN_VALUE) {
                    // 停止服务
                    locationService.stop();
                    LogUtil.e(location.getLatitude() + "___" + location.getLongitude());
                    nowLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                    // The fix replaces deviceLatLng only when no usable position exists: null, or
                    // either coordinate Double.MIN_VALUE or 0. For example, a 0,0 position stored
                    // by setCurentPosition is replaced by the fix.
                    if (deviceLatLng == null || deviceLatLng.latitude == Double.MIN_VALUE || deviceLatLng.longitude == Double.MIN_VALUE || deviceLatLng.latitude == 0 || deviceLatLng.longitude == 0) {
                        deviceLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                    }
                    mClity = location.getCity();
                    // The map centers on deviceLatLng, which may be the server position rather
                    // than this fix.
                    MapStatus mMapStatus = new MapStatus.Builder()
                            .target(deviceLatLng)
                            .zoom(18)
                            .build();
                    MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                    baiduMap.setMapStatus(mMapStatusUpdate);

                    addMapOverLay(deviceLatLng);
                }
            }
        }

        public void onConnectHotSpotMessage(String s, int i) {

        }
    };

    /**
     * Route listener that draws with custom start and end icons and keeps the route line and
     * overlay in fields.
     */
    OnGetRoutePlanResultListener customMarkerRouteListener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult result) {
        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult result) {
        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                showMessage("抱歉，未能找到结果");
                return;
            }
            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                //起终点或途经点地址有岐义
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                route = result.getRouteLines().get(0);
                // The overlay also becomes the map's marker click listener, and is stored in
                // routeOverlay while the first route line is stored in route.
                DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(baiduMap);
                routeOverlay = overlay;
                baiduMap.setOnMarkerClickListener(overlay);
                overlay.setData(result.getRouteLines().get(0));
                overlay.addToMap();
                overlay.zoomToSpan();
            }
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

        }
    };

    RouteLine route = null;
    OverlayManager routeOverlay = null;

    /**
     * 使用自定义起点和终点图标的驾车路线覆盖物
     */
    private class MyDrivingRouteOverlay extends DrivingRouteOverlay {
        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.icon_st);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.icon_en);
        }
    }

    String mySearchcity = "";
    String mySearchcityDetail = "";

    private void searchAddress(String address) {
        // Empty input shows a prompt instead of searching. Otherwise one page of size 10 is
        // requested in mClity, and the results go to poiListener.
        if (CheckUtil.isNull(address)) {
            showMessage("请先输入需要导航的地址");
            return;
        }
        mPoiSearch.searchInCity((new PoiCitySearchOption())
                .city(mClity)
                .keyword(address)
                .pageCapacity(10));
        mPoiSearch.setOnGetPoiSearchResultListener(poiListener);
    }
    /**
     * Request code that ties the permission request to onRequestPermissionsResult below.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    /**
     * On API 23 and later, checks coarse location permission. When it is not granted, the system
     * asks for it; once the user has refused it, a dialog offers instead to open this app's
     * settings page, where the user must grant it by hand.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkLocationPermission() {
        int hasLocationPermission = checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION");
        if (hasLocationPermission != PackageManager.PERMISSION_GRANTED) {
            if(shouldShowRequestPermissionRationale("android.permission.ACCESS_COARSE_LOCATION")){
                // The dialog's OK opens this app's settings page; the other button only closes the
                // dialog.
                showMessageOKCancel("请在应用权限中允许\n\t打开位置权限", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                });
            }else{
                requestPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION"},
                        REQUEST_CODE_ASK_PERMISSIONS);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                }
                break;
            // Any other request code shows the blocked-permission message and is passed on to the
            // superclass.
            default:
                showMessage("权限已被禁止，请在设置中修改");
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Two-button dialog: OK runs okListener, and the negative button has no listener, so it just
     * dismisses the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("确定", okListener)
                .setNegativeButton("拒绝", null)
                .create()
                .show();
    }
}
