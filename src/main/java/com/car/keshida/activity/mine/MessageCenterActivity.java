/*
 * Pages through the user's messages from MineApi in a list run by BasicListActivity. Tapping a
 * message opens its text, and a long press offers deletion. getAdapter wraps the shared mData list
 * and requests page 1, and loadData requests later pages. Each response clears mData for page 1 or
 * appends otherwise, then notifies the adapter. onLoad stops the refresh spinner and allows
 * loading more only after a response of at least 20 items.
 */
package com.car.keshida.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.InjectView;

import com.car.keshida.R;
import com.car.keshida.activity.mine.adapter.MessageCenterAdapter;
import com.car.keshida.api.MineApi;
import com.car.keshida.base.BasicListActivity;
import com.car.keshida.dialog.HintDialog;
import com.car.keshida.dto.MessageBean;
import com.car.keshida.util.ToastUtil;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.listener.OnItemListener;
import com.library.listener.OnItemLongClickListener;
import com.library.widget.refreshlayout.RefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BasicListActivity {

    private MineApi mineApi = Http.http.createApi(MineApi.class);
    @InjectView(R.id.title_toolbar)
    Toolbar toolbar;

    private MessageCenterAdapter adapter;
    /**
     * The single backing list handed to the adapter; changes appear only after
     * notifyDataSetChanged.
     */
    List<MessageBean> mData = new ArrayList<>();
    HintDialog hintDialog;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init() {
        super.init();
        setToolbar(toolbar, "消息中心");
    }

    @Override
    public void loadData(int page) {
        initData(page);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {

        adapter = new MessageCenterAdapter(mData);
        adapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View v, int position) {
                Intent i = new Intent(context, MessageDetialActivity.class);
                // Only the message's content string is passed; MessageDetialActivity reads it
                // under the same "content" key.
                i.putExtra("content", mData.get(position).getContent());
                context.startActivity(i);
            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItem(View v, int position) {
                showAlert(position);
            }
        });
        // The first page is requested only after the adapter is assigned, because the response
        // callback calls adapter.notifyDataSetChanged.
        initData(1);
        return adapter;
    }

    @Override
    public void onLoad(int size) {
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            // Example: a response of 20 items sets BOTH, so pulling up loads the next page. A
            // response of 7 items, or the -1 passed on failure, sets TOP, which allows only
            // pull-down refresh.
            if (size < 20) {
                refreshLayout.setDirection(RefreshLayoutDirection.TOP);
            } else {
                refreshLayout.setDirection(RefreshLayoutDirection.BOTH);
            }
        }
    }

    private void initData(final int page) {
        loadIngShow();
        mineApi.getMessageList(page).enqueue(new CallBack<List<MessageBean>>() {
            @Override
            public void sucess(List<MessageBean> dto) {
                // Page 1 replaces the list and any other page appends. Clearing inside the
                // callback keeps old rows visible until new data arrives.
                if (page == 1) {
                    mData.clear();
                }
                loadIngDismiss();
                mData.addAll(dto);
                adapter.notifyDataSetChanged();
                onLoad(dto.size());
            }

            @Override
            public void fail(int code) {
                loadIngDismiss();
                // Passing -1 stops the spinner and, being below 20, turns off loading more after
                // an error.
                onLoad(-1);
                ToastUtil.showToast(context, code);
            }
        });
    }

    /**
     * The callback() path deletes the message at position and the cancle() path dismisses the
     * dialog.
     */
    private void showAlert(final int position) {
        hintDialog = new HintDialog(context, "您确定要删除吗？", new String[]{"取消", "确定"});
        hintDialog.setCallback(new HintDialog.Callback() {
            @Override
            public void callback() {
                // The message id is turned into a string by concatenation with an empty string.
                mineApi.deleteMessage(mData.get(position).getId() + "").enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void sucess(EmptyDto response) {
                        showMessage("删除成功");
                        onLoad(mData.size());
                        // Reloading page 1 replaces mData with the first page only, so rows from
                        // later pages are dropped until they are loaded again.
                        initData(1);
                    }

                    @Override
                    public void fail(int code) {
                        ToastUtil.showToast(context, code);
                    }
                });
            }

            @Override
            public void cancle() {
                hintDialog.dismiss();
            }
        });
        hintDialog.show();
    }

}
