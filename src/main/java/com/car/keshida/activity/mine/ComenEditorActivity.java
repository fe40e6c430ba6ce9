/*
 * Shared one-field edit screen configured entirely by the caller's bundle: title, hint, starting
 * text, a car id, the property name to write and an int code. init uses the code to shape the
 * input field. The title bar's right button triggers onClick, which rejects empty text and then
 * writes it either as a car property or as a user property. Either write returns the text under
 * "content" with RESULT_OK on success and closes; on failure it shows the error code and keeps the
 * screen open.
 */
package com.car.keshida.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.library.utils.CheckUtil;

public class ComenEditorActivity extends BasicActivity implements View.OnClickListener {

    public static final String TITLE = "title";
    public static final String HINT = "hint";
    /**
     * Same key as the "content" read in onGetBundle and written into the result intent.
     */
    public static final String CONTE = "content";
    @InjectView(R.id.et_content)
    EditText content;
    @InjectView(R.id.title)
    ComentTitle comentTitle;
    private String title;
    private String hint;
    private String carId;
    private String property;
    /**
     * Read from the bundle's "code" int, 0 when absent; it picks both the input style in init and
     * the write target in onClick.
     */
    private int requestCode;
    private MineApi mineApi = Http.http.createApi(MineApi.class);
    private String neirong;

    @Override
    protected void onGetBundle(Bundle bundle) {
        title = bundle.getString(TITLE);
        // The default prompt is used when the "hint" key is missing or holds null.
        hint = bundle.getString(HINT, "点击输入");
        carId = bundle.getString("carId");
        property = bundle.getString("property");
        requestCode = bundle.getInt("code");
        neirong = bundle.getString("content");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_comen_editor;
    }

    @Override
    protected void init() {
        comentTitle.setLeftFinish(this);
        comentTitle.setTitle(title);
        comentTitle.getRightBtn().setOnClickListener(this);
        content.setHint(hint);
        content.setText(neirong);
        // Codes not listed keep the layout's input settings. For example 1100 and 1200 both get a
        // number keyboard limited to 6 characters, and 401 a phone keyboard capped at 11.
        switch (requestCode) {
            case 400:
                content.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 401:
                content.setInputType(InputType.TYPE_CLASS_PHONE);
                content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                break;
            case 700:
                // Code 700 turns the field into a taller multi-line area with its text aligned to
                // the start edge.
                content.setSingleLine(false);
                content.setMinHeight(320);
                content.setPadding(40, 20, 34, 20);
                content.setGravity(Gravity.START);
                break;
            case 1100:
            case 1200:
                content.setInputType(InputType.TYPE_CLASS_NUMBER);
                content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                break;
        }
    }

    @Override
    public void onClick(View v) {
        final String editors = content.getText().toString();
        if (TextUtils.isEmpty(editors)) {
            ToastUtil.showToast(this, "输入不能为空");
        } else {
            // request codes above 450 edit car properties, the rest edit user properties
            if (requestCode > 450) {
                // For example 700, 1100 and 1200 all go here, while 400 and 401 go to the user
                // write.
                fromCarBaseInfoComit(editors);
            } else if(requestCode==401){
                // For 401 the text must pass the phone check first; otherwise a message is shown
                // and nothing is sent.
                if (CheckUtil.checkPhone(editors)){
                    fromPersonCenterComit(editors);
                } else {
                    showMessage("请输入正确的手机号骂");
                }

            } else {
                fromPersonCenterComit(editors);
            }
        }
    }

    /**
     * Writes `property` on car carId. On success it returns the text under "content" with
     * RESULT_OK and closes. On failure it shows the code and stays open for retry.
     */
    public void fromCarBaseInfoComit(final String editor) {
        mineApi.setCarProperty(carId, property, editor).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void sucess(EmptyDto response) {
                ToastUtil.showToast(context, "修改成功");
                Intent intent = getIntent();
                intent.putExtra("content", editor);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void fail(int code) {
                ToastUtil.showToast(context, code);
            }
        });
    }

    /**
     * Writes `property` for the current user with no car id; success and failure behave like the
     * car write.
     */
    public void fromPersonCenterComit(final String editors) {
        mineApi.setUserProperty(property, editors).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void sucess(EmptyDto response) {
                ToastUtil.showToast(context, "设置成功");
                Intent intent = getIntent();
                intent.putExtra("content", editors);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void fail(int code) {
                ToastUtil.showToast(context, code);
            }
        });
    }
}
