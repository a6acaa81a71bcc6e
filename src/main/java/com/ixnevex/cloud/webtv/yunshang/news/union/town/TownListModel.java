/*
 * Fetches the town list for a section over HTTP and reports the result to the presenter, either as
 * data or as a coded error. The codes passed to setError are 0 for a failed request, 1 for an
 * unexpected response code and 2 for nothing to show.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUnion;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class TownListModel implements TownListContract.TownListModel{
    private TownListPresenter mPresenter;
    public TownListModel(TownListPresenter mPresenter){
        this.mPresenter=mPresenter;
    }
    @Override
    public void getDatas(String sectionId) {
        // The section ID goes in a query parameter, along with fixed site and type values and the
        // channel's site name.
        OkHttpUtils.get().url("http://config-server.example/App_Config/news/subSection")
            .addParams("siteId","56")
            .addParams("tagName",ChannelConfig.SITE_NAME)
            .addParams("type","0")
            .addParams("setions",sectionId)
            .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonUnion>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled request reports nothing, so the view keeps whatever state it
                        // already had.
                        if(!call.isCanceled()){
                            mPresenter.setError(0,"网络异常，加载失败！");
                        }
                        
                    }

                    @Override
                    public void onResponse(JsonUnion response, int id) {
                        // Example: code 200 with three items calls setDatas; code 200 with an
                        // empty or missing list and code 202 both give the empty state; any other
                        // code, such as 500, gives error 1.
                        if(response.getCode()==200){
      
                            if(response.getData()!=null&&response.getData().size()>0){
                                mPresenter.setDatas(response.getData());
                            }else{
                                mPresenter.setError(2,"暂无任何内容！");
                            }
                        }else if(response.getCode()==202){
                            mPresenter.setError(2,"暂无任何内容！");
                        }else{
                            mPresenter.setError(1,"解析出错，加载失败！");
                        }
                    }
                });
    }
}
