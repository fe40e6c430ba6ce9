/*
 * Shows and edits the signed-in user's profile. init builds the birthday picker, wires the title's
 * back action and fetches the profile by the cached user id; the result fills the labels and
 * creates the area dialog. Taps reach onMyClick, which starts the editor screen for a text field,
 * opens a bottom dialog or picker, or starts another screen. Sex, birthday and area choices go
 * straight to setUserProperty, while editor and avatar results return through onActivityResult.
 * Changes set the Hawk flag IS_CHANGE, and a fetch refreshes the cached USER_INFO and IS_VIP.
 */
package com.car.keshida.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;

import com.bigkoo.pickerview.TimePickerView;
import com.car.keshida.R;
import com.car.keshida.api.MineApi;
import com.car.keshida.base.BasicActivity;
import com.car.keshida.dialog.ChooseOtherAddrDialog;
import com.car.keshida.dto.UserBean;
import com.car.keshida.util.ToastUtil;
import com.car.keshida.view.ComentTitle;
import com.car.keshida.weghit.BottomDialog;
import com.car.keshida.weghit.CircleImageView;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.DateUtil;
import com.library.utils.GlideUtil;
import com.orhanobut.hawk.Hawk;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 个人中心
 */
public class PersonCenterActivity extends BasicActivity {
    @InjectView(R.id.title)
    ComentTitle comentTitle;
    @InjectView(R.id.tv_nick_name1)
    TextView nickName;
    @InjectView(R.id.iv_user)
    CircleImageView userIcon;
    @InjectView(R.id.tv_name)
    TextView name;
    @InjectView(R.id.tv_address)
    TextView address;
    @InjectView(R.id.tv_sex)
    TextView sex;
    @InjectView(R.id.tv_count)
    TextView tv_count;
    @InjectView(R.id.tv_birthday)
    TextView birthday;
    @InjectView(R.id.tv_phone_number)
    TextView phoneNumber;
    @InjectView(R.id.tv_area)
    TextView tvArea;
    @InjectView(R.id.tv_vip_out_date)
    TextView tvVipOutDate;
    @InjectView(R.id.btn_to_vip)
    Button btnToVip;


    /**
     * Starts as the cached USER_INFO bean, which may be null, and is replaced by each successful
     * fetch in updateUserInfo.
     */
    private UserBean userBean = Hawk.get("USER_INFO");
    /**
     * One API client serves the profile fetch, the single-property updates and the avatar upload.
     */
    private MineApi mineApi = Http.http.createApi(MineApi.class);

    /**
     * Both bottom dialogs are built lazily on their first tap in onMyClick and reused on later
     * taps.
     */
    private BottomDialog dialog;
    private BottomDialog sexDia;
    private TimePickerView pvTime;
    /**
     * Stays null until initView runs with a profile, and a new instance is made on each such call;
     * while it is null the area row does nothing.
     */
    ChooseOtherAddrDialog mChooseOtherAddrDialog;
    /**
     * Shows the loading indicator, then on success caches the bean as USER_INFO, derives IS_VIP
     * and redraws the labels. On failure it only dismisses the indicator and shows a toast for the
     * error code.
     */
    private void updateUserInfo() {
        loadIngShow();
        // The cast to Object selects String.valueOf(Object), so a missing USER_ID becomes the text
        // "null" and is sent as the id rather than throwing.
        String userId = String.valueOf((Object) Hawk.get("USER_ID"));
        mineApi.getUserInfo(userId).enqueue(new CallBack<UserBean>() {
            @Override
            public void sucess(UserBean response) {
                loadIngDismiss();
                userBean = response;
                Hawk.put("USER_INFO", response);
                // IS_VIP is true only when a profile exists and its vip value equals 1; a null
                // profile or any other value, such as 0, stores false.
                Hawk.put("IS_VIP", response.getProfile() == null ? false : response.getProfile().getVip() == 1);
                initView(userBean);
            }

            @Override
            public void fail(int code) {
                loadIngDismiss();
                ToastUtil.showToast(context, code);
            }
        });


    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_person_center;
    }


    @Override
    protected void init() {
        // The picker is built before the fetch so the birthday row can open it at once, whereas
        // the area dialog exists only after a fetch succeeds.
        initTimePicker();
        comentTitle.setLeftFinish(this);
        updateUserInfo();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Does nothing when the bean or its profile is null, so the labels keep whatever they showed
     * and no area dialog is made.
     */
    public void initView(UserBean userInfo) {

        if (userInfo != null && userInfo.getProfile() != null) {
            nickName.setText(userInfo.getProfile().getNickname());
            name.setText(userInfo.getProfile().getRelName());
            address.setText(userInfo.getProfile().getLocation());
            phoneNumber.setText(userInfo.getProfile().getPhone());
            sex.setText(userInfo.getProfile().getSex());
            tvArea.setText(userInfo.getProfile().getArea());
            // A birthday is turned into text from its millisecond time through DateUtil; a missing
            // birthday empties the label.
            birthday.setText(userInfo.getProfile().getBirthday() != null ? DateUtil.parseToDate(userInfo.getProfile().getBirthday().getTime()) : "");

            //头像
            if (!TextUtils.isEmpty(userInfo.getProfile().getAvatar())) {
                // An empty or null avatar leaves the current image in place.
                GlideUtil.loadPicture(userInfo.getProfile().getAvatar(), userIcon);
            }

            // The address callback is attached to each fresh dialog, so a picked area is saved at
            // once and shown only when the server accepts it.
            mChooseOtherAddrDialog = new ChooseOtherAddrDialog(this, this);
            mChooseOtherAddrDialog.setOnAddressCallBack(new ChooseOtherAddrDialog.OnAddressCallBack() {
                @Override
                public void OnAddressCallBack(String address, String id) {
                    // The whole address text is stored as the area; the id is dropped.
                    setUserProperty("area", address);
                }
            });
        }
    }

    /**
     * Dispatches taps by view id; ids not listed fall through the switch and are ignored.
     */
    public void onMyClick(View view) {

        switch (view.getId()) {
            case R.id.rl_nick_name:
                // Request codes 100, 200 and 300 pair each editor launch with the label that
                // onActivityResult updates, and the last argument names the property being edited.
                startActForResult("昵称", nickName.getText().toString(), 100, "nickname");
                break;
            case R.id.iv_user:
                // The avatar dialog gets one listener at creation; each choice except cancel
                // starts a source for the new picture, and every listed choice closes the dialog.
                if (dialog == null) {
                    dialog = new BottomDialog(this);
                    dialog.setOnMyClickListener(new BottomDialog.OnMyClickListener() {
                        @Override
                        public void onMyBottomClick(View view) {
                            switch (view.getId()) {
                                case R.id.tv_cancel:
                                    dialog.dismiss();
                                    break;
                                case R.id.tv_second:
                                    // Camera and album results return under REQUEST_CAMERA and
                                    // REQUEST_ALBUM and are passed to cropPhoto in
                                    // onActivityResult.
                                    openCamera();
                                    dialog.dismiss();
                                    break;
                                case R.id.tv_third:
                                    pickUpPhoto();
                                    dialog.dismiss();
                                    break;
                                case R.id.tv_system:
                                    // PicsActivity starts for result with code 3001, which is
                                    // handled as REQUEST_CROP in onActivityResult.
                                    PicsActivity.startAction(PersonCenterActivity.this);
                                    dialog.dismiss();
                                    break;
                            }

                        }
                    });
                }
                dialog.show();
                break;
            case R.id.rl_name:
                startActForResult("姓名", name.getText().toString(), 200, "relname");
                break;
            case R.id.rl_sex:
                if (sexDia == null) {
                    sexDia = new BottomDialog(this, false);
                    sexDia.setOnMyClickListener(new BottomDialog.OnMyClickListener() {
                        @Override
                        public void onMyBottomClick(View view) {
                            // The dialog closes on any tap, but only tv_second and tv_third send a
                            // value, as 男 and 女; other ids change nothing.
                            sexDia.dismiss();
                            switch (view.getId()) {
                                case R.id.tv_second:
                                    setUserProperty("sex", "男");
                                    break;
                                case R.id.tv_third:
                                    setUserProperty("sex", "女");
                                    break;
                            }

                        }
                    });
                }
                sexDia.show();
                break;
            case R.id.rl_birthday:
                // The picker is built in init, so this check only matters if a tap arrives before
                // init.
                if (pvTime != null) {
                    pvTime.show();
                }
                break;
            case R.id.rl_iv_area:
                if (mChooseOtherAddrDialog != null) {
                    mChooseOtherAddrDialog.show();
                }
                break;
            case R.id.rl_address:
                startActForResult("详细地址", address.getText().toString(), 300, "location");
                break;
            // Starts the VIP screen with no request code, so nothing comes back through
            // onActivityResult.
            case R.id.btn_to_vip:
                startActivity(ToVipActivity.class);
                break;
        }

    }

    /**
     * Sends one key and value to the server. On success the sex, birthday or area label shows the
     * value; any other key only gets the toast and the IS_CHANGE flag. On failure nothing on
     * screen changes except the error toast.
     */
    private void setUserProperty(String key, String value) {
        mineApi.setUserProperty(key, value).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void sucess(EmptyDto response) {
                switch (key) {
                    case "sex":
                        sex.setText(value);
                        break;
                    case "birthday":
                        birthday.setText(value);
                        break;
                    case "area":
                        tvArea.setText(value);
                        break;
                }
                ToastUtil.showToast(context, "设置成功");
                Hawk.put("IS_CHANGE", true);
            }

            @Override
            public void fail(int code) {
                ToastUtil.showToast(context, code);
            }
        });
    }

    /**
     * @param title    编辑框标题
     * @param content  初始内容
     * @param code     requestCode（编辑完数据返回code）
     * @param property 修改的属性
     */
    private void startActForResult(String title, String content, int code, String property) {
        Intent intent = new Intent(this, ComenEditorActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("code", code);
        intent.putExtra("property", property);
        // The code travels both as an extra and as the request code, so the result reaches the
        // matching case in onActivityResult.
        startActivityForResult(intent, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results return here, leaving the labels alone and IS_CHANGE unset.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 100:
                // Absent or empty content keeps the old label text; cases 200 and 300 apply the
                // same rule to name and address.
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("content"))) {
                    nickName.setText(data.getStringExtra("content"));
                }
                break;
            case 200:
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("content"))) {
                    name.setText(data.getStringExtra("content"));
                }
                break;
            case 300:
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("content"))) {
                    address.setText(data.getStringExtra("content"));
                }
                break;
            case REQUEST_ALBUM://系统相册
                cropPhoto(data.getData());
                break;
            case REQUEST_CAMERA:// 相机
                cropPhoto(Uri.fromFile(file));
                break;
            case REQUEST_CROP:// 系统头像
                // The new picture is shown from file at once, before the upload below finishes.
                userIcon.setImageBitmap(BitmapFactory
                        .decodeFile(file.getAbsolutePath()));
                if (file != null) {
                    // The file is sent as the body of the avatar upload; on success the returned
                    // string is loaded into the avatar view, and on failure the local preview
                    // stays.
                    mineApi.setUserIcon(RequestBody.create(MediaType.parse("multipart/form-data"), file)).enqueue(new CallBack<String>() {
                        @Override
                        public void sucess(String response) {
                            loadIngDismiss();
                            showMessage("头像更新成功");
                            GlideUtil.loadPicture(response, userIcon);
                        }

                        @Override
                        public void fail(int code) {
                            ToastUtil.showToast(context, code);
                            loadIngDismiss();
                        }
                    });
                }
                break;
        }
        // Set for every OK result, including codes not handled above and before any upload has
        // finished.
        Hawk.put("IS_CHANGE", true);
    }

    /**
     * Formats as a four-digit year, two-digit month and two-digit day joined by dashes, the form
     * sent as the birthday value.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void initTimePicker() {

        // Each confirmed date is saved at once through setUserProperty, and the label changes only
        // when the server accepts it.
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                setUserProperty("birthday", getTime(date));
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLabel("年", "月", "日", "", "", "")
                .build();
    }


}
