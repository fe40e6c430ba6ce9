/*
 * Base for the app's screens. onCreate registers the activity with the app-wide trackers, sets the
 * layout from getViewId, binds views with ButterKnife, passes the intent extras (never null) to
 * onGetBundle and only then calls init, so views and extras are ready inside init. It also
 * supplies toolbar setup, one loading dialog per screen, intent helpers, and a camera, album and
 * crop flow that writes to one shared file.
 */
package com.car.keshida.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.car.keshida.R;
import com.library.dialog.DialogLoading;
import com.library.utils.AppManager;
import com.library.utils.LibraryContantsUtil;

import java.io.File;

import butterknife.ButterKnife;

public abstract class BasicActivity extends AppCompatActivity {

	/**
	 * Request codes for the photo flow; a subclass's onActivityResult matches them to learn which
	 * step finished, so its own request codes must not reuse these values.
	 */
	public static final int REQUEST_CAMERA = 1001;
	public static final int REQUEST_ALBUM = 2001;
	public static final int REQUEST_CROP = 3001;

	/**
	 * Set to this in onCreate; before then it is null.
	 */
	protected BasicActivity context;
	//拍照、相册、裁剪共用的头像文件，PicsActivity 也写到这里
	protected File file = new File(Environment.getExternalStorageDirectory() + "/" + LibraryContantsUtil.APP_NAME, "camera.jpg");
	private DialogLoading loading;

	protected abstract void onGetBundle(Bundle bundle);

	protected abstract int getViewId();

	protected abstract void init();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// AppApplication.activity tracks the screen in front. It is set here and in onResume, and
		// onDestroy clears it only while it still points to this screen, so an older screen
		// closing does not wipe a newer one.
		AppApplication.activity = this;
		AppManager.getAppManager().addActivity(this);
		((AppApplication) getApplication()).addActivity(this);
		setContentView(getViewId());
		ButterKnife.inject(this);
		// Extras are read after setContentView and ButterKnife, and a missing bundle becomes an
		// empty one, so onGetBundle never gets null.
		Bundle bundle = getIntent().getExtras();
		onGetBundle(bundle == null ? new Bundle() : bundle);
		init();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppApplication.activity = this;
	}

	@Override
	protected void onDestroy() {
		// The loading dialog is dismissed before destruction so that no dialog window is still
		// showing for a destroyed activity.
		loadIngDismiss();
		AppManager.getAppManager().removeActivity(this);
		if (AppApplication.activity == this) {
			AppApplication.activity = null;
		}
		super.onDestroy();
	}

	public void setToolbar(Toolbar toolbar) {
		setToolbar(toolbar, null, null);
	}

	public void setToolbar(Toolbar toolbar, String title) {
		setToolbar(toolbar, title, null);
	}

	//rightText 显示在布局里的 right_btn 上，点击由页面自己处理
	public void setToolbar(Toolbar toolbar, String title, String rightText) {
		// A null title is written as an empty string.
		toolbar.setTitle(title == null ? "" : title);
		setSupportActionBar(toolbar);
		// getSupportActionBar is set by the line above, so the back arrow can be enabled straight
		// away; tapping it only calls finish.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// right_btn is optional: if the layout lacks it, or it is not a TextView, rightText is
		// ignored.
		View right = findViewById(R.id.right_btn);
		if (rightText != null && right instanceof TextView) {
			((TextView) right).setText(rightText);
			right.setVisibility(View.VISIBLE);
		}
	}

	public void showMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	public void loadIngShow() {
		loadIngShow(null);
	}

	public void loadIngShow(String message) {
		// A finishing activity cannot show a new dialog, so the call is skipped.
		if (isFinishing()) {
			return;
		}
		// The dialog is created once, on first use, and reused; later calls only change the
		// message, so dialogs never stack.
		if (loading == null) {
			loading = new DialogLoading(this);
		}
		loading.setMessage(message);
		if (!loading.isShowing()) {
			loading.show();
		}
	}

	public void loadIngDismiss() {
		if (loading != null && loading.isShowing()) {
			loading.dismiss();
		}
	}

	/**
	 * The Class overloads build an explicit intent and copy the bundle's extras only when a bundle
	 * is given.
	 */
	public void startActivity(Class<?> cls) {
		startActivity(null, cls);
	}

	public void startActivity(Bundle bundle, Class<?> cls) {
		startActivity(intent(bundle, cls));
	}

	public void startForResult(Bundle bundle, int requestCode, Class<?> cls) {
		startActivityForResult(intent(bundle, cls), requestCode);
	}

	private Intent intent(Bundle bundle, Class<?> cls) {
		Intent intent = new Intent(this, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		return intent;
	}

	//关闭所有页面
	public void finishAll() {
		// AppManager finishes every activity it tracks; each one removes itself from AppManager in
		// its own onDestroy.
		AppManager.getAppManager().finishAllActivity();
	}

	//退出应用
	public void finishSimple() {
		finishAll();
		finish();
	}

	/**
	 * The folder is created first, so the camera has a place to write the picture at the shared
	 * file's path.
	 */
	public void openCamera() {
		file.getParentFile().mkdirs();
		allowFileUri();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	public void pickUpPhoto() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		startActivityForResult(intent, REQUEST_ALBUM);
	}

	/**
	 * Crops the image at uri to a 300 by 300 square (aspect 1:1) and writes it as JPEG into the
	 * shared file, rather than returning bitmap data, and then reports under REQUEST_CROP.
	 */
	public void cropPhoto(Uri uri) {
		file.getParentFile().mkdirs();
		allowFileUri();
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(intent, REQUEST_CROP);
	}

	//file:// 交给相机、裁剪程序，不让 StrictMode 拦下
	private static void allowFileUri() {
		// The empty policy removes every VM check, not only the file URI one, and it stays in
		// force for the whole process after the first call.
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
	}
}
