/*
 * Form for creating a friend group with a name, an intro, a member count and a share flag. init
 * loads the stored user from Hawk, which the plus button needs. The plus and minus buttons change
 * the count shown in tvNumber. The create button posts the form; on success the screen returns
 * result code 200 and closes.
 */
package com.car.keshida.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.car.keshida.R;
import com.car.keshida.api.MineApi;
import com.car.keshida.base.BasicActivity;
import com.car.keshida.dto.UserBean;
import com.car.keshida.util.ToastUtil;
import com.car.keshida.view.ComentTitle;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

public class CreateFriendGroupActivity extends BasicActivity {
    @InjectView(R.id.title)
    ComentTitle comentTitle;
    @InjectView(R.id.tv_num_notice)
    TextView tvNumberNotice;
    @InjectView(R.id.tv_num)
    TextView tvNumber;
    @InjectView(R.id.et_group_name)
    EditText groupName;
    @InjectView(R.id.et_intro)
    EditText intro;
    @InjectView(R.id.cb_share)
    CheckBox isShare;

    /**
     * Count shown in tvNumber; starts at 1 and the minus button never takes it below 1.
     */
    private int defaultNumber = 1;
    private UserBean userBean;
    private MineApi mineApi = Http.http.createApi(MineApi.class);

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_create_friend_group;
    }

    @Override
    protected void init() {
        userBean = Hawk.get("USER_INFO");
        comentTitle.setLeftFinish(this);
    }

    public void onMyClick(View view) {
        switch (view.getId()) {
            case R.id.iv_jia:
                // non-VIP users stop at 3
                if (userBean.getProfile().getVip() == 1 || defaultNumber != 3) {
                    // A user whose vip is 1 has no upper bound here; for others the count goes 1 →
                    // 2 → 3 and then further taps do nothing.
                    defaultNumber += 1;
                    tvNumber.setText(String.valueOf(defaultNumber));
                }
                break;
            case R.id.iv_jian:
                if (defaultNumber > 1) {
                    defaultNumber += -1;
                }
                // Refreshes the label even when the count stayed at 1.
                tvNumber.setText(String.valueOf(defaultNumber));
                break;
            case R.id.btn_create:
                createGroup();
                break;
        }

    }

    private void createGroup() {
        if (TextUtils.isEmpty(groupName.getText().toString())) {
            ToastUtil.showToast(this, "小组名不能为空");
        } else {
            // The count is read from tvNumber's text, not defaultNumber, so before any tap it
            // sends whatever the layout shows. The two "1" arguments are fixed, and the checkbox
            // maps to "1" or "0".
            mineApi.createGroup(groupName.getText().toString(), tvNumber.getText().toString(), intro.getText().toString(), "1", "1", isShare.isChecked() ? "1" : "0").enqueue(new CallBack<EmptyDto>() {
                @Override
                public void sucess(EmptyDto response) {
                    setResult(200, getIntent());
                    finish();
                }

                @Override
                public void fail(int code) {
                    // The form is left as filled in, so tapping create again retries.
                    ToastUtil.showToast(context, code);
                }
            });
        }
    }
}
