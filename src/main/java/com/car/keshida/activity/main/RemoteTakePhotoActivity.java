/*
 * Lists remotely taken photos and videos page by page for a chosen day range, and triggers new
 * remote photo or video captures through ToolApi. Every list load goes through initData, which
 * reads three shared fields: pageNum selects the page, lastDay selects the range, and isUpRefersh
 * decides whether results append to list or replace it. onLoad then sets which refresh directions
 * the layout allows. Pull-down, delete, range choice and the post-photo countdown all reload page
 * 1 in replace mode, while pull-up fetches the next page. One onClick handles the buttons, the
 * guide overlay and the popup's range entries.
 */
package com.car.keshida.activity.main;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.car.keshida.R;
import com.car.keshida.activity.main.adapter.PZVideoAdapter;
import com.car.keshida.api.ToolApi;
import com.car.keshida.base.BasicActivity;
import com.car.keshida.dialog.HintDialog;
import com.car.keshida.dto.VideoBean;
import com.car.keshida.util.ToastUtil;
import com.car.keshida.view.ComentTitle;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.Dp2PxUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

/*远程拍照*/
public class RemoteTakePhotoActivity extends BasicActivity implements RefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, View.OnClickListener {

    @InjectView(R.id.rl_guide_one)
    RelativeLayout guideLayout;

    @InjectView(R.id.iv_video)
    ImageView takeVideo;

    @InjectView(R.id.iv_photo)
    ImageView iv_takePhoto;

    @InjectView(R.id.iv_exit)
    ImageView exiteGuide;

    @InjectView(R.id.title)
    ComentTitle comentTitle;

    @InjectView(R.id.btn_take_photo)
    Button takePhoto;

    @InjectView(R.id.ref_layout)
    RefreshLayout refreshLayout;

    @InjectView(R.id.list_view)
    ListView listView;

    /**
     * Built in init, before the first load, so every response has an adapter to fill.
     */
    private PZVideoAdapter adapter;

    /**
     * One-based. Every replace-mode load sets it back to 1, and only pull-up increments it.
     */
    private int pageNum = 1;
    private String lastDay = "1";
    /**
     * Created once by showMore and reused afterwards; the range cases in onClick dismiss it.
     */
    private PopupWindow moreWindow;
    private View vcontent;

    /**
     * Created during field initialization, so it already exists when init starts the first
     * request.
     */
    private ToolApi toolApi = Http.http.createApi(ToolApi.class);
    /**
     * Backs item clicks and deletes: a ListView position is used directly as an index into it.
     */
    private List<VideoBean> list = new ArrayList<>();
    /**
     * True only for pull-up loads. It makes initData append the page instead of replacing list.
     */
    private boolean isUpRefersh = false;
    private KSDCountTimer mKSDTimerCounter;
    /**
     * Elapsed milliseconds counted by onTick, reset to 0 before each new timer and when a timer
     * finishes.
     */
    private int mKSDTimerNumber;

    /**
     * Kept in a field so the cancel callback can dismiss the dialog it belongs to.
     */
    HintDialog hintDialog ;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_remote_take_photo;
    }

    @Override
    protected void init() {
        // The title, adapter and first load are set up before the listeners are attached.
        comentTitle.setLeftFinish(this);
        comentTitle.setTitle("远程拍照");
        comentTitle.getRightImage().setImageResource(R.mipmap.gj_icn_more);
        adapter = new PZVideoAdapter(this, R.layout.item_pzsp);
        listView.setAdapter(adapter);
        initData();
        initListener();


        // Returning true consumes the long press, so onItemClick is not also fired for it.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                showAlert(position);
                 return true ;
            }
        });

    }


    /**
     * Deletes the item at the long-pressed position by its id, then reloads page 1 of the current
     * filter on success.
     */
    private void showAlert(final int position){
        hintDialog = new HintDialog(context, "您确定要删除吗？", new String[]{"取消", "确定"});
        hintDialog.setCallback(new HintDialog.Callback() {
            @Override
            public void callback() {
                // list is read when the user confirms, not when the dialog opened, and the numeric
                // id is sent as a String.
                toolApi.deleteRemotePhoto(list.get(position).getId() + "").enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void sucess(EmptyDto response) {
                        showMessage("删除成功");
                        loadData();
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


    /**
     * Shows the loading indicator, then requests page pageNum for lastDay. Example: after page 1
     * returns 10 items, a pull-up sets pageNum to 2 and isUpRefersh to true, so the next 10 are
     * appended and the adapter receives 20.
     */
    private void initData(){
        loadIngShow();
        toolApi.getAlbumList(String.valueOf(pageNum), lastDay).enqueue(new CallBack<List<VideoBean>>() {
            @Override
            public void sucess(List<VideoBean> response) {
                loadIngDismiss();
                // Only a first-page load clears the adapter's old rows.
                if(pageNum == 1){
                    adapter.clearData();
                }
                if(isUpRefersh){
                    list.addAll(response);
                }else{
                    list = response;
                }
                adapter.setData(list);
                // The size passed is the page just fetched, so a short last page ends pull-up.
                onLoad(response.size());
            }
            @Override
            public void fail(int code) {
                loadIngDismiss();
                ToastUtil.showToast(context, code);
                // -1 is below 10, so after a failure only pull-down stays enabled.
                onLoad(-1);
            }
        });
    }


    private void initListener() {
        exiteGuide.setOnClickListener(this);
        iv_takePhoto.setOnClickListener(this);
        takeVideo.setOnClickListener(this);
        takePhoto.setOnClickListener(this);
        comentTitle.getRightImage().setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onPullDownToRefresh() {
        isUpRefersh = false;
        pageNum = 1;
        initData();
    }

    /**
     * Same steps as onPullDownToRefresh; called by the delete callback and by the countdown timer.
     */
    public void loadData(){
        isUpRefersh = false;
        pageNum = 1;
        initData();
    }

    @Override
    public void onPullUpToRefresh() {
        isUpRefersh = true;
        pageNum += 1;
        initData();
    }

    /**
     * Stops the refresh spinner and picks the allowed directions from the item count. Example: 3
     * items gives TOP only, while 10 items gives BOTH.
     */
    public void onLoad(int size) {
        // Does nothing when refreshLayout is null, as it is after the injector's reset.
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            if (size < 10) {
                refreshLayout.setDirection(RefreshLayoutDirection.TOP);
            } else {
                refreshLayout.setDirection(RefreshLayoutDirection.BOTH);
            }
        }
    }

    /**
     * Type 1 opens LookPicActivity with the url under the key "url", and type 2 plays the url in
     * MyVideoActivity. Any other type does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VideoBean bean = list.get(position);
        if (bean.getType() == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("url", bean.getUrl());
            startActivity(bundle, LookPicActivity.class);
        } else if (bean.getType() == 2) {
            MyVideoActivity.launch(this,bean.getUrl());
        }
    }


    @Override
    public void onClick(View v) {
        // Ids from the main layout and from the popup's content share this one listener.
        switch (v.getId()) {
            case R.id.btn_take_photo://拍照按钮点击
                takePhoto();
                break;
            case R.id.iv_photo://引导拍照
                takePhoto();
                break;
            case R.id.iv_video://引导拍视频
                takeVideo();
                break;
            case R.id.iv_exit://退出引导
                // The same swap, from guide overlay to photo button, also happens after any
                // successful capture.
                takePhoto.setVisibility(View.VISIBLE);
                guideLayout.setVisibility(View.GONE);
                break;
            // Each range entry sets lastDay to "1", "7" or "30" and reloads page 1 in replace mode,
            // so the old range's items are not kept.
            case R.id.tv_today:
                lastDay = "1";
                pageNum = 1;
                moreWindow.dismiss();
                isUpRefersh = false;
                // Shows the spinner at once; onLoad hides it when the response or failure arrives.
                refreshLayout.setRefreshing(true);
                initData();
                break;
            case R.id.iv_right://右上角更多点击
                showMore();
                break;
            case R.id.tv_seven:
                lastDay = "7";
                pageNum = 1;
                isUpRefersh = false;
                refreshLayout.setRefreshing(true);
                moreWindow.dismiss();
                initData();
                break;
            case R.id.tv_mounth:
                lastDay = "30";
                pageNum = 1;
                isUpRefersh = false;
                refreshLayout.setRefreshing(true);
                moreWindow.dismiss();
                initData();
                break;
        }
    }



    /**
     * Keeps the photo button disabled while the request runs and re-enables it in both callbacks.
     * Unlike takePhoto, it starts no reload timer.
     */
    private void takeVideo(){
        loadIngShow();
        takePhoto.setEnabled(false);
        toolApi.remoteTakeVideo().enqueue(new CallBack<EmptyDto>() {
            @Override
            public void sucess(EmptyDto response) {
                loadIngDismiss();
                takePhoto.setVisibility(View.VISIBLE);
                guideLayout.setVisibility(View.GONE);
                ToastUtil.showToast(context, "拍摄成功");
                takePhoto.setEnabled(true);
            }
            @Override
            public void fail(int code) {
                loadIngDismiss();
                ToastUtil.showToast(context, code);
                takePhoto.setEnabled(true);
            }
        });
    }


    /**
     * Shared by the main button and the guide's photo icon. The button stays disabled until either
     * callback runs, which blocks repeated requests.
     */
    private void takePhoto(){
        loadIngShow();
        takePhoto.setEnabled(false);
        toolApi.remoteTakePhoto().enqueue(new CallBack<EmptyDto>() {
            @Override
            public void sucess(EmptyDto response) {
                loadIngDismiss();
                takePhoto.setVisibility(View.VISIBLE);
                guideLayout.setVisibility(View.GONE);
                ToastUtil.showToast(context, "拍照成功");
                // Starts an 11000 ms countdown ticking every 1000 ms, replacing a running one. Its
                // ninth tick reloads page 1 so the list can show the new photo.
                if (mKSDTimerCounter != null) {
                    mKSDTimerCounter.cancel();
                }
                mKSDTimerNumber = 0;
                mKSDTimerCounter = new KSDCountTimer(11000, 1000);
                mKSDTimerCounter.start();
                takePhoto.setEnabled(true);
            }
            @Override
            public void fail(int code) {
                loadIngDismiss();
                ToastUtil.showToast(context, code);
                takePhoto.setEnabled(true);
            }
        });
    }

    /**
     * Builds the popup only on first use, 100 dp wide and focusable, with the range entries wired
     * to onClick. It is shown at the top right, 4 dp in from the right edge and 58 dp down from
     * the top.
     */
    private void showMore() {
        if (moreWindow == null) {
            vcontent = View.inflate(this, R.layout.view_pw_rtp_more, null);
            vcontent.findViewById(R.id.tv_today).setOnClickListener(this);
            vcontent.findViewById(R.id.tv_seven).setOnClickListener(this);
            vcontent.findViewById(R.id.tv_mounth).setOnClickListener(this);
            moreWindow = new PopupWindow(vcontent, Dp2PxUtil.dip2px(this, 100), WindowManager.LayoutParams.WRAP_CONTENT, true);
            moreWindow.setTouchable(true);
            moreWindow.setOutsideTouchable(true);
            moreWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_pw_bg));
        }
        moreWindow.showAtLocation(vcontent, Gravity.RIGHT | Gravity.TOP, Dp2PxUtil.dip2px(this, 4), Dp2PxUtil.dip2px(this, 58));
    }

    /**
     * Cancelling the pending timer stops a later tick from reloading the list after the activity
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mKSDTimerCounter != null) {
            mKSDTimerCounter.cancel();
        }
    }


    /**
     * Non-static, so its callbacks can update the activity's timer fields and call loadData.
     */
    class KSDCountTimer extends CountDownTimer {
        public KSDCountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // mKSDTimerNumber is also reset here, so the next photo's timer counts from 0 again.
            mKSDTimerCounter = null;//当计时结束，设置计时器为空，准备重新赋值
            mKSDTimerNumber = 0;
        }

        @Override
        public void onTick(long millisUntilFinished) {//第9秒刷新列表
            // Counts ticks in steps of 1000 and ignores millisUntilFinished.
            mKSDTimerNumber += 1000;
            // Ticks one to nine give 1000 through 9000, and 9000 / 1000 == 9 fires the reload
            // exactly once. Later ticks give 10 or more.
            if(mKSDTimerNumber/1000 == 9){
                loadData();
            }
        }
    }



}
