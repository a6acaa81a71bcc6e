/*
 * Defines the string identifiers for the behaviour log. Each constant is a short tag that
 * ActionLogUtils stores in an ActionLogBean, either as the action it sets itself (SHARE in
 * doShare, VISITPAGE in onPause) or as an action id or now/to scene passed to its onEvent
 * overloads. The class holds only public static final String fields and no logic. The string
 * value, not the constant's name, is what reaches the stored record, so the two can differ, as
 * several entries below show.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.action;

/**
 * Changing a value changes what every caller records from then on, while records already saved
 * under ACTION_KEY keep the old string.
 */
public class ActionConstant {

    //	启动	正常启动：startUp  异常退出启动：firstStart 无更新：noUpdate  强制更新：update 启动页：startupPage
    public static final String STARTUP = "startUp";//启动
    public static final String FIRSTSTART = "firstStart";//启动
    public static final String UPDATE = "update";//升级
    public static final String STARTUPPAGE = "startupPage";//启动页
    public static final String NOUPDATE = "noUpdate";//无更新

    /**
     * onPause sets this as the action for a timed page stay, together with the scene and the
     * stay's length in milliseconds.
     */
    public static final String VISITPAGE = "visitPage";//浏览页面


    //微端-首页
    public static final String HOME = "home";//首页
    public static final String NEWS = "news";//新闻
    public static final String TOPNEWS = "topNews";//新闻
    public static final String TOPRECOMMENDNEWS = "topRecommendNews";//推荐新闻
    public static final String RECOMMENDNEWS = "recommendNews";//推荐新闻
    public static final String PHONELOGIN = "phoneLogin";//手机号登录
    public static final String ACCOUNTLOGIN = "accountLogin";//账号登录
    public static final String REGISTER = "register";//注册
    public static final String USERCENTER = "userCenter";//个人中心
    /**
     * The name and the value differ here: USERINFO records editUserInfo, so search stored logs by
     * the value.
     */
    public static final String USERINFO = "editUserInfo";//编辑用户信息
    public static final String TOWNDETAIL = "townDetail";//乡镇
    public static final String SEARCH = "search";//搜索
    /**
     * The value is all lower case, unlike most neighbours, and String comparison is
     * case-sensitive, so smallVideo would be a different action.
     */
    public static final String SMALLVIDEO = "smallvideo";//微视频
    public static final String GOODLIFE = "goodLife";//未来城
    public static final String GOODLIFEDETAIL = "goodLifeDetail";//未来城详情

    public static final String NEWSDETAIL = "newsDetail";//新闻详情
    /**
     * LIVE records interactivelive, not live.
     */
    public static final String LIVE = "interactivelive";//直播
    public static final String ADV = "adv";//广告
    public static final String SETTING = "setting";//设置
    public static final String PUTFORWARD = "putforward";//提现
    public static final String SIGN_IN_HOME = "signInHome";//签到首页
    /**
     * The value starts with a capital S, while SIGN_IN_HOME's value starts with a small s; Signin
     * and signin would count as two distinct actions.
     */
    public static final String SIGN_IN = "Signin";//签到
    /**
     * FRIENDFANS records circleFans, which groups it with the circle values rather than matching
     * its own name.
     */
    public static final String FRIENDFANS = "circleFans";//粉丝/好友
    public static final String CIRCLEUSER = "circleUser";//我的内容
    public static final String TELETEXTLIST = "teletextList";//图片直播列表
    public static final String TELETEXTDETAIL = "teletextDetail";//图片直播详情
    public static final String LIVELIST = "liveList";//视频直播列表
    public static final String SHAREQRCODE = "shareQRcode";//分享二维码
    public static final String INFORMATION = "information";//资讯
    public static final String COMMITE_CODE = "commitInvitationCode";//提交邀请码
    public static final String SPECIADETAIL = "speciaDetail";//专题详情
    public static final String GOVDETAIL = "govDetail";//县区领导/乡镇领导详情
    public static final String MIXLIVE = "mixLive";//混合直播
    public static final String LOTTERY = "lottery";//抽奖
    /**
     * doShare sets this as the action. SHOP_FROM_SHARE holds the same string, so where both land
     * in one field they cannot be told apart by value.
     */
    public static final String SHARE = "share";//分享
    public static final String COLLECT = "collect";//收藏
    public static final String CIRCLETOPIC = "circleTopic";//稍圈话题页
    public static final String CIRCLEHOME = "circleHome";//稍圈首页
    public static final String CIRCLEADD = "circleAdd";//稍圈发布
    public static final String CIRCLEDETAIL = "circleDetail";//稍圈详情
    public static final String CIRCLEOTHERUSER = "circleOtherUser";//稍圈用户详情
    public static final String PLAYER_DETAIL = "playerDetail";//选手详情
    public static final String MY_SIGNUP_ACT = "mySignUpActivity";//我的报名活动
    public static final String MY_COLLECTION_ACT = "myCollectionActivity";//我的收藏活动
    public static final String EXCHANGE_GOLD = "exchangeGold";//兑换金币
    /**
     * The SCOOP constants and BROKENEWS all record values starting with broke, so log values and
     * constant names follow different words.
     */
    public static final String SCOOPDETAIL = "brokeDetail";//跑新闻详情
    public static final String ADDSCOOP = "brokeAdd";//跑新闻发布
    public static final String SCOOPATTENTION = "brokeMyConcern";//跑新闻动态
    public static final String BROKENEWS = "brokeHome";//跑新闻
    public static final String SIGN_ACTIVITY = "signActivity";//活动报名

    public static final String SCOOPMINE = "brokeMine";//跑新闻

    public static final String SECTIONS = "sections";//聚合页

    //精准扶贫
    public static final String PRACTICE_HOME = "practiceHome";//精准扶贫首页
    public static final String PRACTICE_STREET_DETAIL = "practiceStreetDetail";//街道详情
    public static final String PRACTICE_SHOPPING_DETAIL = "practiceShoppingDetail";//商品详情
    public static final String PRACTICE_SUB_STREET = "practiceSubStreet";//单位街道详情
    public static final String PRACTICE_ORDER = "practiceOrder";//点单下单
    public static final String PRACTICE_ORDER_NEW = "practiceOrderNew";//新点单页面
    public static final String PRACTICE_ORDER_DETAIL = "practiceOrderDetail";//订单详情
    public static final String PRACTICE_ORDER_MINE = "practiceOrderMine";//我的订单
    /**
     * The value puts the words in a different order from the name (practiceMyOrderNew), and
     * likewise for PRACTICE_ORDER_DETAIL_NEW below.
     */
    public static final String PRACTICE_ORDER_MINE_NEW = "practiceMyOrderNew";//新我的订单
    public static final String PRACTICE_ORDER_PENDING = "practiceOrderPending";//待处理订单
    public static final String PRACTICE_ORDER_ACCEPT = "practiceOrderAccept";//已接受订单
    public static final String PRACTICE_CENTER = "practiceCenter";//中心
    public static final String PRACTICE_DONATE_LIST = "practiceDonateList";//捐款列表
    public static final String PRACTICE_DONATE_DETAIL = "practiceDonateDetail";//捐款详情
    public static final String PRACTICE_BRAND_LIST = "practiceBrandList";//品牌列表
    public static final String PRACTICE_BRAND_DETAIL = "practiceBrandDetail";//品牌详情
    public static final String PRACTICE_MESSAGE = "practiceMessage";//消息
    public static final String PRACTICE_ORDER_DETAIL_NEW = "practiceNewOrderDetail";//新订单详情
    public static final String PRACTICE_COMMENT = "practiceComment";//评价
    public static final String PRACTICE_STUDY = "practiceStudy";//学习
    public static final String PRACTICE_QR_CODE = "practiceQRCode";//二维码
    public static final String PRACTICE_MAP = "practiceMap";//地图
    /**
     * PRACTICE_ACT_LIST records practiceList, without Act, unlike PRACTICE_ACT_DETAIL and
     * PRACTICE_ACT_MINE.
     */
    public static final String PRACTICE_ACT_LIST = "practiceList";//活动列表
    public static final String PRACTICE_ACT_DETAIL = "practiceActDetail";//活动详情
    public static final String PRACTICE_ACT_MINE = "practiceActMine";//我的活动
    public static final String PRACTICE_LOVE = "practiceLove";//爱心捐赠
    public static final String PRACTICE_APPLY = "practiceApply";//申请-帮忙-活动报名
    public static final String PRACTICE_SERVICE = "practiceService";//服务与举报
    public static final String PRACTICE_VOL_LIST = "practiceVolList";//志愿者列表
    public static final String PRACTICE_VOL_LEVEL = "practiceVolLevel";//志愿者活动级别
    public static final String PRACTICE_VOL_SEARCH = "practiceVolSearch";//志愿者查询
    public static final String PRACTICE_VOL_SIGN = "practiceVolunteerSign";//志愿者签到
    public static final String PRACTICE_RANK = "practiceRank";//排行榜
    public static final String PRACTICE_RANK_SCORE = "practiceScoreRank";//积分数额排行榜
    public static final String PRACTICE_RANK_INST = "practiceRankInst";//机构积分排行榜
    public static final String PRACTICE_RANK_TEAM = "practiceRankTeam";//志愿者车队
    public static final String PRACTICE_SIGN_HOME = "practiceSignHome";//签到页面
    public static final String PRACTICE_SEARCH = "practiceSearch";//搜索
    public static final String PRACTICE_TEAM_LIST = "practiceTeamList";//车队列表
    public static final String PRACTICE_TEAM_DETAIL = "practiceTeamDetail";//车队详情
    public static final String PRACTICE_SCAN = "practiceScan";//扫一扫签到


    public static final String PRACTICE_SCORE_BILL = "practiceScoreBill";//积分记账本
    public static final String PRACTICE_SCORE_BANK = "practiceScoreBank";//补录银行卡
    public static final String PRACTICE_SCORE_COMPLAIN = "practiceScoreComplain";//积分投诉
    /**
     * PRACTICE_SCORE_SHOW records practiceShowScore, and PRACTICE_SCORE_EXCHANGE records
     * practiceScoreMyShop, so the value words again differ from the name.
     */
    public static final String PRACTICE_SCORE_SHOW = "practiceShowScore";//积分展示
    public static final String PRACTICE_SCORE_EXCHANGE = "practiceScoreMyShop";//我的兑换




    //优惠券
    public static final String COUPON_HOME = "couponHome";//优惠券首页
    public static final String FIND_QUAN = "findCoupon";//我要找券
    /**
     * The value has no coupon prefix, and it is a separate string from PRACTICE_SHOPPING_DETAIL's
     * value.
     */
    public static final String COUPON_GOODS_DETAILS = "goodsDetail";//商品详情
    public static final String COUPON_GOODS_SPECIAL = "goodsSpecial";//9.9包邮

    public static final String FLOWSCENE = "flowScene";


    /**
     * 系统分享
     */
    public static final String SHOP_SHARE = "shareShop";//从列表进入分享

    //购物
    public static final String BUY_GOODS = "buyGoods";//购物
    /**
     * The SHOP_FROM values are plain words for where a purchase was entered from. SHOP_FROM_NEWS
     * equals NEWS and SHOP_FROM_SHARE equals SHARE, so a shared field can hold identical strings
     * for different meanings.
     */
    public static final String SHOP_FROM_ADV = "advertise";
    public static final String SHOP_FROM_NEWS = "news";
    public static final String SHOP_FROM_SHARE = "share";
    public static final String SHOP_FROM_LIST = "category";
    public static final String SHOP_FROM_COUPON = "coupon";
    /**
     * onEvent(String, int) is the overload that also stores a shop id next to the action.
     */
    public static final String SHOP_BROWSE = "browseShop";//浏览商品

    //活动报名
    public static final String ACTIVITY_LIST = "activityList";
    public static final String ACTIVITY_DETAIL = "activityDetail";
    public static final String ACTIVITY_VOTE = "activityVote";

    // 广告4位
    public static final String AD4_ADVS = "ad4";
    public static final String CLICK_AD4 = "click_ad4";
    /**
     * onEvent(String, int, int) is the overload that stores an advertising space id and a put id
     * with the action.
     */
    public static final String ADV_CLICK = "clickAdvertise";
    public static final String ADV_BROWSE = "browseAdvertise";
    public static final String LUCK_DRA_DETAIL = "luckDrawDetail";
    public static final String LUCK_DRA_HOME = "luckDrawHome";
    /**
     * The value is wallerHome, spelled as it stands.
     */
    public static final String USER_WALLER_HOME = "wallerHome";

}
