/*
 * Lets the user pick one membership package and pay for it. initData loads the packages into the
 * list, and onItemClick keeps at most one checked, records its id in packageId and shows its price
 * in the footer. Once a package is chosen, the pay button opens a payment picker that sets payType
 * and calls getData. getData asks the server for payment data and hands it to the Alipay or WeChat
 * flow of the base pay activity, whose result callbacks close the screen or show a toast.
 */
package com.car.keshida.activity.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.car.keshida.R;
import com.car.keshida.activity.mine.adapter.ToVipAdapter;
import com.car.keshida.api.MineApi;
import com.car.keshida.base.BasePayActivity;
import com.car.keshida.dto.OrderBean;
import com.car.keshida.dto.WeChatPayDto;
import com.car.keshida.util.ToastUtil;
import com.car.keshida.view.ComentTitle;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.http.JsonUtil;

import java.util.List;

/**
 * 会员升级
 */

public class ToVipActivity extends BasePayActivity implements AdapterView.OnItemClickListener {

    @InjectView(R.id.list_view)
    ListView listView;

    @InjectView(R.id.title)
    ComentTitle comentTitle;
    private ToVipAdapter adapter;
    private MineApi mineApi = Http.http.createApi(MineApi.class);

    /**
     * Price of the checked package, or 0 when none is checked; shown in the footer.
     */
    private int sum = 0;
    private String packageId;
    private View foot;

    private TextView shouldPay; //应付金额
    /**
     * Adapter position of the checked item, or -1 when none, which lets a new selection uncheck
     * the old one without scanning the list.
     */
    private int lastChecked = -1;
    private String payType;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_to_vip;
    }

    @Override
    protected void init() {
        comentTitle.setLeftFinish(this);
        adapter = new ToVipAdapter(this, R.layout.item_to_vip);
        foot = LayoutInflater.from(this).inflate(R.layout.view_to_vip_foot,null);
        shouldPay = (TextView)foot.findViewById(R.id.tv_should_pay);
        listView.setOnItemClickListener(this);
        initData();
    }

    private void initData() {
        loadIngShow();
        mineApi.getOrderList().enqueue(new CallBack<List<OrderBean>>() {
            @Override
            public void sucess(List<OrderBean> response) {
                loadIngDismiss();
                // The footer is added before setAdapter, which older Android versions require, and
                // is passed as not selectable.
                listView.addFooterView(foot, null, false);
                adapter.setData(response);
                listView.setAdapter(adapter);
            }

            @Override
            public void fail(int code) {
                loadIngDismiss();
                ToastUtil.showToast(context, code);
            }
        });
    }

    private void showPickUp() {
        new AlertView("选择支付方式", null, "取消", null, new String[]{"支付宝", "微信"}, ToVipActivity.this,
                AlertView.Style.ActionSheet, new OnItemClickListener() {
            // Position 0 chooses Alipay and 1 chooses WeChat; any other position leaves payType
            // unchanged and sends nothing.
            public void onItemClick(Object o, int position) {
                //支付宝支付
                if (position == 0) {
                    payType = "alipayMobilePaymentPlugin";
                    getData();
                }
                //微信支付
                else if (position == 1) {
                    payType = "weixinMobilePaymentPlugin";
                    getData();
                }
            }
        }).show();
    }


    public void onMyClick(View view) {
        // Any click is refused until a package is checked, since getData needs packageId.
        if (packageId == null) {
            ToastUtil.showToast(ToVipActivity.this, "请选择套餐");
        } else {
            switch (view.getId()) {
                case R.id.btn_pay:
                    showPickUp();
                    break;
                default:
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OrderBean bean = adapter.getItem(position);
        // Tapping the checked item unchecks it and resets the total, while tapping another item
        // unchecks the previous one first. For example, choosing an item priced 199 shows "¥199",
        // and tapping it again shows "¥0".
        if (bean.isChecked()) {
            lastChecked = -1;
            sum = 0;
            packageId = null;
            bean.setChecked(false);
        } else {
            sum = bean.getPrice();
            if (lastChecked != -1) {
                adapter.getItem(lastChecked).setChecked(false);
            }
            bean.setChecked(true);
            packageId = String.valueOf(bean.getId());
            lastChecked = position;
        }
        adapter.notifyDataSetChanged();
        shouldPay.setText("¥" + sum);

    }

    /**
     * 支付数据请求
     */
    private void getData() {
        // payType is read when the reply arrives, so it is the value set by the most recent picker
        // choice.
        Http.http.createApi(MineApi.class).advancePay(packageId,payType).enqueue(new CallBack<String>() {
            @Override
            public void sucess(String response) {
                switch (payType) {
                    case "weixinMobilePaymentPlugin":
                        // Every slash is stripped from the WeChat reply before it is parsed into
                        // the fields wechatPay needs.
                        response = response.replaceAll("/","");
                        WeChatPayDto weChatPayDto = JsonUtil.fromJson(response, WeChatPayDto.class);
                        wechatPay(weChatPayDto.getAppid(), weChatPayDto.getPartnerid(), weChatPayDto.getPrepayid(),
                                weChatPayDto.getPackageX(), weChatPayDto.getNoncestr(), weChatPayDto.getTimestamp(), weChatPayDto.getSign());
                        break;
                    case "alipayMobilePaymentPlugin":
                        // Alipay gets the reply string unchanged.
                        alipay(response);
                        break;
                }
            }

            @Override
            public void fail(int code) {
                ToastUtil.showToast(context, code);
            }
        });

    }

    @Override
    protected void onPayFailure() {
        ToastUtil.showToast(this, "支付失败");
    }

    @Override
    protected void onPaySuccess() {
        finish();
    }


}
