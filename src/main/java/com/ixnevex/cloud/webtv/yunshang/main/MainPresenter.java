/*
 * Turns the server's app configuration and the saved login state into entries in the application's
 * shared conf-data map, then reports to the main activity or the event bus. setConfig is the hub:
 * it first splits the news-style, advert-switch and section-id strings through the three private
 * parsers, then copies the remaining fields, and only then calls successConfig on the view. Token
 * checks read the saved token and login record from Hawk storage. On success they fill the user
 * keys and post a logged-in event; on failure they delete the stored records, blank the keys and
 * post a logged-out event. Parsed styles are cached in Hawk so a later bad or empty style string
 * can reuse them.
 */
package com.ixnevex.cloud.webtv.yunshang.main;

import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.AppConfigBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsStyleBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;

import java.util.ArrayList;
import java.util.List;

public class MainPresenter implements MainContract.MainPresenter {


    /**
     * Kept as the concrete activity: the constructor reads its Application to reach the shared
     * AppContext, and config results are reported straight back to it.
     */
    private MainActivity mView;
    private MainModel mModel;
    private AppContext app;

    /**
     * The model is handed this presenter. The activity must already be attached to an Application
     * whose type is AppContext, since the cast happens here.
     */
    MainPresenter(MainActivity mView) {
        this.mView = mView;
        mModel = new MainModel(this);
        app = (AppContext) this.mView.getApplication();
    }

    @Override
    public void configHttpError() {
        // Without network config, a copy stored under "config" is applied through setConfig
        // exactly as fresh data would be; with none stored, the view is asked to fetch it again.
        if (Hawk.contains("config")){
            AppConfigBean configuration = Hawk.get("config");
            setConfig(configuration);
        }else {
            mView.regainConfig();
        }
    }

    @Override
    public void getConfig() {
        mModel.getConfig();
    }

    @Override
    public void compareToken() {
        // Does nothing when no token is stored. The token goes into conf data before the model is
        // asked to check it.
        if (Hawk.contains("token")){
            String token = Hawk.get("token");
            app.getConfData().put("loginToken",token);
            mModel.compareToken(token);
        }
    }

    @Override
    public void compareSuccess(TokenBean o) {
        // The logged-in event at the end is posted whether or not a stored login record exists.
        if (Hawk.contains("login")){
            UserInfoBean loginBean = Hawk.get("login");
            if (StringUtils.isEmpty(loginBean.getNickName())){
                // Masks four characters of the username: for "13812345678", substring(3,7) is
                // "1234" and the stored nickname is "138****5678". replace swaps every occurrence
                // of that substring, and it needs a username of at least seven characters.
                app.getConfData().put("nickName", loginBean.getUsername().replace(loginBean.getUsername().substring(3, 7), "****"));
            }else {
                app.getConfData().put("nickName",loginBean.getNickName());
            }
            app.getConfData().put("userName",loginBean.getUsername());
            app.getConfData().put("headicon",loginBean.getLogo());
            app.getConfData().put("code",loginBean.getCode());
            app.getConfData().put("inviteCode",loginBean.getInviteCode());
            String sex;
            // An empty sex falls back to "C".
            if (StringUtils.isEmpty(loginBean.getSex())) {
                sex = "C";
            } else {
                sex = loginBean.getSex();
            }
            app.getConfData().put("sex",sex);
            app.getConfData().put("email", loginBean.getEmail());
            app.getConfData().put("phoneNum", loginBean.getTelphone());
        }
        BusFactory.getBus().post(new Event.LoginMessage(true));
    }

    @Override
    public void compareError() {
        // Clears both stored records, so a later compareToken finds no token and skips the check.
        if (Hawk.contains("token")) {
            Hawk.delete("token");
        }
        if (Hawk.contains("login")) {
            Hawk.delete("login");
        }
        app.getConfData().put("nickName","");
        app.getConfData().put("loginToken","");
        app.getConfData().put("userName","");
        BusFactory.getBus().post(new Event.LoginMessage(false));
    }

    @Override
    public void setConfig(AppConfigBean configuration) {
        // The three parsers run first, so their keys are in conf data before successConfig at the
        // end hands control back to the view.
        analysisStyle(configuration.getNewsStyle());
        analysisAdv(configuration.getAdvSwitch());
        analysisId(configuration.getRuralSection());
        ChannelConfig.SITE_NAME = configuration.getTagName();
        // A trailing slash is appended to the receipt URL.
        ChannelConfig.LUCK_DRAW_URL = configuration.getReceiptUrl()+"/";
        // Classification progress is reset every time a config is applied.
        app.getConfData().put("classification_isComplete", false);
        app.getConfData().put("classification_userId", 0);
        app.getConfData().put("linkShare", configuration.getLinkUrlShare());  //分享完整的链接
        app.getConfData().put("homeGray",configuration.getHomeGray());
        app.getConfData().put("commentRule",configuration.getCommentRule()); //评论规则
        // When the switch is empty the key is left as it was, keeping any earlier value.
        if (StringUtils.isNotEmpty(configuration.getIntegralSwitch())) {
            app.getConfData().put("integralSwitch",configuration.getIntegralSwitch()); //积分开关
        }
        app.getConfData().put("HttpCodeUrl", configuration.getCmsUrl());  //配置的cms url
        app.getConfData().put("sectionId", configuration.getSections());
        app.getConfData().put("sectionBannerNum", configuration.getSectionBannerNum());
        app.getConfData().put("appColor", configuration.getAppColor());
        app.getConfData().put("commentNum", configuration.getMinComment());
        app.getConfData().put("bannerNum", configuration.getBannerNum());
        app.getConfData().put("appName", configuration.getAppName());
        app.getConfData().put("advUrl", configuration.getAdvUrl());
        app.getConfData().put("minLike", configuration.getMinLike());
        app.getConfData().put("minPlay", configuration.getMinPlay());
        app.getConfData().put("cy_url", configuration.getCircelUrl());
        // With share URL X and tag T, ip becomes "X/T/" and shareUrl "X/T/activity/sharehtml/".
        String addressIP = configuration.getActShareUrl() + "/" + configuration.getTagName() + "/";
        app.getConfData().put("ip", addressIP);
        app.getConfData().put("shareUrl", addressIP + "activity/sharehtml/");
        app.getConfData().put("topMessage", configuration.getTopMessage());
        mView.successConfig(configuration);
    }

    /***
     * 解析id
     */
    private void analysisId(String data) {
        // Up to three comma-separated ids map by position: "12,34" sets countrysideId=12 and
        // affairsId=34 and leaves specialId untouched. The limit of 3 keeps extra commas in the
        // last part, so "1,2,3,4" gives specialId "3,4".
        if (StringUtils.isNotEmpty(data)) {
            String[] splitId = data.split(",", 3);
            for (int i = 0; i < splitId.length; i++) {
                if (i == 0) {
                    app.getConfData().put("countrysideId",splitId[i]);
                } else if (i == 1) {
                    app.getConfData().put("affairsId",splitId[i]);
                } else if (i == 2) {
                    app.getConfData().put("specialId",splitId[i]);
                }
            }
        }
    }

    /***
     * 解析广告开关
     */
    private void analysisAdv(String data) {
        if (StringUtils.isNotEmpty(data)) {
            String[] split = data.split(",",4);
            // A single value sets all four switches: "0" turns them all off, and any other value,
            // such as "2", stores "1" in all four.
            if (split.length == 1) {
                if (split[0].equals("0")) { //字符串是0代表关闭
                    app.getConfData().put("homeAdv","0");
                    app.getConfData().put("listAdv","0");
                    app.getConfData().put("couponAdv","0");
                    app.getConfData().put("otherAdv","0");
                } else { //除去0以外开启
                    app.getConfData().put("homeAdv","1");
                    app.getConfData().put("listAdv","1");
                    app.getConfData().put("couponAdv","1");
                    app.getConfData().put("otherAdv","1");
                }
            } else {
                // Several values map by position: "1,0,1" sets homeAdv=1, listAdv=0, couponAdv=1
                // and leaves otherAdv as it was. The limit of 4 puts everything after the third
                // comma into otherAdv, so "1,0,1,0,1" stores "0,1" there.
                for (int i = 0; i < split.length; i++) {
                    if (i == 0) { //首页广告开关
                        app.getConfData().put("homeAdv",split[i]);
                    }else if (i == 1){ //频道广告开关
                        app.getConfData().put("listAdv",split[i]);
                    }else if (i == 2){ //领优惠券广告开关
                        app.getConfData().put("couponAdv",split[i]);
                    }else { //其他广告开关
                        app.getConfData().put("otherAdv",split[i]);
                    }
                }
            }
        }else {
            // An empty or null switch string turns every advert off.
            app.getConfData().put("homeAdv","0");
            app.getConfData().put("listAdv","0");
            app.getConfData().put("couponAdv","0");
            app.getConfData().put("otherAdv","0");
        }
    }

    /**
     * Expects a list of positions, then '&', then one "common,video" pair per position separated
     * by '#'. For "0,2&1,2#3,4" the positions are 0 and 2 and the pairs are "1,2" and "3,4", so
     * two beans are built in that order.
     */
    private void analysisStyle(String data) {
        List<NewsStyleBean> styleList = new ArrayList<>();
        if (StringUtils.isNotEmpty(data)) {
            try {
                // With no '&', indexOf is -1, substring throws, and the catch below falls back to
                // the cached list.
                int indexOf = data.indexOf("&");
                String substring = data.substring(0, indexOf); //获取到前部分
                String substring1 = data.substring(indexOf + 1); //获取后部分

                String[] split = substring.split(",");  //位置索引

                // Reset to false first; a position of 0 anywhere in the list marks a global style.
                app.getConfData().put("globalStyle", false);
                for (String s : split) { //判断全局
                    if ("0".equalsIgnoreCase(s)) {
                        app.getConfData().put("globalStyle", true);
                    }
                }

                String[] split1 = substring1.split("#"); //获取类型
                // Loops over positions, so there must be at least as many '#' groups as positions,
                // each holding two integers; otherwise the exception sends control to the catch.
                for (int i = 0; i < split.length; i++) {
                    String[] split2 = split1[i].split(",");
                    NewsStyleBean newsStyleBean = new NewsStyleBean(Integer.parseInt(split[i]), Integer.parseInt(split2[0]), Integer.parseInt(split2[1]));
                    styleList.add(newsStyleBean);
                }
                app.getConfData().put("styleBeanList", styleList);
                // Cached for the fallback branches of later calls.
                Hawk.put("style", styleList);
            } catch (Exception e) {
                // Any parse failure reuses the cached list, and with no cache globalStyle is
                // cleared. When the cache is used, globalStyle keeps whatever this call already
                // set.
                if (Hawk.contains("style")) {
                    List<NewsStyleBean> objects = Hawk.get("style");
                    app.getConfData().put("styleBeanList",objects);
                } else {
                    app.getConfData().put("globalStyle", false);
                }
            }
        } else {
            // With empty data globalStyle is not touched here, so the check below reads the value
            // already in conf data.
            if (Hawk.contains("style")) {
                List<NewsStyleBean> objects = Hawk.get("style");
                app.getConfData().put("styleBeanList",objects);
            }
        }

        // Takes the common and video styles of the bean at position 0, and the last such bean wins
        // if there are several. In the example, that bean comes from the pair "1,2". Without a
        // global style both keys are 0.
        if ((boolean) app.getConValue("globalStyle")){
            List<NewsStyleBean> list = (List<NewsStyleBean>) app.getConfData().get("styleBeanList");
            for (int i = 0; i < list.size(); i++) { //循环列表 寻找全局
                if (list.get(i).getPosition() == 0) { //找到全局 把全局类型赋值给全局常量
                    app.getConfData().put("globalCommon", list.get(i).getCommonStyle());
                    app.getConfData().put("globalVideo", list.get(i).getVideoStyle());
                }
            }
        }else {
            app.getConfData().put("globalCommon",0);
            app.getConfData().put("globalVideo", 0);
        }

    }
}
