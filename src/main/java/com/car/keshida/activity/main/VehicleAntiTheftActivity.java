/*
 * Shows the car's last reported position on a Baidu map with its address and time, and toggles two
 * notice settings on the server. init asks the tool API for security info. A response with a
 * usable position is converted from GPS coordinates, marked on the map and reverse-geocoded into
 * the address text. A missing position, a null body or a failed request instead starts the phone's
 * location service, whose listener centres the map on the phone. onStart registers that listener
 * and onStop removes it, and onDestroy releases the map and the geocoder made in init.
 */
package com.car.keshida.activity.main;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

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
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.car.keshida.R;
import com.car.keshida.api.MineApi;
import com.car.keshida.api.ToolApi;
import com.car.keshida.base.AppApplication;
import com.car.keshida.base.BasicActivity;
import com.car.keshida.dto.SecurityInfoDto;
import com.car.keshida.dto.SettingBean;
import com.car.keshida.service.LocationService;
import com.car.keshida.util.ToastUtil;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

/**
 * 车辆防盗设置界面
 */
public class VehicleAntiTheftActivity extends BasicActivity implements OnGetGeoCoderResultListener {
    @InjectView(R.id.title_toolbar)
    Toolbar toolbar;
    @InjectView(R.id.iv_right)
    ImageView rightIv;
    @InjectView(R.id.mapView)
    MapView mapView;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.iv_close_on)
    ImageView ivCloseOn;
    BaiduMap baiduMap;
    /**
     * Mirrors the server's gpsNotice flag; it starts true and is overwritten by the security
     * response.
     */
    private boolean isON = true;
    /**
     * SMS notice flag; nothing in this class sets it from the response, so it starts true and only
     * the click handler flips it.
     */
    private boolean isSmsOn = true;
    private ToolApi toolApi = Http.http.createApi(ToolApi.class);
    @InjectView(R.id.iv_sms_on)
    ImageView iv_sms_on;
    /**
     * Phone position from the first valid location fix; it stays null until then, and initOverLay
     * falls back to it.
     */
    LatLng locationLatLng;
    SecurityInfoDto securityInfoDto;
    GeoCoder mSearch = null;
    private String isVip;
    private MineApi mineApi = Http.http.createApi(MineApi.class);
    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes with the server-error type are ignored and the service keeps running, so a
            // later fix can still centre the map.
            if (location != null && location.getLocType() != BDLocation.TypeServerError) {
                locationLatLng = new
                        LatLng(location.getLatitude(), location.getLongitude());
                // Stopping after the first good fix makes this a one-shot locate; the map is only
                // recentred here and no marker is added.
                locationService.stop();

                MapStatus mMapStatus = new MapStatus.Builder()
                        .target(locationLatLng)
                        .zoom(18)
                        .build();

                MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
                        .newMapStatus(mMapStatus);
                baiduMap.setMapStatus(mMapStatusUpdate);
            }
        }

        public void onConnectHotSpotMessage(String s, int i) {

        }
    };
    private LocationService locationService;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_vehicle_anti_theft;
    }

    @Override
    protected void init() {
        setToolbar(toolbar, "车辆防盗");
        baiduMap = mapView.getMap();
        // Removes the MapView's child at index 2.
        mapView.removeViewAt(2);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        isVip = Hawk.get("VIP", "");
        // 初始化搜索模块，注册事件监听
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);

        // This only starts the network request; the permission check below runs without waiting
        // for the response.
        getSecurity();
        // Runtime permission checks exist only from API 23 (M); older versions grant location at
        // install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkLocationPermission();
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A null result or any error code shows a message and leaves the address text unchanged.
        if (result == null
                || result.error != SearchResult.ERRORNO.NO_ERROR) {
            showMessage("抱歉，未能找到结果");
            return;
        }
        tvAddress.setText(result.getAddress());
    }

    /**
     * Clears all overlays first, so at most one marker is shown. The DTO position is used unless
     * both coordinates are zero or negative. In that case the phone fix is used, and if there is
     * none the map is left cleared and unmoved.
     */
    private void initOverLay(SecurityInfoDto securityInfoDto) {
        baiduMap.clear();
        LatLng cenpt = null;
        // Example: lat 0 and lng 0 take the phone fix, while lat 0 and lng 113.3 take the DTO
        // branch.
        if (securityInfoDto != null && securityInfoDto.getLocLat() <= 0 && securityInfoDto.getLocLng() <= 0) {
            if (locationLatLng != null) {
                cenpt = locationLatLng;
            }
        } else {
            cenpt = new
                    LatLng(securityInfoDto.getLocLat(), securityInfoDto.getLocLng());
        }

        //定义地图状态
        if (cenpt != null) {
            MapStatus mMapStatus = new MapStatus.Builder()
                    .target(cenpt)
                    .zoom(18)
                    .build();

            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
                    .newMapStatus(mMapStatus);
            baiduMap.setMapStatus(mMapStatusUpdate);
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.mipmap.prevention_icon_pointer);
            OverlayOptions option = new MarkerOptions()
                    .position(cenpt)
                    .icon(bitmap);
            baiduMap.addOverlay(option);
        }
    }

    private void getSecurity() {
        // The loading indicator is dismissed first in both callbacks.
        loadIngShow();
        toolApi.securityInfo().enqueue(new CallBack<SecurityInfoDto>() {
            @Override
            public void sucess(SecurityInfoDto response) {
                loadIngDismiss();
                securityInfoDto = response;
                if (securityInfoDto != null) {
                    // Boolean.valueOf gives true only for the string "true" in any letter case, so
                    // null or any other value turns the notice off, and the icon's selected state
                    // follows.
                    isON = Boolean.valueOf(response.getGpsNotice());
                    ivCloseOn.setSelected(Boolean.valueOf(response.getGpsNotice()));
                    tvTime.setText(response.getTime());
                }
                // && binds tighter than ||, so the phone location is used when the body is null or
                // both coordinates are zero or negative. For example, 0 and 0 start the service,
                // while 22.5 and 0 take the marker branch.
                if (securityInfoDto == null || securityInfoDto.getLocLat() <= 0 && securityInfoDto.getLocLng() <= 0) {
                    // Uses the service assigned in onStart, so onStart must have run before the
                    // response arrives.
                    locationService.start();
                } else {
                    // Server coordinates are GPS values; the converter maps them into the Baidu
                    // map's coordinate system. They are written back into the DTO so initOverLay
                    // places the marker at the converted point.
                    CoordinateConverter converter = new CoordinateConverter();
                    converter.from(CoordinateConverter.CoordType.GPS);
                    converter.coord(new LatLng(response.getLocLat(), response.getLocLng()));
                    LatLng latLng = converter.convert();
                    response.setLocLng(latLng.longitude);
                    response.setLocLat(latLng.latitude);
                    initOverLay(response);
                    // 反Geo搜索
                    mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                            .location(latLng));
                }
            }

            @Override
            public void fail(int code) {
                loadIngDismiss();
                // Shows a message for the error code, then falls back to the phone's own position.
                ToastUtil.showToast(context, code);
                locationService.start();
            }
        });
    }

    /**
     * 开关点击处理
     */
    public void onMyClick(View view) {
        if (view.getId() == R.id.iv_close_on) {
            // The flag flips before the request, and the new value is what gets sent. The icon's
            // selected state is set from the flag only in the success callback.
            isON = !isON;
            mineApi.setSettingProperty("gpsNotice", String.valueOf(isON)).enqueue(new CallBack<SettingBean>() {
                @Override
                public void sucess(SettingBean response) {
                    ivCloseOn.setSelected(isON);
                }

                @Override
                public void fail(int code) {
                    ToastUtil.showToast(context, code);
                }
            });
        } else if (view.getId() == R.id.iv_sms_on) {
            // Same pattern for the SMS notice, under the key smsNotice.
            isSmsOn = !isSmsOn;
            mineApi.setSettingProperty("smsNotice", String.valueOf(isSmsOn)).enqueue(new CallBack<SettingBean>() {
                @Override
                public void sucess(SettingBean response) {
                    iv_sms_on.setSelected(isSmsOn);
                }

                @Override
                public void fail(int code) {
                    ToastUtil.showToast(context, code);
                }
            });
        }
    }

    @Override
    protected void onStart() {
        // The service and its options are set up on every start, and the listener is removed again
        // in onStop, so fixes reach this screen only between the two. start() is called only from
        // getSecurity's callbacks in this class.
        super.onStart();
        // -----------location config ------------
        locationService = ((AppApplication) getApplication()).locationService;
        //获取locationservice实例
        locationService.registerListener(mListener);
        //注册监听
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
    }

    @Override
    protected void onStop() {
        super.onStop();
        locationService.unregisterListener(mListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map view and the geocoder created in init.
        mapView.onDestroy();
        mSearch.destroy();
    }

    // Android 6.0 运行时定位权限检查
    @TargetApi(Build.VERSION_CODES.M)
    private void checkLocationPermission() {
        // If location permission is missing, the system prompt asks for it; once the user has
        // refused it, the dialog's OK button opens this app's system settings page instead. The
        // negative button only closes the dialog.
        int hasLocationPermission = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
        if (hasLocationPermission != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                showMessageOKCancel("请在应用权限中允许\n\t打开位置权限", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                });
            } else requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    REQUEST_CODE_ASK_PERMISSIONS);
        }
    }

    /**
     * Matched in onRequestPermissionsResult; as a final field with a constant initializer it can
     * serve as a case label.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // Nothing is done on grant; the location service is started only by the security
                // callbacks.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                break;
            // Any other request code gets the denial message and is passed on to the superclass.
            default:
                showMessage("权限已被禁止，请在设置中修改");
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("确定", okListener)
                .setNegativeButton("拒绝", null)
                .create()
                .show();
    }

}
