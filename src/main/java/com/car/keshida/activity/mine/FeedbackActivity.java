/*
 * Collects free-text feedback and submits it through MineApi.setFeedback, showing a toast and
 * closing the screen on success. The title bar's left action also finishes the activity. On
 * failure the screen stays open with the text intact, so the user can submit again.
 */
package com.car.keshida.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;

import com.car.keshida.R;
import com.car.keshida.api.MineApi;
import com.car.keshida.base.BasicActivity;
import com.car.keshida.util.ToastUtil;
import com.car.keshida.view.ComentTitle;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;

public class FeedbackActivity extends BasicActivity {

    private MineApi mineApi = Http.http.createApi(MineApi.class);

    @InjectView(R.id.et_content)
    EditText content;
    @InjectView(R.id.title)
    ComentTitle comentTitle;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        comentTitle.setLeftFinish(this);
    }

    public void onMyClick(View view) {
        // Only an empty string is rejected; text made only of spaces passes TextUtils.isEmpty and
        // is sent.
        if (TextUtils.isEmpty(content.getText().toString())) {
            ToastUtil.showToast(this, "输入不能为空");
            return;
        } else {
            mineApi.setFeedback(content.getText().toString()).enqueue(new CallBack<EmptyDto>() {
                @Override
                public void sucess(EmptyDto dto) {
                    ToastUtil.showToast(context, "提交成功");
                    // Finishing only inside the success callback keeps the input available when
                    // the request fails.
                    FeedbackActivity.this.finish();
                }

                @Override
                public void fail(int code) {
                    ToastUtil.showToast(context, code);
                }
            });
        }
    }
}
