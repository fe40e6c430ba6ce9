/*
 * Shows a vehicle's shared location on a Baidu map and lets the user send a link to it by QQ,
 * WeChat or SMS. init sets up the map and the share panel, then getSecurity fetches the device
 * position, converts it from GPS to map coordinates, centres and marks it, and starts a reverse
 * geocode whose address lands in detailAddress. The share icon calls getShare, whose reply fills
 * mUrl. The three icons in ll_share then call showShare, which only hides the panel until mUrl is
 * set. The location service is tied to onStart and onStop, and its listener keeps the last street
 * address in address.
 */
package com.car.keshida.activity.main;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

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
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.car.keshida.R;
import com.car.keshida.api.ToolApi;
import com.car.keshida.base.AppApplication;
import com.car.keshida.base.BasicActivity;
import com.car.keshida.dto.NaviBean;
import com.car.keshida.dto.SecurityInfoDto;
import com.car.keshida.service.LocationService;
import com.car.keshida.util.ToastUtil;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.zijing.sharesdk.KSDOnekeyShare;
import com.zijing.sharesdk.KSDShareContentCustomizeCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;

public class FriendsDirectionActivity extends BasicActivity {
    /**
     * Last street address from the location listener; it stays null until a fix that is not a
     * server error arrives.
     */
    String address;
    @InjectView(R.id.ll_share)
    LinearLayout ll_share;
    @InjectView(R.id.ll)
    LinearLayout ll;
    BaiduMap baiduMap;
    @InjectView(R.id.mapView)
    MapView mapView;
    @InjectView(R.id.title_toolbar)
    Toolbar toolbar;
    @InjectView(R.id.iv_right)
    ImageView rightIv;
    /**
     * Device position in map coordinates; null until getSecurity succeeds.
     */
    LatLng deviceLatLng = null;
    private ToolApi toolApi = Http.http.createApi(ToolApi.class);//工具
    /**
     * Created in init and destroyed in onDestroy; its reverse geocode replies go to
     * onGetGeoCoderResultListener.
     */
    GeoCoder mSearch = null; // 地理编码检索模块
    SecurityInfoDto securityInfoDto;
    NaviBean naviBean;
    /**
     * Share link from the startNavi reply; showShare treats a null or empty value as nothing to
     * share.
     */
    private String mUrl;
    /**
     * Share type keys. showShare compares them with ==, which matches because onClick passes these
     * same field references rather than equal strings.
     */
    private String mSMS = "短信";
    private String mWechat = cn.sharesdk.wechat.friends.Wechat.NAME;
    private String mQQ = cn.sharesdk.tencent.qq.QQ.NAME;
    /**
     * Request code for the location permission prompt, matched in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    private boolean isShowing = true;
    PopupWindow popupWindow;
    /**
     * Request code that tags the contact picker result started in getContactList.
     */
    protected static final int PICK_CONTACT = 2313;
    private LocationService locationService;
    @Override
    protected void onStart() {
        super.onStart();
        // -----------location config ------------
        locationService = ((AppApplication) getApplication()).locationService;
        //注册监听
        locationService.registerListener(mListener);
        //通过LocationService定义LocationClientOption
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        // From API 23 the runtime location check decides whether to start; below that the
        // permission is granted at install, so location starts at once. The listener is registered
        // again on every onStart, and onStop unregisters it and stops the service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkLocationPermission();
        } else {
            locationService.start();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Null only if onStart never ran; the listener is removed before the service is stopped,
        // undoing what onStart set up.
        if (locationService != null) {
            locationService.unregisterListener(mListener); //注销掉监听
            locationService.stop(); //停止定位服务
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the geocoder made in init and then the map view.
        mSearch.destroy();
        mapView.onDestroy();
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_friends_direction;
    }

    @Override
    protected void init() {
        setToolbar(toolbar, "好友指路");
        rightIv.setVisibility(View.VISIBLE);
        rightIv.setImageResource(R.mipmap.tab_icon_share);
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // The panel is shown at once while getShare is still waiting; until its reply sets mUrl, a
        // tap on a share icon only hides the panel again.
        rightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShare();
                ll_share.setVisibility(View.VISIBLE);
            }
        });
        // Any tap on the map hides the share panel; POI taps return false, so they are not
        // consumed here.
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                ll_share.setVisibility(View.GONE);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
        // Fetches the device position; its success reply centres the map, adds a marker and calls
        // mSearch.
        getSecurity();
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(onGetGeoCoderResultListener);
    }

    /**
     * Asks the server for a navigation share link. On success mUrl is set and the panel shown; on
     * failure the loading state ends, the location service is started if onStart has set it, and
     * the error code is shown as a toast.
     */
    private void getShare() {
        loadIngShow();
        toolApi.startNavi().enqueue(new CallBack<NaviBean>() {
            @Override
            public void sucess(NaviBean response) {
                loadIngDismiss();
                naviBean = response;
                mUrl = naviBean.getUrl();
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
    @TargetApi(Build.VERSION_CODES.M)
    private void checkLocationPermission() {
        // Checks ACCESS_COARSE_LOCATION. If it is granted, location starts here; otherwise the
        // system asks for it, or, once the user has refused it, the user is pointed to this app's
        // system settings page. Either way nothing starts until onStart runs again.
        int hasLocationPermission = this.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
        if (hasLocationPermission != PackageManager.PERMISSION_GRANTED) {
            // After a refusal this returns true and the user is sent to settings. When the user
            // has chosen not to be asked again it returns false, so requestPermissions runs and
            // the system denies without a prompt.
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                showMessageOKCancel("请在应用权限中允许\n\t打开位置权限",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package",
                                        FriendsDirectionActivity.this.getPackageName(), null));
                                FriendsDirectionActivity.this.startActivity(intent);
                            }
                        });
            } else {
                this.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        REQUEST_CODE_ASK_PERMISSIONS);
            }
        }else{
            locationService.start();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For the location request code nothing is done here, whether granted or not; only other
        // request codes reach the message and super.
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                break;
            default:
                showMessage("权限已被禁止，请在设置中修改");
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The positive button runs okListener; the negative button has no listener and only closes the
     * dialog.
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
     * 定位监听
     **/
    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onConnectHotSpotMessage(String s, int i) {
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix or a server error leaves the previous address in place; any other result
            // overwrites it with getAddrStr.
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                address = location.getAddrStr();
            }
        }
    };

    /**
     * Fetches the device's shared position, keeps the reply in securityInfoDto for sendFriend, and
     * places the position on the map.
     */
    private void getSecurity() {
        loadIngShow();
        toolApi.shareLocation().enqueue(new CallBack<SecurityInfoDto>() {
            @Override
            public void sucess(SecurityInfoDto response) {
                loadIngDismiss();
                securityInfoDto = response;

                // The server position is converted from GPS to the map's own coordinate system so
                // the marker lines up with the map tiles.
                CoordinateConverter converter = new CoordinateConverter();
                converter.from(CoordinateConverter.CoordType.GPS);
                converter.coord(new LatLng(response.getLocLat(), response.getLocLng()));
                deviceLatLng = converter.convert();
                // Zoom level 18 centres the view close in on the device.
                MapStatus mMapStatus = new MapStatus.Builder()
                        .target(deviceLatLng)
                        .zoom(18)
                        .build();
                MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                baiduMap.setMapStatus(mMapStatusUpdate);
                // The reverse geocode reports back through onGetGeoCoderResultListener, which
                // stores the address in detailAddress.
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(deviceLatLng));
                //构建MarkerOption，用于在地图上添加Marker
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.prevention_icon_pointer);
                // Each successful reply adds a new marker; markers added earlier are not removed.
                OverlayOptions option = new MarkerOptions().position(deviceLatLng).icon(bitmap);
                //在地图上添加Marker,并显示
                baiduMap.addOverlay(option);
            }

            @Override
            public void fail(int code) {
                loadIngDismiss();
                ToastUtil.showToast(context, code);
            }
        });
    }

    /**
     * Only reverse geocoding is requested, so forward geocode results have no handling.
     */
    OnGetGeoCoderResultListener onGetGeoCoderResultListener = new OnGetGeoCoderResultListener() {
        public void onGetGeoCodeResult(GeoCodeResult result) {

        }


        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // 反地理编码查询结果回调函数
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                // On failure detailAddress keeps whatever value it had before.
                showMessage("抱歉，未能找到结果");
                return;
            }
            detailAddress = result.getAddress();
        }
    };
    private String detailAddress;

    /**
     * Maps each share icon to its type key; the injector binds these three ids to this method, and
     * any other id falls through and does nothing.
     */
    @OnClick({R.id.iv_qq, R.id.iv_wechat, R.id.iv_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_qq:
                showShare(mQQ);
                break;
            case R.id.iv_wechat:
                showShare(mWechat);
                break;
            case R.id.iv_message:
                showShare(mSMS);
                break;
        }
    }

    /**
     * Hides the panel, then shares mUrl. SMS opens the messaging app with the link in the body; QQ
     * and WeChat go through the one-key share UI with the link in the field each platform uses.
     */
    private void showShare(String type) {
        ll_share.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mUrl)) {
            if (type == mSMS) {
                // An empty smsto: address leaves the recipient for the user to pick in the
                // messaging app.
                Uri smsToUri = Uri.parse("smsto:" + "");
                Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                intent.putExtra("sms_body", "示例车联共享位置:" + mUrl);
                startActivity(intent);
            } else {
                // initSDK runs on every share, before the share UI is built.
                ShareSDK.initSDK(this);
                KSDOnekeyShare oks = new KSDOnekeyShare();
                // WeChat gets the link by setUrl and QQ by setTitleUrl; the other shared fields
                // below are the same for both.
                if (type == mWechat) {
                    oks.setPlatform(cn.sharesdk.wechat.friends.Wechat.NAME);
                    oks.setUrl(mUrl);
                } else if (type == mQQ) {
                    oks.setPlatform(cn.sharesdk.tencent.qq.QQ.NAME);
                    oks.setTitleUrl(mUrl);
                }
                // title标题
                oks.setTitle("好友指路:");
                oks.setText(getString(R.string.common_invitation));
                // The share image is zkzx.jpg in the external storage root. It is reused if
                // present, otherwise written from the app logo, and if writing fails an empty
                // image URL is set instead.
                if (sdHasLogoFile()) {
                    oks.setImagePath(Environment.getExternalStorageDirectory() + "/zkzx.jpg");
                } else {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
                    //将bitmap保存到本地
                    if (saveBitmap(bitmap)) {
                        oks.setImagePath(Environment.getExternalStorageDirectory() + "/zkzx.jpg");
                    } else {
                        oks.setImageUrl("");
                    }
                }
                // site是分享此内容的网站名称
                oks.setSite(getString(R.string.app_name));
                oks.show(this);
                oks.setShareContentCustomizeCallback(new KSDShareContentCustomizeCallback() {
                    @Override
                    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

                    }
                });
            }
        }
    }



    private PlatformActionListener actionListener = new PlatformActionListener() {

        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {

        }

        public void onError(Platform plat, int action, Throwable t) {
            if((""+t).contains("WechatClientNotExistException")){
            }
        }

        public void onCancel(Platform plat, int action) {
            //取消
        }

    };


    /**
     * 判断sd卡上的logo文件是否存在
     */
    private boolean sdHasLogoFile() {
        // False when external storage is not mounted; otherwise true only if zkzx.jpg exists in
        // its root.
        boolean tag = false;
        String fileName = "zkzx.jpg";
        String status = Environment.getExternalStorageState();
        if (!status.equals(Environment.MEDIA_MOUNTED)) {//先判断sd卡是否存在
            return tag;
        } else {
            File file = new File(Environment.getExternalStorageDirectory() + "/" + fileName);
            tag = file.exists();
            return tag;
        }
    }

    /**
     * 保存bitmap到本地
     */
    private boolean saveBitmap(Bitmap mBitmap) {
        // Writes the bitmap as JPEG at quality 100 to zkzx.jpg in the external storage root and
        // then recycles it. Returns false for a null bitmap, for unmounted storage, or when any
        // exception is thrown while writing.
        boolean tag = false;
        if (mBitmap == null) {
            return tag;
        }
        String fileName = "zkzx.jpg";
        String status = Environment.getExternalStorageState();
        if (!status.equals(Environment.MEDIA_MOUNTED)) {//先判断sd卡是否存在
            return tag;
        } else {
            File file;
            OutputStream outStream;
            try {
                // 文件不存在时先创建
                file = new File(Environment.getExternalStorageDirectory() + "/" + fileName);
                if (!file.exists()) {
                    // createNewFile is reached only when the file is missing; FileOutputStream
                    // then writes from the start of the file, replacing any old content.
                    file.createNewFile();
                }
                outStream = new FileOutputStream(file);
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                outStream.close();
                // The bitmap cannot be drawn after recycle; in showShare it is decoded only for
                // this save.
                mBitmap.recycle();
                tag = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return tag;
    }

    //init PopupWindow
    private void initPopupWindow() {
        // Builds the send-to-friend popup: the delete icon closes it, the add icon opens the
        // contact picker, and send passes the typed number to sendFriend.
        View popupView = LayoutInflater.from(context).inflate(R.layout.popupwindow_send_friend, null);
        ImageView ivDelete = (ImageView) popupView.findViewById(R.id.iv_delete);
        etPhone = (EditText) popupView.findViewById(R.id.et_phone);
        ImageView ivAdd = (ImageView) popupView.findViewById(R.id.iv_add);
        Button btnSend = (Button) popupView.findViewById(R.id.btn_send);

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getContactList();
            }
        });
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFriend(etPhone.getText().toString());
            }
        });
        // The popup is focusable, so the phone field can take keyboard input while it is open.
        popupWindow = new PopupWindow(popupView, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_rectangle));
    }

    EditText etPhone;

    private void getContactList() {
        // Opens the system contact picker over the contacts list; PICK_CONTACT identifies its
        // result.
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_PICK,
                ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, PICK_CONTACT);
    }

    /**
     * Checks that the number is present and valid, then texts securityInfoDto's URL through
     * SmsManager. The text is sent only when that URL is at most 70 characters; a longer one sends
     * nothing and shows no message.
     */
    private void sendFriend(String phone) {
        if (CheckUtil.isNull(phone)) {
            showMessage("请输入手机号码");
        } else if (!CheckUtil.checkPhone(phone)) {
            showMessage("请输入正确的手机号码");
        } else {
            SmsManager sm = SmsManager.getDefault();
            if (isWithin70(securityInfoDto.getUrl())) {
                try {
                    // The sent-status PendingIntent wraps an empty broadcast intent with request
                    // code 0.
                    PendingIntent pi = PendingIntent.getBroadcast(this, 0, new Intent(), 0);
                    sm.sendTextMessage(phone, null, securityInfoDto.getUrl(), pi, null);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // The dismiss and the success message run even when sendTextMessage throws,
                // because the catch only prints the trace.
                popupWindow.dismiss();
                showMessage("短息发送成功");
            }
        }
    }

    /**
     * Tests length only: a 70-character string gives true and a 71-character one gives false.
     */
    public static boolean isWithin70(String s) {
        if (s.length() <= 70) {
            return true;
        }
        return false;
    }
}
