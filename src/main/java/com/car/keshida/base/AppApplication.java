/*
 * Application class that, once per process, loads extra dex files and then sets up push
 * notifications, file storage, HTTP, image loading, encrypted key-value storage, messaging, crash
 * reporting, location, vibration and the map SDK. All of onCreate's setup runs inside one try
 * block in a fixed order, so a failing step skips every step after it. The class also keeps a list
 * of activities that can be finished together, and builds media data-source factories from the
 * user agent computed in onCreate. A static helper finds the name of the current process.
 */
package com.car.keshida.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.content.Context;
import android.os.Vibrator;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.car.keshida.R;
import com.car.keshida.dto.YunNavigationResultDto;
import com.car.keshida.service.LocationService;
import com.car.keshida.util.JPushUtil;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.library.http.Http;
import com.library.tool.Preference;
import com.library.utils.GlideUtil;
import com.library.utils.SdCardUtil;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkBuilder;
import com.orhanobut.hawk.LogLevel;
import com.tencent.bugly.Bugly;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

public class AppApplication extends MultiDexApplication {
	public static Context activity;
	public LocationService locationService;
	public Vibrator mVibrator;
	public static boolean isConnect = false;
	/**
	 * Filled by addActivity and walked by finishActivity; an activity added twice is finished
	 * twice.
	 */
	private List<Activity> list = new ArrayList<>();

	/**
	 * Set in onCreate and read by buildHttpDataSourceFactory; stays null if onCreate failed before
	 * computing it.
	 */
	private String userAgent;

	public static final String accessKeyId = "YOUR_ACCESS_KEY_ID";
	public static final String endpoint_gps = "http://oss-cn-shenzhen.aliyuncs.com";
	public static final String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";

	/**
	 * Static, so one shared list serves the whole process.
	 */
	public static List<YunNavigationResultDto> yunNavigationResultDtoList =
			new ArrayList<>();


	public void addActivity(Activity activity) {
		list.add(activity);
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs in attachBaseContext so classes from secondary dex files can be loaded before
		// onCreate touches them.
		MultiDex.install(this);
	}

	public void finishActivity(){
		for(Activity activity:list){
			activity.finish();
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// If any step throws, only a stack trace is printed and later steps are skipped; for
		// example, a failure in initJPush leaves locationService and mVibrator null.
		try {
			initJPush();
			SdCardUtil.initFileDir(this);
			Http.initHttp(this);
			GlideUtil.init(this);

			// 初始化注册方式，默认是 LOW
			Hawk.init(this)
					.setEncryptionMethod(HawkBuilder.EncryptionMethod.MEDIUM)
					.setStorage(HawkBuilder.newSqliteStorage(this))
					.setLogLevel(LogLevel.FULL)
					.build();

			//初始化ImLib
			RongIMClient.init(this, "YOUR_RONG_APP_KEY");
			Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
			// Needs the Hawk.init chain above to have run first; with no stored session it falls
			// back to an empty string.
			Http.user_session = Hawk.get("user_session", "");
			Preference.instance(this);
			userAgent = Util.getUserAgent(this, "com.car.keshida");

			/***
			 * 初始化定位sdk，建议在Application中创建
			 */
			locationService = new LocationService(getApplicationContext());
			mVibrator =(Vibrator)getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
			SDKInitializer.initialize(getApplicationContext());
			//设置使用的坐标类型为BD09LL
			SDKInitializer.setCoordType(CoordType.BD09LL);
			// Written on every process start, so this flag is false at each launch whatever was
			// stored before.
			Hawk.put("IS_HAS_INPUT_GUIJI_PASSWORD",false);




		}catch (Exception ex){
			ex.printStackTrace();
		}

	}
	/**
	 * The default factory wraps the HTTP factory, and both share the bandwidth meter; HTTP
	 * requests use the userAgent computed in onCreate.
	 */
	public DataSource.Factory buildDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
		return new DefaultDataSourceFactory(this, bandwidthMeter,
				buildHttpDataSourceFactory(bandwidthMeter));
	}

	private HttpDataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
		return new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter);
	}

	/**
	 * 极光推送初始化配置
	 */
	private void initJPush(){
		JPushInterface.setDebugMode(true); 	// 设置开启日志,发布时请关闭日志
		JPushInterface.init(getApplicationContext());     		// 初始化极光推送


		//设置默认样式
		BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(getApplicationContext());
		builder.statusBarDrawable = R.mipmap.logo;
		// Flags are OR-ed together, so the notification both shows lights and is dismissed when
		// tapped.
		builder.notificationFlags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL; //设置为呼吸灯、自动消失
		builder.notificationDefaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS; //设置为震动、呼吸灯闪烁
		JPushInterface.setDefaultPushNotificationBuilder(builder);

		// Runs after JPushInterface.init and after the default notification builder is set.
		JPushUtil.init(this);    			//初始化工具类


	}

	/**
	 * Compares each running process's pid with this process's pid and returns the first match's
	 * name, or null when none matches.
	 */
	public static String getcurprocessname(Context context) {
		// 当前进程的id
		int pid = android.os.Process.myPid();
		// 获取activity的管理者
		ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// 获取系统正在运行的进程集合
		for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
			if (appProcess.pid == pid) {
				return appProcess.processName;
			}
		}
		return null;
	}



}
