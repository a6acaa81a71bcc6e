/*
 * Shows one points-shop item and lets the user exchange points for it. The id, volId and userName
 * extras are read once in onCreate. The id goes to a detail GET whose reply fills the views or the
 * loading mask's error state, and the same extras go to an exchange POST sent by the button. A
 * successful exchange posts a refresh event to the event bus. Page-view logging runs in onResume
 * and onPause under the same constant.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.shop.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeShopListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionConstant;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * Shop item detail (route "practice_score_shop_detail", extras id, volId, userName): the item's
 * picture, name, points and exchange count (shop/detail), and the exchange (shop/exchange).
 */
public class PracticeScoreShopDetailActivity extends BaseActivity {

    /**
     * The mask covers the content until a detail reply arrives and offers a retry button in its
     * error state.
     */
    private LoadingLayout loadMask;
    private String id;
    private String volId;
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_score_shop_detail);
        // The extras are read before any request is made, since both requests send them as
        // parameters.
        id = getIntent().getStringExtra("id");
        volId = getIntent().getStringExtra("volId");
        userName = getIntent().getStringExtra("userName");
        loadMask = findViewById(R.id.load_mask);
        loadMask.setStatus(LoadingLayout.Loading);
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // While a retry is running the button says "加载中..."; setDetail and setError both
                // set it back to "点击重试~".
                loadMask.setReloadButtonText("加载中...");
                getDetail();
            }
        });
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.exchange_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exchange();
            }
        });
        getDetail();
    }

    private void getDetail() {
        OkHttpUtils.get()
                .url("http://shop-api.example/shop/detail")
                .addParams("siteId", "56")
                .addParams("id", id)
                .build()
                .execute(new GenericsCallback<BaseBean<PracticeShopListBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        setError("获取详情失败，请重新尝试！");
                    }

                    @Override
                    public void onResponse(BaseBean<PracticeShopListBean> response, int i) {
                        // A reply to a closed screen is dropped: Glide loads into no destroyed activity.
                        if (isDestroyed()) {
                            return;
                        }
                        // A 200 with data fills the page. A 200 without data, or a 202, shows the
                        // empty message. Any other code, such as 500, shows the failure message.
                        if (response.getCode() == 200 && response.getData() != null) {
                            setDetail(response.getData());
                        } else if (response.getCode() == 200 || response.getCode() == 202) {
                            setError("暂无任何内容！");
                        } else {
                            setError("获取详情失败，请重新尝试！");
                        }
                    }
                });
    }

    private void setDetail(PracticeShopListBean bean) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        ((TextView) findViewById(R.id.title)).setText(bean.getItemName());
        ((TextView) findViewById(R.id.score)).setText(bean.getPoint() + "积分");
        ((TextView) findViewById(R.id.exchange_num)).setText(bean.getReceipt() + "人已兑换");
        Glide.with(this).load(bean.getItemPic())
                .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default))
                .into((ImageView) findViewById(R.id.cover));
    }

    private void setError(String msg) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Error);
        // The image follows the message: "暂无任何内容！" gets the empty picture, and "获取详情失败，请重新尝试！"
        // gets the error picture.
        loadMask.setErrorImage(msg.contains("暂无") ? R.drawable.empty_content : R.drawable.error_content);
        loadMask.setErrorText(msg);
    }

    private void exchange() {
        // The loading dialog opened here is closed in both the error and the response callbacks.
        showSimpleLoading();
        OkHttpUtils.post()
                .url("http://shop-api.example/shop/exchange")
                .addParams("siteId", "56")
                .addParams("id", id)
                .addParams("volId", volId)
                .addParams("userName", userName)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissLoading();
                        showToast("兑换出错，请重新尝试！", 4);
                    }

                    @Override
                    public void onResponse(BaseBean response, int i) {
                        dismissLoading();
                        if (response.getCode() == 200) {
                            showToast("兑换成功！", 4);
                            // Only a 200 reply posts the refresh event, with 0 as its argument.
                            BusFactory.getBus().post(new Event.PracticeCenterRefresh(0));
                        } else {
                            // Any other code is turned into a user message by
                            // LoginUtils.getPracticeMessage.
                            showToast(LoginUtils.getPracticeMessage(response.getCode()), 4);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The onResume and onPause calls bracket the time the page is visible, using the same
        // constant.
        ActionLogUtils.getInstance().onResume(this, ActionConstant.PRACTICE_SHOPPING_DETAIL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActionLogUtils.getInstance().onPause(this, ActionConstant.PRACTICE_SHOPPING_DETAIL);
    }
}
