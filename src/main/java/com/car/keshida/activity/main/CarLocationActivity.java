/*
 * Shows where a tracked car sits on a Baidu map and lets the user find it or share its position.
 * On init the activity fetches the device position, converts it from GPS to Baidu coordinates and
 * reverse-geocodes it. The geocode result stores the street and full address and starts the shared
 * location service. The phone's first fix then stops that service, measures the distance to the
 * device and redraws the marker and info window. The share icon fetches a share URL and opens a
 * panel whose QQ, WeChat and SMS buttons send that URL. The location listener is registered in
 * onStart and removed in onStop.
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.car.keshida.R;
import com.car.keshida.api.ToolApi;
import com.car.keshida.base.AppApplication;
import com.car.keshida.base.BasicActivity;
import com.car.keshida.dto.SecurityInfoDto;
import com.car.keshida.service.LocationService;
import com.car.keshida.util.DrivingRouteOverlay;
import com.car.keshida.util.OverlayManager;
import com.car.keshida.util.ToastUtil;
import com.car.keshida.util.Utils;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.library.utils.DateUtil;
import com.zijing.sharesdk.KSDOnekeyShare;
import com.zijing.sharesdk.KSDShareContentCustomizeCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * 车辆定位
 */

public class CarLocationActivity extends BasicActivity {

    @InjectView(R.id.title_toolbar)
    Toolbar toolbar;

    @InjectView(R.id.iv_right)
    ImageView rightIv;

    @InjectView (R.id.mapView)
    MapView mapView;

    //寻车按钮
    @InjectView(R.id.tv_find_car)
    TextView tv_find_car;

    @InjectView(R.id.ll_share)
    LinearLayout ll_share;

    /**
     * Set from mapView in init, and every later marker, info window and camera change goes through
     * it.
     */
    BaiduMap baiduMap;

    //设备位置点
    LatLng deviceLatLng;
    // 定位到我的位置 当前位置
    LatLng locationLatLng;

    //安全页面接口返回
    SecurityInfoDto securityInfoDto;
    //分享接口返回
    private SecurityInfoDto shareInfoDto;
    //分享地址
    private String mUrl;

    /**
     * showShare compares its argument against this field and the two platform names by reference,
     * so callers must pass these same fields.
     */
    private String SMS = "短信";
    private String mWechat = Wechat.NAME;
    private String mQQ = QQ.NAME;

    /**
     * Both server calls, shareLocation for the map and shareUserLocation for sharing, are made
     * through this API.
     */
    private ToolApi toolApi = Http.http.createApi(ToolApi.class);

    /**
     * Taken from the application in onStart. Reverse geocoding and failed fetches start it, and
     * the first good fix stops it again.
     */
    private LocationService locationService;
    private String currentAddress;
    private String currentCity = "";

    /**
     * These two are only written by the driving route listener below when a route comes back.
     */
    RouteLine route = null;
    OverlayManager routeOverlay = null;

    /**
     * Created in init and destroyed in onDestroy, so anything that calls it must run between those
     * two.
     */
    GeoCoder mSearch=null;
    RoutePlanSearch routePlanSearch;
    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult to pick out
     * this activity's own request.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;

    /**
     * Both address strings stay null until the first reverse geocode succeeds, and initOverLay
     * skips a null or empty one.
     */
    String detailAddress;
    String addressAlmost;

    /**
     * Registers the listener and resets the default options without starting the service, so no
     * fix arrives until a fetch fails or a reverse geocode succeeds.
     */
    @Override
    protected void onStart() {
        super.onStart();
        locationService = ((AppApplication) getApplication()).locationService;
        //注册监听
        locationService.registerListener(mListener);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
    }

    /**
     * 当MapView 的onResume函数被执行时，MapView中有关地图绘制相关的工作也会被恢复执行，
     * 同时暂停时也必须暂停掉这部分工作，降低资源消耗
     */
    @Override
    protected void onResume() {
        // activity 恢复的时候同时恢复地图控件
        mapView.onResume();
        super.onResume();
    }

    //当MapView的onPause函数被执行时，MapView 中有关地图绘制的工作会被暂停
    @Override
    protected void onPause() {
        // activity 暂停的时候同时暂停地图控件
        mapView.onPause();
        super.onPause();
    }

    /**
     * Mirrors onStart: the listener is removed and the service stopped, so an activity that is no
     * longer visible receives no fixes.
     */
    @Override
    protected void onStop() {
        super.onStop();
        locationService.unregisterListener(mListener);
        locationService.stop();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map view and both search services are released here.
        mapView.onDestroy();
        mSearch.destroy();
        if(routePlanSearch != null){
            routePlanSearch.destroy();
        }
    }


    /**
     * @param bundle 当前Activity接收的Intent的Bundle
     */
    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    /**
     * 获取布局控件的ID
     *
     * @return 布局控件的ID
     */
    @Override
    protected int getViewId() {
        return R.layout.activity_car_location;
    }

    /**
     * 初始化控件相关内容
     */
    @Override
    protected void init() {
        // Sets up the toolbar share icon and the map, then creates both search services before the
        // device fetch. The fetch's callback uses mSearch, so that order matters.
        setToolbar(toolbar, "车辆定位");

        //分享
        rightIv.setVisibility(View.VISIBLE);
        rightIv.setImageResource(R.mipmap.tab_icon_share);
        rightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getShare();
            }
        });
        // removeViewAt(2) drops whichever child sits at index 2 of the MapView, so it depends on
        // the SDK's child order.
        baiduMap = mapView.getMap();
        mapView.removeViewAt(2);
        baiduMap.getUiSettings().setRotateGesturesEnabled(false);//关闭地图旋转手势
        baiduMap.getUiSettings().setZoomGesturesEnabled(true);//设置缩放手势
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Starts at zoom 18, the same level initOverLay uses once a point is known.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(18).build()));
        // 初始化搜索模块，注册事件监听
        mSearch = GeoCoder.newInstance();
        // Reverse-geocode results go to onGetReverseGeoCodeResult, which drives the rest of the
        // display chain.
        mSearch.setOnGetGeoCodeResultListener(onGetGeoCoderResultListener);

        routePlanSearch = RoutePlanSearch.newInstance();
        // Runtime permission checks exist only from Android 6.0 (API 23), so older devices skip
        // straight to the fetch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkLocationPermission();
        }
        getSecurity();
    }

    /**
     * The panel is hidden first, and nothing is sent until getShare has filled mUrl. SMS opens the
     * messaging app with the URL in the body, while QQ and WeChat go through the one-key share UI.
     */
    private void showShare(String type) {
        ll_share.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(mUrl)) {
            if (type == SMS) {
                Uri smsToUri = Uri.parse("smsto:" + "");
                Intent shareIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                shareIntent.putExtra("sms_body", "共享位置:" + mUrl);
                startActivity(shareIntent);
            } else {
                ShareSDK.initSDK(this);
                KSDOnekeyShare oks = new KSDOnekeyShare();
                // WeChat takes the link through setUrl and QQ through setTitleUrl, and both get
                // the same title and the reverse-geocoded address as text.
                if (type == mWechat) {
                    oks.setPlatform(Wechat.NAME);
                    oks.setUrl(mUrl);
                } else if (type == mQQ) {
                    oks.setPlatform(QQ.NAME);
                    oks.setTitleUrl(mUrl);
                }
                oks.setTitle("共享位置:");
                oks.setText(detailAddress);
                // The logo image is written to external storage once and then reused. If it is
                // absent and cannot be saved, no image path is set.
                if (sdHasLogoFile()) {
                    oks.setImagePath(Environment.getExternalStorageDirectory() + "/" + "zkzx.jpg");
                } else {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
                    boolean saveBmp = saveBitmap(bitmap);
                    if (saveBmp) {
                        oks.setImagePath(Environment.getExternalStorageDirectory() + "/" + "zkzx.jpg");
                    } else {
                        oks.setImageUrl("");
                    }
                }
                oks.setSite(getString(R.string.app_name));
                // 启动分享GUI
                oks.show(this);
                oks.setShareContentCustomizeCallback(new KSDShareContentCustomizeCallback() {
                    @Override
                    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

                    }
                });
            }
        }
    }

    // 判断存储卡上是否存在app的logo文件
    private boolean sdHasLogoFile() {
        boolean has = false;
        String sdState = Environment.getExternalStorageState();
        if (sdState.equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(Environment.getExternalStorageDirectory() + "/" + "zkzx.jpg");
            if (file.exists()) {
                has = true;
            }
        }
        return has;
    }

    // 将app的logo保存到存储卡上
    private boolean saveBitmap(Bitmap bm) {
        boolean result = false;
        if (bm != null && Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            try {
                File file = new File(Environment.getExternalStorageDirectory() + "/"
                        + "zkzx.jpg");
                if (!file.exists()) {
                    file.createNewFile();
                }
                OutputStream outStream = new FileOutputStream(file);
                bm.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                outStream.close();
                bm.recycle();
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }



    /**
     * When the user has already refused, this shows a dialog whose OK button opens the app's
     * system settings page instead of asking again. Otherwise it asks for coarse location with
     * REQUEST_CODE_ASK_PERMISSIONS.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkLocationPermission() {
        int hasLocationPermission = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
        if (hasLocationPermission != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                showMessageOKCancel("请在应用权限中允许\n" +
                                "\t打开位置权限",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivity(intent);
                            }
                        });
                return;
            }
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    REQUEST_CODE_ASK_PERMISSIONS);
            return;
        }
    }

    /**
     * A grant under this activity's request code needs no extra work, and any other code shows a
     * message and is passed on to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                break;
            default:
                showMessage("权限已被禁止，请在设置中修改");
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


    /**
     * The negative button has no listener, so it only closes the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("确定", okListener)
                .setNegativeButton("拒绝", null)
                .create()
                .show();
    }

    /**
     * One handler serves all four bound views and chooses a branch by view id.
     */
    @OnClick({R.id.tv_find_car, R.id.iv_qq, R.id.iv_wechat, R.id.iv_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_find_car:
                // 定位到我的位置
                if (locationLatLng != null && securityInfoDto != null) {
                    Intent goIntent = new Intent(this, WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    // Locale.US keeps a '.' decimal separator in the four coordinates. For
                    // example, 31.5 stays "31.500000" rather than taking a comma in other locales.
                    bundle.putString("url", String.format(Locale.US, "http://app.locator.example/wap/index/searchCar.jhtml?nowLat=%f&nowLng=%f&goLat=%f&goLng=%f", locationLatLng.latitude, locationLatLng.longitude, deviceLatLng.latitude, deviceLatLng.longitude));
                    goIntent.putExtras(bundle);
                    startActivity(goIntent);
                }
                break;

            case R.id.iv_qq:
                showShare(mQQ);
                break;

            case R.id.iv_wechat:
                showShare(mWechat);
                break;

            case R.id.iv_message:
                showShare(SMS);
                break;

        }
    }

    /**
     * The loading indicator is shown here and dismissed on both success and failure. A failure
     * still starts the location service, so the map can fall back to the phone's own position.
     */
    private void getShare() {
        loadIngShow();
        toolApi.shareUserLocation().enqueue(new CallBack<SecurityInfoDto>() {
            @Override
            public void sucess(SecurityInfoDto response) {
                loadIngDismiss();
                shareInfoDto = response;
                mUrl = shareInfoDto.getUrl();
                // The server returns GPS coordinates, and these are converted to Baidu's system
                // before being stored back into the DTO and drawn.
                CoordinateConverter converter  = new CoordinateConverter();
                converter.from(CoordinateConverter.CoordType.GPS);
                // sourceLatLng待转换坐标
                converter.coord(new LatLng(response.getLocLat(), response.getLocLng()));
                deviceLatLng = converter.convert();
                shareInfoDto.setLocLat(deviceLatLng.latitude);
                shareInfoDto.setLocLng(deviceLatLng.longitude);
                // The reverse geocode also restarts location, so sharing redraws the overlay with
                // the fresh address and distance.
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(deviceLatLng));
                // The share panel appears only after a successful fetch, so showShare normally
                // sees a filled mUrl.
                ll_share.setVisibility(View.VISIBLE);
            }

            @Override
            public void fail(int code) {
                loadIngDismiss();
                if (locationService != null) {
                    locationService.start();
                }
                ToastUtil.showToast(context, code);
            }
        });
    }


    /**
     * Mirrors getShare but fills securityInfoDto, which drives the marker, the info window and the
     * find-car button.
     */
    private void getSecurity() {
        loadIngShow();
        toolApi.shareLocation().enqueue(new CallBack<SecurityInfoDto>() {
            @Override
            public void sucess(SecurityInfoDto response) {
                loadIngDismiss();
                securityInfoDto = response;
                CoordinateConverter converter  = new CoordinateConverter();
                converter.from(CoordinateConverter.CoordType.GPS);
                // sourceLatLng待转换坐标
                converter.coord(new LatLng(response.getLocLat(), response.getLocLng()));
                // deviceLatLng is shared with getShare, so whichever callback finishes last
                // decides the point the distance and find-car URL use.
                deviceLatLng = converter.convert();
                securityInfoDto.setLocLat(deviceLatLng.latitude);
                securityInfoDto.setLocLng(deviceLatLng.longitude);
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(deviceLatLng));
            }

            @Override
            public void fail(int code) {
                loadIngDismiss();
                if (locationService != null) {
                    locationService.start();
                }
                ToastUtil.showToast(context, code);
            }
        });
    }



    /**
     * @param detailAddress 详细地址
     * @param addressAlmost 所在街道
     * @param distance 当前位置与设备的距离
     */
    private void initOverLay(String detailAddress, String addressAlmost, String distance) {
        // Everything is cleared first, so each fix replaces the earlier marker and info window
        // instead of stacking them.
        baiduMap.clear();
        LatLng cenpt = null;
        // When the stored, converted device coordinates are both zero or negative, the phone's own
        // fix is centred instead. Otherwise the device point is used, or the phone fix if no
        // device data arrived.
        if (securityInfoDto != null && securityInfoDto.getLocLat() <= 0 && securityInfoDto.getLocLng() <= 0) {
            if (locationLatLng != null) {
                cenpt = locationLatLng;
            }
        } else {
            if (securityInfoDto != null) {
                cenpt = new LatLng(securityInfoDto.getLocLat(), securityInfoDto.getLocLng());
            } else if (locationLatLng != null) {
                cenpt = locationLatLng;
            }
        }
        Log.e("latitude", cenpt.latitude+"");
        // 改变地图状态
        if(cenpt.longitude == Double.MIN_VALUE || cenpt.latitude == Double.MIN_VALUE){

        }else{
            MapStatus mMapStatus = new MapStatus.Builder().target(cenpt).zoom(18).build();
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            baiduMap.setMapStatus(mMapStatusUpdate);
            // The info window needs a report time to compute how long the car has stood still, so
            // without one only the marker is drawn.
            if (securityInfoDto != null && !CheckUtil.isNull(securityInfoDto.getTime())) {
                View view = LayoutInflater.from(context).inflate(R.layout.overlay_car_location, null);
                if (!TextUtils.isEmpty(addressAlmost)) {
                    TextView tv_address_almost = ((TextView) view.findViewById(R.id.tv_address_almost));
                    tv_address_almost.setText(addressAlmost);
                }

                if (!TextUtils.isEmpty(detailAddress)) {
                    TextView addressTv = ((TextView) view.findViewById(R.id.tv_address));
                    addressTv.setText(detailAddress);
                }
                // The report time is parsed to a long and turned into a readable elapsed-time
                // string for the window.
                long dates = DateUtil.dateParselong(securityInfoDto.getTime());
// 得到时间差
                String s = DateUtil.getTimeDistance(dates);
                TextView tv_time_detail = ((TextView) view.findViewById(R.id.tv_time_detail));
                tv_time_detail.setText("距离：" + Utils.format(distance) + "停留时间：" + s);
                // The window is anchored at the centre point and shifted on the y axis by minus 40
                // dp converted to pixels.
                InfoWindow infoWindow = new InfoWindow(view, cenpt, -Utils.dpToPx(40, getResources()));
                // Any earlier window is hidden first, so only one info window is on the map at a
                // time.
                baiduMap.hideInfoWindow();
                baiduMap.showInfoWindow(infoWindow);
                // Both branches add the same draggable marker at zIndex 9. Only the info window
                // differs.
                OverlayOptions option = new MarkerOptions()
                        .position(cenpt).zIndex(9).draggable(true)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_bg_point));
                baiduMap.addOverlay(option);

            } else {
                OverlayOptions option = new MarkerOptions()
                        .position(cenpt).zIndex(9).draggable(true)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_bg_point));
                baiduMap.addOverlay(option);
            }
        }
        // The find-car button is disabled when the phone fix is Double.MIN_VALUE or no device data
        // exists. Nothing here re-enables it.
        if (locationLatLng.latitude == Double.MIN_VALUE || locationLatLng.longitude == Double.MIN_VALUE||securityInfoDto == null) {
            // 设备或本机位置不合法
            tv_find_car.setEnabled(false);
            tv_find_car.setClickable(false);
        }
    }
    /**
     * Handles only driving results. The first route line is drawn with custom start and end icons,
     * and the map is zoomed to fit it.
     */
    OnGetRoutePlanResultListener customMarkerRouteListener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                showMessage("抱歉，未找到结果");
            }
            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                //起终点或途经点地址有岐义
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                route = result.getRouteLines().get(0);
                DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(baiduMap);
                routeOverlay = overlay;
                // The overlay also becomes the map's marker click listener, which replaces any
                // earlier one.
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

    // 定位SDK监听函数
    private BDLocationListener mListener = new BDLocationListener() {

        public void onConnectHotSpotMessage(String s, int i) {
        }

        @Override
        public void onReceiveLocation(BDLocation location) {

            // Any non-null result other than a server error counts as a fix, including one whose
            // coordinates come back as Double.MIN_VALUE.
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                // 定位成功
                locationLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                // Stopping after the first fix makes this a one-shot position. The reverse geocode
                // or a failed fetch starts it again.
                locationService.stop();
                currentAddress = location.getAddrStr();
                currentCity = location.getCity();
                DecimalFormat df = new DecimalFormat("#.0");
                // Straight-line distance from the phone to the device, in metres, formatted to one
                // decimal place. For example, 1234.56 becomes "1234.6".
                String distance = df.format(DistanceUtil.getDistance(new LatLng(location.getLatitude(), location.getLongitude()), deviceLatLng));
                initOverLay(detailAddress,addressAlmost, distance);
            }
        }
    };

    OnGetGeoCoderResultListener onGetGeoCoderResultListener = new OnGetGeoCoderResultListener() {

        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            // On success the two address fields are filled before location starts, so the next
            // initOverLay can show them.
            if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                //获取反向地理编码结果
                detailAddress = reverseGeoCodeResult.getAddress();
                addressAlmost = reverseGeoCodeResult.getAddressDetail().street;
                // Starting here chains geocoding into the first location fix. If the geocode
                // fails, the service is not started from this callback.
                locationService.start();
            } else {
                showMessage("抱歉，未能找到结果");

            }
        }
    };

    /**
     * Changes only the route's start and end icons and leaves everything else to
     * DrivingRouteOverlay.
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

}
