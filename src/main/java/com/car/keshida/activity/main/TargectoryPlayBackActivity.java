/*
 * Shows a vehicle's track for one day on a Baidu map. init requests today's orbit. Clicks on the
 * three day labels, or a calendar pick when the status is 1, call getUserOrbits with a date
 * string. The success callback keeps the response and turns its orbit points into latLngList,
 * which initMap draws as fitted bounds, event markers and a polyline. latLngList and response are
 * shared with the location listener: it redraws the track when points exist and otherwise centres
 * the map on the device, and it is registered in onStart and removed in onStop.
 */
package com.car.keshida.activity.main;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.car.keshida.R;
import com.car.keshida.api.TargectionryApi;
import com.car.keshida.base.AppApplication;
import com.car.keshida.base.BasicActivity;
import com.car.keshida.base.TargectioryBaseDto;
import com.car.keshida.dto.TargectioryDto;
import com.car.keshida.service.LocationService;
import com.car.keshida.util.ToastUtil;
import com.car.keshida.util.Utils;
import com.car.keshida.weghit.CalendarDialog;
import com.car.keshida.weghit.InputPswdDialog;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.BitmapUtil;
import com.library.utils.DateUtil;
import com.library.utils.LogUtil;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：轨迹回放
 */

public class TargectoryPlayBackActivity extends BasicActivity {

    @InjectView(R.id.mapView)
    MapView mapView;
    @InjectView(R.id.title_toolbar)
    Toolbar toolbar;
    @InjectView(R.id.tv_today)
    TextView tvToday;
    @InjectView(R.id.tv_yesterday)
    TextView tvYUesterDay;
    @InjectView(R.id.tv_yesterday_yesterday)
    TextView tvYeserdayYesterday;
    @InjectView(R.id.ll_choose_date)
    LinearLayout llChooseDate;
    @InjectView(R.id.ll_choose_date_below)
    LinearLayout llChooseDateBelow;
    @InjectView(R.id.ll_out)
    LinearLayout llOut;
    @InjectView(R.id.tv_choose_day)
    TextView tvChooseDay;

    /**
     * The API proxy is created from Http.http when the activity object is constructed, before any
     * lifecycle callback runs.
     */
    TargectionryApi targectionryApi = Http.http.createApi(TargectionryApi.class);
    BaiduMap baiduMap;
    InputPswdDialog inputPswdDialog;
    CalendarDialog.SimpleCalendarDialogFragment simpleCalendarDialogFragment;
    /**
     * Only the value 1 opens the calendar in onClick; any other value, including the starting -1,
     * toggles llChooseDateBelow instead.
     */
    int isVipStatus = -1;
    /**
     * Holds the converted orbit points of the latest response that had an events list. It is
     * cleared and refilled in place, and the location listener redraws the map from it.
     */
    List<LatLng> latLngList = new ArrayList<>();
    private LocationService locationService;
    /**
     * Last orbit response, kept so the location listener can redraw its event markers together
     * with latLngList.
     */
    private TargectioryDto response;

    @Override
    public void onStart() {
        super.onStart();
        // The listener is attached on every start and detached on every stop, so fixes reach this
        // screen only while it is started. This method does not start the service; getUserOrbits
        // does that for empty data or one error code.
        locationService = ((AppApplication) context.getApplication()).locationService;
        locationService.registerListener(mListener);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
    }

    @Override
    public void onStop() {
        super.onStop();
        locationService.unregisterListener(mListener);
        locationService.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is destroyed along with the activity, after the superclass has finished its
        // own teardown.
        mapView.onDestroy();
    }

    @Override
    protected void onGetBundle(Bundle savedInstanceState) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_targectory_playback;
    }

    @Override
    protected void init() {
        // The today label is shown as the initial choice to match the request made a few lines
        // below.
        tvChooseDay.setText("今天");
        // baiduMap must be set before getUserOrbits runs, because its callbacks clear and draw on
        // it.
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        setToolbar(toolbar, "轨迹回放");
        tvToday.setText(DateUtil.getTodayMD());
        tvYUesterDay.setText(DateUtil.getYesterDay());
        tvYeserdayYesterday.setText(DateUtil.getYesterdayYseterday());
        // Today's query date is the current year, a dash, and the label text, so the label's text
        // format decides the request string. Yesterday's and the day before's are built from their
        // own dates, so they keep their year in the first days of January.
        getUserOrbits(DateUtil.getNowTimeYear() + "-" + tvToday.getText().toString());
        // Runtime permission checks exist only from API 23; on older releases the permission is
        // granted at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkLocationPermission();
        }
    }

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;

    @TargetApi(Build.VERSION_CODES.M)
    private void checkLocationPermission() {
        int hasLocationPermission = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
        // If the permission is already granted nothing else happens. Otherwise the user gets
        // either the settings dialog or the system prompt.
        if (hasLocationPermission != PackageManager.PERMISSION_GRANTED) {
            // Once the user has refused the permission, they are sent to this app's settings page
            // from a dialog rather than asked through the system prompt again.
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                showMessageOKCancel("请在应用权限中允许\n" +
                                "\t打开位置权限",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                // 跳转到本App的权限设置界面
                                startActivity(intent);
                            }
                        });
                return;
            }
            // On the first request the system prompt is shown, and the answer comes back through
            // onRequestPermissionsResult with code 123.
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    REQUEST_CODE_ASK_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Request code 123 is accepted with no further action whatever the answer. Any other code
        // shows the disabled-permission message and is passed on to the superclass.
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission Granted
                }
                break;
            default:
                showMessage("权限已被禁止，请在设置中修改");
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Only the positive button has a listener; the negative button is given null, so it just
     * closes the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(TargectoryPlayBackActivity.this)
                .setMessage(message)
                .setPositiveButton("确定", okListener)
                .setNegativeButton("拒绝", null)
                .create()
                .show();
    }

    @OnClick({R.id.ll_choose_date, R.id.tv_today, R.id.tv_yesterday, R.id.tv_yesterday_yesterday})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_date:
                if (isVipStatus == 1) {
                    // The calendar fragment is created once and then reused. The isAdded check
                    // stops it from being added a second time while it is still attached.
                    if (simpleCalendarDialogFragment == null) {
                        simpleCalendarDialogFragment = new CalendarDialog.SimpleCalendarDialogFragment();
                    }
                    if (!simpleCalendarDialogFragment.isAdded()) {
                        FragmentManager manager = context.getSupportFragmentManager();
                        FragmentTransaction ft = manager.beginTransaction();
                        ft.add(simpleCalendarDialogFragment, "calendar");
                        ft.commit();
                    }
                    // The date callback is set again on every click, replacing the previous one.
                    simpleCalendarDialogFragment.setOnDateCallBack(new CalendarDialog.SimpleCalendarDialogFragment.OnDateCallBack() {
                        @Override
                        public void onDatePicked(CalendarDay date) {
                            // The pattern gives a four-digit year with two-digit month and day,
                            // separated by dashes. This is the same shape that the cache
                            // comparison in getUserOrbits checks against.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            String myChooseDate = simpleDateFormat.format(date.getDate());
                            simpleCalendarDialogFragment.dismiss();
                            getUserOrbits(myChooseDate);
                        }
                    });
                } else {
                    // For any status other than 1 the button only shows or hides
                    // llChooseDateBelow, and each of the three day buttons hides it again after a
                    // pick.
                    if (llChooseDateBelow.getVisibility() == View.VISIBLE) {
                        llChooseDateBelow.setVisibility(View.GONE);
                    } else {
                        llChooseDateBelow.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.tv_today:
                tvChooseDay.setText("今天");
                llChooseDateBelow.setVisibility(View.GONE);
                getUserOrbits(DateUtil.getNowTimeYear() + "-" + tvToday.getText().toString());
                break;
            case R.id.tv_yesterday:
                tvChooseDay.setText("昨天");
                llChooseDateBelow.setVisibility(View.GONE);
                // 86400000 ms is one day (24 × 60 × 60 × 1000), so this formats the moment 24
                // hours before now. The day-before-yesterday case below subtracts twice that,
                // 172800000 ms.
                getAfterDay(baseDtoYes, DateUtil.parseToDate(System.currentTimeMillis() - 86400000L));
                break;
            case R.id.tv_yesterday_yesterday:
                tvChooseDay.setText("前天");
                llChooseDateBelow.setVisibility(View.GONE);
                getAfterDay(baseDtoAfterYes, DateUtil.parseToDate(System.currentTimeMillis() - 2 * 86400000L));
                break;
        }
    }

    /**
     * Requests the orbit for the given formatted date through getUserOrbits.
     */
    private void getAfterDay(TargectioryBaseDto dto, String time) {
        getUserOrbits(time);
    }

    /**
     * Per-day slots that getUserOrbits fills for yesterday and the day before. Each holds the
     * response, a copy of its points and an isInit flag set to true.
     */
    private TargectioryBaseDto baseDtoYes = new TargectioryBaseDto();
    private TargectioryBaseDto baseDtoAfterYes = new TargectioryBaseDto();

    public void getUserOrbits(final String time) {
        // The loading indicator is dismissed in both callbacks, on success and on failure.
        context.loadIngShow("获取数据中");
        targectionryApi.userOrbits(time).enqueue(new CallBack<TargectioryDto>() {
            @Override
            public void sucess(TargectioryDto response) {
                context.loadIngDismiss();
                TargectoryPlayBackActivity.this.response = response;
                // A response without an events list counts as no data. latLngList, response
                // handling aside, and the map are then left as they were, and only a message is
                // shown.
                if (response.getEvents() != null) {
                    // Clearing before refilling keeps points from an earlier date out of this one.
                    latLngList.clear();
                    if (response == null || response.getOrbit().size() == 0 || response.getEvents().size() == 0) {
                        // An empty orbit or event list starts location updates. The listener then
                        // either redraws the track, if points were loaded, or centres the map on
                        // the device.
                        locationService.start();
                    }
                    if (response.getOrbit().size() > 0) {
                        for (int i = 0; i < response.getOrbit().size(); i++) {
                            TargectioryDto.OrbitBean orbitBean = response.getOrbit().get(i);
                            // Each point's latitude and longitude are parsed with
                            // Utils.parseDouble and passed in that order, as LatLng expects.
                            latLngList.add(new LatLng(Utils.parseDouble(orbitBean.getLatitude()), Utils.parseDouble(orbitBean.getLongitude())));
                        }
                        initMap(response, latLngList);
                    } else {
                        // An empty orbit removes every overlay, including the markers and line
                        // from the previous date.
                        baiduMap.clear();
                    }
                    // The cache slot is chosen by comparing the requested date with the same
                    // yyyy-MM-dd dates of yesterday and the day before that the click handlers
                    // build. Any other date, including today's, is not stored.
                    if (time.equals(DateUtil.parseToDate(System.currentTimeMillis() - 86400000L))) {
                        baseDtoYes.dto = response;
                        // A copy is stored because latLngList itself is cleared and refilled by
                        // the next request.
                        baseDtoYes.latLngs = new ArrayList<>(latLngList);
                        baseDtoYes.isInit = true;
                    } else if (DateUtil.parseToDate(System.currentTimeMillis() - 2 * 86400000L).equals(time)) {
                        baseDtoAfterYes.dto = response;
                        baseDtoAfterYes.latLngs = new ArrayList<>(latLngList);
                        baseDtoAfterYes.isInit = true;
                    }

                } else {
                    showMessage("暂无数据");
                }
            }

            @Override
            public void fail(int code) {
                // On failure, latLngList and response keep their previous values. The one error
                // code checked here also starts location updates so the map can centre on the
                // device.
                context.loadIngDismiss();
                if (code == ToastUtil.AppError5000609) {
                    locationService.start();
                }
                ToastUtil.showToast(context, code);
            }
        });
    }

    /**
     * 构建折线的图层
     *
     * @param tdto,latLngs
     */
    public void initMap(TargectioryDto tdto, List<LatLng> latLngs) {
        // The map is redrawn from scratch: every overlay is removed and the camera is fitted to
        // the bounds of all points. Callers in this class pass a non-empty list, so the bounds
        // hold at least one point; a single point gives bounds that collapse to that point.
        baiduMap.clear();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : latLngs) {
            builder.include(latLng);
        }

        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        UiSettings settings = baiduMap.getUiSettings();
        settings.setAllGesturesEnabled(true);
        settings.setZoomGesturesEnabled(true);
        //设置打点
        if (tdto != null) {
            Bitmap bitmap;
            int width = 50;
            int height = 50;
            // Each event gets a 50×50 icon. The default icon is loaded first and replaced when the
            // type matches one of the known strings, so an unmatched type keeps the default.
            if (tdto.getEvents().size() > 0) {
                for (int i = 0; i < tdto.getEvents().size(); i++) {
                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.sjz_xh_icon);
                    if (tdto.getEvents().get(i).getEventType().equals("熄火")) {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.sjz_xh_icon);
                    } else if (tdto.getEvents().get(i).getEventType().equals("碰撞")) {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.sjz_pz_icon);
                    } else if (tdto.getEvents().get(i).getEventType().equals("点火")) {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.sjz_dh_icon);
                    }
                    BitmapDescriptor bitmapDes = BitmapDescriptorFactory.fromBitmap(BitmapUtil.zoomImg(bitmap, width, height));
                    //坐标类型转换
                    CoordinateConverter converter = new CoordinateConverter();
                    // Event coordinates are read as GPS (WGS-84) and converted into Baidu's
                    // coordinate system before being placed. Orbit points are drawn as received,
                    // with no conversion.
                    converter.from(CoordinateConverter.CoordType.GPS);
                    converter.coord(new LatLng(tdto.getEvents().get(i).getLocLat(), tdto.getEvents().get(i).getLocLng()));//待转换坐标
                    LatLng desLatLng = converter.convert();
                    //构建MarkerOption，用于在地图上添加Marker
                    OverlayOptions option = new MarkerOptions()
                            .position(desLatLng)//必传参数
                            .icon(bitmapDes);//必传参数
                    //在地图上添加Marker，并显示
                    baiduMap.addOverlay(option);
                }
            }
        }
        // Writes every point to the log, one line per point, as latitude and longitude joined by a
        // separator.
        for (int i = 0; i < latLngs.size(); i++) {
            LogUtil.e(latLngs.get(i).latitude + "====" + latLngs.get(i).longitude);
        }
//添加图层
        OverlayOptions ooPolyline;
        // A polyline needs at least two points, so a one-point day shows the fitted camera and the
        // markers but no line.
        if (latLngs.size() > 1) {
            ooPolyline = new PolylineOptions().width(10)
                    .color(Color.parseColor("#31ABFC")).points(latLngs);
            baiduMap.addOverlay(ooPolyline);
        }
    }

    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // When points are loaded, each location fix redraws the track from the shared
            // latLngList and response instead of moving the camera. The service is not stopped in
            // this case, so redraws repeat with every fix.
            if (latLngList.size() != 0) {
                baiduMap.clear();
                initMap(response, latLngList);
            } else {
                // With no points, the first usable fix stops the service and centres the map on
                // the device at zoom level 18; server-error fixes are skipped.
                if (location != null && location.getLocType() != BDLocation.TypeServerError) {
                    locationService.stop();
                    MapStatus mMapStatus = new MapStatus.Builder()
                            .target(new LatLng(location.getLatitude(), location.getLongitude()))
                            .zoom(18)
                            .build();
                    MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                    //改变地图状态
                    baiduMap.setMapStatus(mMapStatusUpdate);
                }
            }
        }

        // Hotspot connection messages are accepted and ignored.
        public void onConnectHotSpotMessage(String s, int i) {

        }
    };
}
