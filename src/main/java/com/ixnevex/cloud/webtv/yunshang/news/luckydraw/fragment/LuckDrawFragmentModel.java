/*
 * Issues the HTTP requests behind the lucky-draw screen and turns each reply into a call on the
 * presenter it was built with. Each public method fires one asynchronous OkHttpUtils request and
 * returns at once. All of them send siteId 56, and all but the form submission are GET requests.
 * The reply arrives later in a GenericsCallback that parses the JSON body into the named type.
 * That callback sorts the reply into success, empty or failure and calls the matching presenter
 * method. Only the top-news and live requests are tagged with the shared context, and only those
 * two drop errors from cancelled calls.
 */
package com.ixnevex.cloud.webtv.yunshang.news.luckydraw.fragment;

import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonLuckDrawLive;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonLuckDrawPhase;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonLuckDrawQueryInfo;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonNotGather;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class LuckDrawFragmentModel implements LuckDrawFragmentContract.LuckDrawModel {
    /**
     * Receives every result; it is set once in the constructor and never replaced, so each
     * callback reports to the presenter that created this model.
     */
    private LuckDrawFragmentPresenter mPresenter;

    public LuckDrawFragmentModel(LuckDrawFragmentPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getTop(String sections) {
        // The tag groups this request with others under the same context so they can be cancelled
        // together, and the error handler below relies on that by ignoring cancelled calls.
        OkHttpUtils
                .get()
                .url("http://conf.example/App_Config/app/sectionsTop")
                .addParams("siteId", "56")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("sections", sections)
                .tag(ContextUtilts.getInstance().getmContext()) //为了能取消请求
                .build()
                .execute(new GenericsCallback<JsonNotGather>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call is dropped without telling the presenter, so the view
                        // keeps whatever it already shows; any other failure hides the top
                        // section.
                        if (call.isCanceled()) {
                            return;
                        }
                        //没有新闻，不显示该控件
                        mPresenter.setTop(false, null);
                    }

                    @Override
                    public void onResponse(JsonNotGather response, int id) {
                        // Null and empty lists are treated alike, so the presenter only ever gets
                        // true together with at least one item.
                        if (response.getData() != null && response.getData().size() > 0) {
                            //给presenter赋值
                            mPresenter.setTop(true, response.getData());
                        } else {
                            //没有新闻，不显示该控件
                            mPresenter.setTop(false, null);
                        }
                    }
                });
    }

    /**
     * Loads the live entries for a menu, always with menuType 2. The list reaches the presenter
     * unfiltered, and the presenter decides whether a live item is actually present.
     */
    @Override
    public void getLive(String menuId, String menuSecType) {
        OkHttpUtils
                .get()
                .url("http://conf.example/App_Config/menuSec/getMenuSecList")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("siteId", "56")
                .addParams("menuId", menuId)
                .addParams("menuSecType", menuSecType)
                .addParams("menuType", "2")
                .tag(ContextUtilts.getInstance().getmContext()) //为了能取消请求
                .build()
                .execute(new GenericsCallback<JsonLuckDrawLive>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // As with the top request, a cancelled call reports nothing, while any
                        // other failure is turned into a null list.
                        if (call.isCanceled()) {
                            return;
                        }
                        mPresenter.setLive(null);
                    }

                    @Override
                    public void onResponse(JsonLuckDrawLive response, int id) {
                        // Only code 200 with a non-empty list forwards data. An error code, a null
                        // list or an empty list all become null, so the presenter never receives
                        // an empty list from here.
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setLive(response.getData());
                            } else {
                                mPresenter.setLive(null);
                            }
                        } else {
                            mPresenter.setLive(null);
                        }
                    }
                });
    }

    /**
     * 获取抽奖期数
     */
    @Override
    public void getPhase() {
        // Unlike the top and live requests, this one carries no tag, so it is not cancelled along
        // with them, and its error handler reports even a cancelled call.
        OkHttpUtils.get()
                .url(Url.LUCK_DRAW_PHASE)
                .addParams("siteId", "56")
                .build()
                .execute(new GenericsCallback<JsonLuckDrawPhase>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Code 0 marks a failed request and code 1 a reply that was rejected or
                        // had no data; the presenter passes only the message on to the view.
                        mPresenter.setPhaseError(0, "网络异常！");
                    }

                    @Override
                    public void onResponse(JsonLuckDrawPhase response, int id) {
                        // Example: code 200 with a null data field goes to the error path with
                        // code 1 and never reaches setPhase.
                        if (response.getCode() == 200 && response.getData() != null) {
                            mPresenter.setPhase(response.getData());
                        } else {
                            mPresenter.setPhaseError(1, "获取信息失败！");
                        }
                    }
                });
    }

    /**
     * 查询中奖信息
     */
    @Override
    public void queryInfo(String phoneNum) {
        // lastId is always sent as 0, and the phone number is passed through with no check here.
        OkHttpUtils.get()
                .url(Url.QUERY_LUCK_DRAW_INFO)
                .addParams("siteId", "56")
                .addParams("phoneNum", phoneNum)
                .addParams("lastId", "0")
                .build()
                .execute(new GenericsCallback<JsonLuckDrawQueryInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Code 0 marks a failure of the request itself, as opposed to code 1 for
                        // an unexpected reply below.
                        mPresenter.setQueryInfoError(0, "网络异常，查询失败！");
                    }

                    @Override
                    public void onResponse(JsonLuckDrawQueryInfo response, int id) {
                        // The branch order decides the outcome. Code 200 with records is a hit.
                        // Code 202, or missing or empty data with any code, means "no records". Only other
                        // codes that come with records reach the error branch.
                        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                            mPresenter.setQueryInfoSuccess(true, response.getData());
                        } else if (response.getCode() == 202 || response.getData() == null || response.getData().size() < 1) {
                            mPresenter.setQueryInfoSuccess(false, null);
                        } else {
                            mPresenter.setQueryInfoError(1, "查询失败，请稍后再试！");
                        }
                    }
                });
    }

    /**
     * 查询摇券 信息
     */
    @Override
    public void queryTicketInfo(String phoneNum) {
        // Same request shape and the same three-way sorting of replies as queryInfo, sent to the
        // ticket endpoint instead.
        OkHttpUtils.get()
                .url(Url.QUERY_LUCK_DRAW_TICKETS)
                .addParams("siteId", "56")
                .addParams("phoneNum", phoneNum)
                .addParams("lastId", "0")
                .build()
                .execute(new GenericsCallback<JsonLuckDrawQueryInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.queryTicketInfoError(0, "网络异常，查询失败！");
                        // This is the only handler in this class that logs the exception; the
                        // others discard it.
                        Log.e("@@@@@@@", e.toString());
                    }

                    @Override
                    public void onResponse(JsonLuckDrawQueryInfo response, int id) {
                        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                            mPresenter.queryTicketInfoSuccess(response.getData());
                        } else if (response.getCode() == 202 || response.getData() == null || response.getData().size() < 1) {
                            // There is no flag here, unlike queryInfo: a null argument is the only
                            // way the view learns that no tickets were found.
                            mPresenter.queryTicketInfoSuccess(null);
                        } else {
                            mPresenter.queryTicketInfoError(1, "查询失败，请稍后再试！");
                        }
                    }
                });
    }

    /**
     * form 表单提交
     */
    @Override
    public void commitInfo(String code, String codeNum, String money, String receiptDate, String phoneNum, String businessName) {
        // Sent as a POST form with every value exactly as given; nothing is validated in this
        // method, so the caller has to check the fields first.
        OkHttpUtils.post()
                .url(Url.LUCK_DRAW_ADD)
                .addParams("siteId", "56")
                .addParams("code", code)
                .addParams("codeNum", codeNum)
                .addParams("money", money)
                .addParams("receiptDate", receiptDate)
                .addParams("phoneNum", phoneNum)
                .addParams("businessName", businessName)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.commentResult(false, "网络异常，提交失败！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        // Any code other than 200 counts as a failure and shows the server's own
                        // message.
                        if (response.getCode() == 200) {
                            mPresenter.commentResult(true, "提交成功！");
                        } else {
                            // Appending an empty string turns a null message into the text "null"
                            // instead of passing null on.
                            mPresenter.commentResult(false, response.getMessage() + "");
                        }
                    }
                });
    }
}
