/*
 * Shows one message's text, received under the "content" bundle key, with a back action on the
 * title bar. init shows the showContent value stored by onGetBundle.
 */
package com.car.keshida.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.InjectView;

import com.car.keshida.R;
import com.car.keshida.base.BasicActivity;
import com.car.keshida.view.ComentTitle;

public class MessageDetialActivity extends BasicActivity {

    @InjectView(R.id.tv_content)
    TextView content;

    @InjectView(R.id.title)
    ComentTitle comentTitle;

    private String showContent;

    @Override protected void onGetBundle(Bundle bundle) {
        // getString returns null when the key is absent, and init's TextUtils.isEmpty check turns
        // that null into the placeholder text.
        showContent = bundle.getString("content");
    }

    @Override protected int getViewId() {
        return R.layout.activity_message_detial;
    }

    @Override protected void init() {
        comentTitle.setLeftFinish(this);
        content.setText(TextUtils.isEmpty(showContent) ? "暂无内容" : showContent);
    }
}
