/*
 * Fills a map supplied by the caller so that short string keys resolve to Class objects, and code
 * elsewhere can ask for a screen by name instead of referring to its class. The only method,
 * handle, does nothing but call put once for each key, with a class literal as the value. The
 * class keeps no state, reads nothing and returns nothing, so everything it produces lives in the
 * map it is given. The caller owns that map and decides when handle runs compared with any other
 * table that writes into the same map.
 */
package com.chenenyu.router;

import com.ixnevex.cloud.webtv.yunshang.activity.ActivityListActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.classification.ClassificationMainActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.classification.street.detail.ClassificationStreetDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.classification.street.rank.ClassificationStreetRankActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.classification.suggestion.SuggestionListActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.classification.suggestion.add.SuggestionAddActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.classification.suggestion.detail.SuggestionDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign.OffLineCampaignActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.ActivityListTempActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.ActivityNewDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.detail.PlayerDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.detail.PlayerWorkVideoActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.signup.SignUpActActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.votecampaign.VoteCampaignActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.add.AddCircleActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.complain.CircleComplainActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.detail.CircleDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.message.CircleMessageActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.message.action.InteractionActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.new_message.MessageActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.new_message.detail.MessageDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.topicdetail.TopicDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.usercenter.CircleUserActivity;
import com.ixnevex.cloud.webtv.yunshang.city.CityActivity;
import com.ixnevex.cloud.webtv.yunshang.city.bestone.BestoneActivity;
import com.ixnevex.cloud.webtv.yunshang.city.bestone.ontype.BestoneTypeActivity;
import com.ixnevex.cloud.webtv.yunshang.home.DefaultActivity;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.home.search.SearchActivity;
import com.ixnevex.cloud.webtv.yunshang.live.QCYLiveListActivity;
import com.ixnevex.cloud.webtv.yunshang.main.MainActivity;
import com.ixnevex.cloud.webtv.yunshang.news.adv.AdvertisementActivity;
import com.ixnevex.cloud.webtv.yunshang.news.catchnews.CatchNewsActivity;
import com.ixnevex.cloud.webtv.yunshang.news.comment.CommentActivity;
import com.ixnevex.cloud.webtv.yunshang.news.complain.NewsComplainActivity;
import com.ixnevex.cloud.webtv.yunshang.news.goodlife.GoodLifeActivity;
import com.ixnevex.cloud.webtv.yunshang.news.goodlife.detail.GoodLifeDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.news.goodlife.list.GoodLifeListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.information.info.InformationActivity;
import com.ixnevex.cloud.webtv.yunshang.news.information.program.ProgramActivity;
import com.ixnevex.cloud.webtv.yunshang.news.jlnews.JLNewsDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.news.jlnews.list.JLNewsListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.jlnews.multi.JLMultiNewsActivity;
import com.ixnevex.cloud.webtv.yunshang.news.live.LiveListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.live.commom.LiveRadioActivity;
import com.ixnevex.cloud.webtv.yunshang.news.live.commom.LiveVideoActivity;
import com.ixnevex.cloud.webtv.yunshang.news.live.interactive.RoomActivity;
import com.ixnevex.cloud.webtv.yunshang.news.live.interactive.list.RoomListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.live.newlivelist.NewLiveListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.live.normal.LiveNormalActivity;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.TeleTextListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.TeleTextActivity;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.TeleTextVideoActivity;
import com.ixnevex.cloud.webtv.yunshang.news.luckydraw.LuckDrawActivity;
import com.ixnevex.cloud.webtv.yunshang.news.luckydraw.ScanCode.ScanCodeActivity;
import com.ixnevex.cloud.webtv.yunshang.news.luckydraw.detail.LuckDrawWinnerDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.news.luckydraw.ticketsinfo.LuckDrawTicketsInfoActivity;
import com.ixnevex.cloud.webtv.yunshang.news.mixlive.MixLiveListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.newslist.NewsListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.normal.NormalNewsActivity;
import com.ixnevex.cloud.webtv.yunshang.news.picturenews.PictureNewsActivity;
import com.ixnevex.cloud.webtv.yunshang.news.politician.PoliticianActivity;
import com.ixnevex.cloud.webtv.yunshang.news.politician.detail.PoliticianDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.news.smallvideo.SmallVideoActivity;
import com.ixnevex.cloud.webtv.yunshang.news.smallvideo.detail.SmallVideoDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.news.smallvideo.homelist.SmallVideoListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.titlenews.TitleNewsActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.government.GovernmentListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.government.detail.GovernmentDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.government.detail.cydetail.GovernmentNewDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.special.SpecialListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.special.detail.SpecialDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.Town3ListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.TownListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.addmeeting.AddMeetingActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.detail.TownDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.meetingroom.MeetingRoomActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.qxtown.TownQXDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.qxtown.TownQXListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.town2.Town2ListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.video.VideoNewsActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeHomeActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.activity.PracticeActActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.activity.detail.PracticeActDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.activity.detail.apply.PracticeActApplyActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.activity.detail.comment.PracticeActCommentActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.brand.PracticeBrandDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.brand.PracticeBrandListActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.center.PracticeCenterActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.center.give.PracticeGiveActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.center.level.PracticeLevelActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.circle.PracticeCircleActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.donate.PracticeDonateListActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.donate.detail.PracticeDonateDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.donate.newdonate.PracticeNewDonateListActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.map.PracticeMapActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.map.sign.PracticeSignHomeActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.map.sign.order.PracticeOrderSignActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.newhome.code.PracticeQRCodeActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.newhome.scan.PracticeScanActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.order.PracticeOrderActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.ordernew.doorder.edit.PracticeOrderEditActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.PracticeLoveActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.detail.PracticeLoveDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.detail.vol.PracticeVolSelectActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.score.PracticeShowScoreActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.score.complain.PracticeShowScoreComplainActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.ordernew.message.PracticeMessageActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.ordernew.myaccept.PracticeMyAcceptActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.ordernew.myorder.PracticeMyOrderActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.ordernew.pending.PracticeOrderPendingActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.rank.PracticeRankActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.rank.person.PracticeScoreRankActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.rank.street.PracticeStreetRankActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.rank.team.PracticeTeamRankActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.ranknew.PracticeNewRankActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.ranknew.ins.PracticeInsRankActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.score.PracticeScoreActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.score.mine.act.PracticeScoreMyActActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.score.mine.bill.PracticeScoreBillActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.score.mine.shopping.PracticeScoreMyShoppingActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.score.shop.PracticeScoreShopActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.score.shop.detail.PracticeScoreShopDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.score.shop.fragment.list.PracticeScoreShopListActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.search.PracticeSearchActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.study.PracticeStudyActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.substreet.SubStreetMainActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.substreet.detail.StreetDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment_cy.search.SubSearchActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.substreet.show.SubStreetShowActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.team.detail.PracticeTeamDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.team.list.PracticeTeamListActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.volunteer.list.PracticeVolunteerActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.PracticeNewVolActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.search.PracticeVolSearchActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.volunteer.sign.PracticeSignActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.volunteer.sign.search.PracticeOrigationSearchActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.volunteer.sign.team.PracticeAddressMapActivity;
import com.ixnevex.cloud.webtv.yunshang.school.SchoolHomeActivity;
import com.ixnevex.cloud.webtv.yunshang.school.center.certificate.SchoolCenterCertificateActivity;
import com.ixnevex.cloud.webtv.yunshang.school.column.SchoolColumnActivity;
import com.ixnevex.cloud.webtv.yunshang.school.column.course.SchoolColumnCourseActivity;
import com.ixnevex.cloud.webtv.yunshang.school.column.course.detail.SchoolColumnCourseDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.school.column.detail.SchoolColumnDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.school.column.detail.news.SchoolColumnNewsActivity;
import com.ixnevex.cloud.webtv.yunshang.school.home.search.SchoolSearchActivity;
import com.ixnevex.cloud.webtv.yunshang.school.reporter.clue.SchoolReportClueActivity;
import com.ixnevex.cloud.webtv.yunshang.school.reporter.detail.SchoolReporterActDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.school.reporter.list.SchoolReporterActListActivity;
import com.ixnevex.cloud.webtv.yunshang.school.reporter.news.SchoolReporterNewsActivity;
import com.ixnevex.cloud.webtv.yunshang.school.reporter.publish.SchoolReportPublishActivity;
import com.ixnevex.cloud.webtv.yunshang.school.reporter.sign.SchoolReportSignActivity;
import com.ixnevex.cloud.webtv.yunshang.school.reporter.sign.SchoolReportSignSchoolActivity;
import com.ixnevex.cloud.webtv.yunshang.school.vlog.SchoolVlogActivity;
import com.ixnevex.cloud.webtv.yunshang.school.vlog.play.SchoolVlogPlayActivity;
import com.ixnevex.cloud.webtv.yunshang.school.vlog.shoot.SchoolShoot2Activity;
import com.ixnevex.cloud.webtv.yunshang.school.vlog.shoot.SchoolShootActivity;
import com.ixnevex.cloud.webtv.yunshang.school.vlog.theme.SchoolVlogThemeListActivity;
import com.ixnevex.cloud.webtv.yunshang.school.vlog.theme.detail.SchoolVlogThemeDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.school.vlog.upload.SchoolVlogUploadActivity;
import com.ixnevex.cloud.webtv.yunshang.scoop.ScoopHomeActivity;
import com.ixnevex.cloud.webtv.yunshang.scoop.addscoop.ScoopAddActivity;
import com.ixnevex.cloud.webtv.yunshang.scoop.detail.ScoopDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.scoop.topic.ScoopTopicActivity;
import com.ixnevex.cloud.webtv.yunshang.shop.ShopHomeActivity;
import com.ixnevex.cloud.webtv.yunshang.shop.center.ShopCenterActivity;
import com.ixnevex.cloud.webtv.yunshang.shop.center.coupon.ShopCenterCouponListActivity;
import com.ixnevex.cloud.webtv.yunshang.shop.center.coupon.detail.ShopCenterCouponDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.shop.center.shop.ShopCenterShopListActivity;
import com.ixnevex.cloud.webtv.yunshang.shop.coupon.ShopCouponListActivity;
import com.ixnevex.cloud.webtv.yunshang.shop.coupon.adv.ShopCouponAdvActivity;
import com.ixnevex.cloud.webtv.yunshang.shop.gift.ShopGiftListActivity;
import com.ixnevex.cloud.webtv.yunshang.shop.gift.detail.ShopGiftDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.shop.list.ShopListActivity;
import com.ixnevex.cloud.webtv.yunshang.shop.news.ShopNewsListActivity;
import com.ixnevex.cloud.webtv.yunshang.shop.rush.ShopRushPurchaseActivity;
import com.ixnevex.cloud.webtv.yunshang.shop.rush.detail.ShopRushPurchaseDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.shop.rush.detail.ShopRushPurchaseResultActivity;
import com.ixnevex.cloud.webtv.yunshang.shop.rush.detail.order.ShopOrderActivity;
import com.ixnevex.cloud.webtv.yunshang.shop.search.ShopSearchActivity;
import com.ixnevex.cloud.webtv.yunshang.shop.settled.ShopSettledActivity;
import com.ixnevex.cloud.webtv.yunshang.shop.shop.ShopDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.shop.showcase.ShopShowcaseListActivity;
import com.ixnevex.cloud.webtv.yunshang.shop.showcase.detail.ShopShowcaseDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.ShortVideoActivity;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.play.ShortVideoPlayActivity;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.rank.ShortVideoRankActivity;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.search.ShortVideoSearchActivity;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.shoot.ShortVideoShoot2Activity;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.shoot.ShortVideoShootActivity;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.shoot.upload.ShortVideoUploadActivity;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.shoot.upload.select.ShortVideoTagSelectActivity;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.theme.detail.ShortVideoThemeDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.user.ShortVideoUserActivity;
import com.ixnevex.cloud.webtv.yunshang.splash.SplashActivity;
import com.ixnevex.cloud.webtv.yunshang.ticket.TicketHomeActivity;
import com.ixnevex.cloud.webtv.yunshang.ticket.detail.TicketActDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.ticket.improve.TicketImproveInfoActivity;
import com.ixnevex.cloud.webtv.yunshang.ticket.list.TicketActListActivity;
import com.ixnevex.cloud.webtv.yunshang.ticket.mine.TicketMineActivity;
import com.ixnevex.cloud.webtv.yunshang.user.UserCenterActivity;
import com.ixnevex.cloud.webtv.yunshang.user.activity.MyActivityActivity;
import com.ixnevex.cloud.webtv.yunshang.user.antic.AnticActivity;
import com.ixnevex.cloud.webtv.yunshang.user.cash.AlipayBindActivity;
import com.ixnevex.cloud.webtv.yunshang.user.cash.CashActivity;
import com.ixnevex.cloud.webtv.yunshang.user.cash.WeChatBindActivity;
import com.ixnevex.cloud.webtv.yunshang.user.collect.CollectActivity;
import com.ixnevex.cloud.webtv.yunshang.user.login.code.LoginCodeActivity;
import com.ixnevex.cloud.webtv.yunshang.user.login.normal.LoginNormalActivity;
import com.ixnevex.cloud.webtv.yunshang.user.luckdraw.NinePhotoLuckDrawActivity;
import com.ixnevex.cloud.webtv.yunshang.user.modifypwd.ModifyActivity;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.ClauseActivity;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.NewLoginActivity;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.codelogin.perfect.PerfectActivity;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.modifypwd.NewModifyActivity;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.register.NewRegisterActivity;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.wxlogin.binding.BindingActivity;
import com.ixnevex.cloud.webtv.yunshang.user.problem.ProblemActivity;
import com.ixnevex.cloud.webtv.yunshang.user.register.RegisterActivity;
import com.ixnevex.cloud.webtv.yunshang.user.scoop.attention.ScoopMyAttentionActivity;
import com.ixnevex.cloud.webtv.yunshang.user.scoop.mine.ScoopMineActivity;
import com.ixnevex.cloud.webtv.yunshang.user.setting.SettingActivity;
import com.ixnevex.cloud.webtv.yunshang.user.setting.cancel.UserCancelActivity;
import com.ixnevex.cloud.webtv.yunshang.user.setting.cancel.UserCancelTipActivity;
import com.ixnevex.cloud.webtv.yunshang.user.setting.circleshield.CircleShieldActivity;
import com.ixnevex.cloud.webtv.yunshang.user.share.ShareFacingtwo;
import com.ixnevex.cloud.webtv.yunshang.user.share.ShareHome;
import com.ixnevex.cloud.webtv.yunshang.user.share.TeachActivity;
import com.ixnevex.cloud.webtv.yunshang.user.taskcenter.TaskCenterActivity;
import com.ixnevex.cloud.webtv.yunshang.user.userinfo.newinfo.UserInfoActivity;
import com.ixnevex.cloud.webtv.yunshang.user.userlist.UserListActivity;
import com.ixnevex.cloud.webtv.yunshang.user.wallet.WalletActivity;
import com.ixnevex.cloud.webtv.yunshang.user.wallet.exchangegold.ExchangeGold;
import com.ixnevex.cloud.webtv.yunshang.view.video.emptyvideo.EmptyControlVideoActivity;
import com.ixnevex.cloud.webtv.yunshang.view.video.onlyprogressvideo.OnlyProgressVideoActivity;

import java.util.Map;

/**
 * Has no fields, so any instance behaves like any other and every call to handle writes the same
 * pairs. The values are typed only as Class<?>, so the compiler accepts any class literal here.
 * That includes classes whose names do not end in Activity, such as ShareFacingtwo, ShareHome and
 * ExchangeGold. Nothing in this method checks what kind of class an entry is.
 */
public class AppRouteTable implements RouteTable {
	/**
	 * Precondition: table must be non-null and must support put. A null map throws
	 * NullPointerException at the very first put. An unmodifiable map may throw
	 * UnsupportedOperationException, which Map allows for this optional operation. In either case
	 * no entry after the failing call is added.
	 */
	@Override
	public void handle(Map<String, Class<?>> table) {
		// Each put replaces any value already stored under the same key, and the returned old
		// value is ignored, so a key ends up holding whichever class was put last. If a key were
		// repeated in this list, the earlier class would be dropped silently. If another
		// RouteTable writes one of these keys into the same map, the result depends on which
		// handle call runs second. Calling this handle again with no other writer in between puts
		// back identical pairs and leaves the map unchanged.
		table.put("home", HomeActivity.class);
		// Writing X.class only obtains the Class object. Under the Java language rules it does not
		// run that class's static initializer, so filling the table neither starts any of these
		// screens nor executes their static code. The order of the puts has no effect on lookups
		// for distinct keys. It only becomes visible if the caller's map keeps insertion order, as
		// a LinkedHashMap does, and something iterates over it.
		table.put("practice_message", PracticeMessageActivity.class);
		table.put("shop_settled", ShopSettledActivity.class);
		table.put("practice_address_map", PracticeAddressMapActivity.class);
		table.put("short_video_theme_detail", ShortVideoThemeDetailActivity.class);
		// "newregister" and the later "register" are separate keys for two different classes in
		// different packages, NewRegisterActivity and RegisterActivity. A caller picks between
		// them only by the string it passes, so renaming one key leaves the other untouched.
		table.put("newregister", NewRegisterActivity.class);
		table.put("activity_newdetail", ActivityNewDetailActivity.class);
		table.put("practice_score_shop", PracticeScoreShopActivity.class);
		table.put("school_vlog_theme_list", SchoolVlogThemeListActivity.class);
		table.put("practice_map", PracticeMapActivity.class);
		// "user_info" resolves to the UserInfoActivity imported from the user.userinfo.newinfo
		// package. The later key "userinfo" resolves to a different class with the same simple
		// name in user.userinfo. The underscore is the only difference between the two keys, so a
		// lookup that strips underscores would reach the wrong class.
		table.put("user_info", UserInfoActivity.class);
		table.put("practice_comment", PracticeActCommentActivity.class);
		table.put("perfect", PerfectActivity.class);
		table.put("circle_complain", CircleComplainActivity.class);
		table.put("practice_sub_street_show", SubStreetShowActivity.class);
		table.put("practice_rank_team", PracticeTeamRankActivity.class);
		table.put("practice_order_edit", PracticeOrderEditActivity.class);
		table.put("school_reporter_publish", SchoolReportPublishActivity.class);
		table.put("politician_detail", PoliticianDetailActivity.class);
		table.put("detail_smallvideo", SmallVideoDetailActivity.class);
		table.put("scoop_topic", ScoopTopicActivity.class);
		table.put("scan_code", ScanCodeActivity.class);
		table.put("practice_brand_detail", PracticeBrandDetailActivity.class);
		table.put("town_qx", TownQXListActivity.class);
		table.put("short_video_shoot", ShortVideoShootActivity.class);
		table.put("detail_gov", GovernmentDetailActivity.class);
		table.put("nine_luck_draw", NinePhotoLuckDrawActivity.class);
		table.put("practice_score_bill", PracticeScoreBillActivity.class);
		table.put("search", SearchActivity.class);
		table.put("practice_score_shop_list", PracticeScoreShopListActivity.class);
		table.put("practice_order_accept", PracticeMyAcceptActivity.class);
		table.put("ticket_mine", TicketMineActivity.class);
		// "bestone_type" resolves to BestoneActivity, while "bestone_type_list" further down
		// resolves to BestoneTypeActivity. The key text does not follow the class names. When
		// editing either entry, check the class literal rather than inferring it from the key.
		table.put("bestone_type", BestoneActivity.class);
		table.put("newmodify", NewModifyActivity.class);
		table.put("short_video_upload", ShortVideoUploadActivity.class);
		table.put("town_qx_detail", TownQXDetailActivity.class);
		table.put("room_act", RoomActivity.class);
		table.put("ticket_improve", TicketImproveInfoActivity.class);
		table.put("school_reporter_act_detail", SchoolReporterActDetailActivity.class);
		table.put("user_list", UserListActivity.class);
		table.put("practice_vol_new", PracticeNewVolActivity.class);
		table.put("news_catch", CatchNewsActivity.class);
		table.put("school_center_certificate", SchoolCenterCertificateActivity.class);
		table.put("ticket_act_detail", TicketActDetailActivity.class);
		table.put("teletext_video", TeleTextVideoActivity.class);
		table.put("shop_detail", ShopDetailActivity.class);
		table.put("news_complain", NewsComplainActivity.class);
		// The key "putforward" resolves to CashActivity. Callers must pass exactly this string.
		// Searching the table by the class's simple name will not lead to this key, because the
		// two share no text.
		table.put("putforward", CashActivity.class);
		table.put("classification_suggestion_list", SuggestionListActivity.class);
		table.put("comment", CommentActivity.class);
		table.put("practice_scan", PracticeScanActivity.class);
		table.put("new_message", MessageActivity.class);
		table.put("school_vlog_play", SchoolVlogPlayActivity.class);
		table.put("practice_street_detail", StreetDetailActivity.class);
		table.put("circle_messages", CircleMessageActivity.class);
		table.put("practice_apply", PracticeActApplyActivity.class);
		table.put("user_cancel", UserCancelActivity.class);
		table.put("practice_donate_new", PracticeNewDonateListActivity.class);
		table.put("practice_sub_street", SubStreetMainActivity.class);
		table.put("practice_show_score", PracticeShowScoreActivity.class);
		table.put("setting", SettingActivity.class);
		table.put("scoop_attention", ScoopMyAttentionActivity.class);
		table.put("user_cancel_tip", UserCancelTipActivity.class);
		// "login_normal", "login_code" and "newlogin_code" each map to a separate class:
		// LoginNormalActivity, LoginCodeActivity and NewLoginActivity. Nothing in this method
		// links them, so which of these classes a lookup returns depends only on the key the
		// caller uses.
		table.put("login_normal", LoginNormalActivity.class);
		table.put("news_video", VideoNewsActivity.class);
		table.put("practice_score", PracticeScoreActivity.class);
		table.put("practice_donate_detail", PracticeDonateDetailActivity.class);
		table.put("practice_order_pending", PracticeOrderPendingActivity.class);
		table.put("shop_center", ShopCenterActivity.class);
		table.put("teletext_list", TeleTextListActivity.class);
		table.put("school_vlog_theme_detail", SchoolVlogThemeDetailActivity.class);
		table.put("school_reporter_news", SchoolReporterNewsActivity.class);
		table.put("shop_showcase_detail", ShopShowcaseDetailActivity.class);
		table.put("school_vlog", SchoolVlogActivity.class);
		table.put("practice_volunteer", PracticeVolunteerActivity.class);
		table.put("scoop_mine", ScoopMineActivity.class);
		table.put("bestone_type_list", BestoneTypeActivity.class);
		table.put("classification_street_rank", ClassificationStreetRankActivity.class);
		table.put("scoop_detail", ScoopDetailActivity.class);
		table.put("circle_shield", CircleShieldActivity.class);
		table.put("short_video_play", ShortVideoPlayActivity.class);
		table.put("shop_gift_detail", ShopGiftDetailActivity.class);
		table.put("mix_live", MixLiveListActivity.class);
		table.put("practice_level", PracticeLevelActivity.class);
		table.put("shop_rush_purchase_list", ShopRushPurchaseActivity.class);
		table.put("luck_draw", LuckDrawActivity.class);
		table.put("gov", GovernmentListActivity.class);
		table.put("practice_give", PracticeGiveActivity.class);
		table.put("short_video_rank", ShortVideoRankActivity.class);
		// "union_town2" resolves to Town2ListActivity, while "union_town3", "town" and "town_qx"
		// resolve to Town3ListActivity, TownListActivity and TownQXListActivity. Each key reaches
		// its own class. These four keys share no common prefix, so searching the keys for
		// "union_town" finds only two of them.
		table.put("union_town2", Town2ListActivity.class);
		table.put("practice_rank", PracticeRankActivity.class);
		table.put("shop_home", ShopHomeActivity.class);
		table.put("school_report_clue", SchoolReportClueActivity.class);
		table.put("practice_center", PracticeCenterActivity.class);
		table.put("practice_donate_list", PracticeDonateListActivity.class);
		// Keys are plain Strings. With a HashMap, or any map that compares keys with
		// String.equals, case matters. A lookup must therefore use "ExchangeGold" with this
		// capitalisation, and "exchangegold" finds nothing. The same holds for the mixed-case keys
		// "Antic", "share_Facingtwo", "share_Home" and "liveList".
		table.put("ExchangeGold", ExchangeGold.class);
		table.put("school_reporter_sign_school", SchoolReportSignSchoolActivity.class);
		table.put("shop_rush_purchase_detail", ShopRushPurchaseDetailActivity.class);
		table.put("message_interaction", InteractionActivity.class);
		table.put("info", InformationActivity.class);
		table.put("wblogin_binding", BindingActivity.class);
		table.put("school_column", SchoolColumnActivity.class);
		table.put("practice_team_detail", PracticeTeamDetailActivity.class);
		table.put("collect", CollectActivity.class);
		table.put("activity_mine", MyActivityActivity.class);
		table.put("short_video_tag_select", ShortVideoTagSelectActivity.class);
		table.put("bind_wechat", WeChatBindActivity.class);
		table.put("teletext_detail", TeleTextActivity.class);
		table.put("add_meeting", AddMeetingActivity.class);
		table.put("teachactivity", TeachActivity.class);
		table.put("detail_gov_new", GovernmentNewDetailActivity.class);
		// "practice_rank_inst" resolves to PracticeStreetRankActivity, while "practice_rank_ins"
		// further down resolves to PracticeInsRankActivity. The two keys differ only by a trailing
		// letter. Code that shortens or trims keys before lookup would make them collide, or would
		// open the other class.
		table.put("practice_rank_inst", PracticeStreetRankActivity.class);
		table.put("school_shoot", SchoolShootActivity.class);
		table.put("shop_center_shop_list", ShopCenterShopListActivity.class);
		table.put("common_problem", ProblemActivity.class);
		table.put("short_video_shoot2", ShortVideoShoot2Activity.class);
		table.put("classification_suggestion_detail", SuggestionDetailActivity.class);
		table.put("modify", ModifyActivity.class);
		// ShareFacingtwo, like ShareHome and TeachActivity under "teachactivity", comes from the
		// user.share package. All three are registered the same way as every other entry. The map
		// stores the Class object only, so it holds no instance of these classes.
		table.put("share_Facingtwo", ShareFacingtwo.class);
		table.put("short_video_user", ShortVideoUserActivity.class);
		table.put("user_center", UserCenterActivity.class);
		table.put("practice_love_vol", PracticeVolSelectActivity.class);
		table.put("liveList", LiveListActivity.class);
		// "newlive" resolves to QCYLiveListActivity, not to NewLiveListActivity, which sits under
		// "newlive_list". Live-related keys in this table ("liveList", "newlive", "newlive_list",
		// "news_live", "live_radio", "live_video", "mix_live") each lead to a different class.
		// Check the class literal before reusing any of these keys.
		table.put("newlive", QCYLiveListActivity.class);
		table.put("practice_rank_new", PracticeNewRankActivity.class);
		// "shop_gift_order" takes its prefix from the gift keys, but resolves to ShopOrderActivity
		// from the shop.rush.detail.order package. Moving or renaming that class needs only this
		// literal and its import changed. The key can stay the same, so callers are unaffected.
		table.put("shop_gift_order", ShopOrderActivity.class);
		table.put("practice_love_detail", PracticeLoveDetailActivity.class);
		table.put("classification_street_detail", ClassificationStreetDetailActivity.class);
		table.put("news_live", LiveNormalActivity.class);
		table.put("practice_brand_list", PracticeBrandListActivity.class);
		table.put("news_normal", NormalNewsActivity.class);
		table.put("video_empty_control", EmptyControlVideoActivity.class);
		table.put("activity_list", ActivityListActivity.class);
		table.put("goodlifedetail", GoodLifeDetailActivity.class);
		table.put("shop_center_coupon_detail", ShopCenterCouponDetailActivity.class);
		table.put("circle_user", CircleUserActivity.class);
		table.put("practice_score_my_act", PracticeScoreMyActActivity.class);
		table.put("video_only_progress", OnlyProgressVideoActivity.class);
		table.put("activity_vote", VoteCampaignActivity.class);
		table.put("share_Home", ShareHome.class);
		table.put("practice_qr_code", PracticeQRCodeActivity.class);
		table.put("live_radio", LiveRadioActivity.class);
		table.put("news_title", TitleNewsActivity.class);
		table.put("practice_sub_search", SubSearchActivity.class);
		table.put("news_picture", PictureNewsActivity.class);
		table.put("classification_main", ClassificationMainActivity.class);
		table.put("player_detail", PlayerDetailActivity.class);
		table.put("newlive_list", NewLiveListActivity.class);
		table.put("jl_multi_list", JLMultiNewsActivity.class);
		table.put("shop_coupon_list", ShopCouponListActivity.class);
		// "coupon_home_activity" and "shop_coupon_list" both resolve to ShopCouponListActivity, so
		// the map is not one-to-one. Either key returns the same class. Turning a class back into
		// a key by scanning the map has two possible answers, and which one is found depends on
		// the map's iteration order.
		table.put("coupon_home_activity", ShopCouponListActivity.class);
		table.put("practice_circle", PracticeCircleActivity.class);
		table.put("special", SpecialListActivity.class);
		table.put("jl_list", JLNewsListActivity.class);
		table.put("practice_team_list", PracticeTeamListActivity.class);
		table.put("practice_home", PracticeHomeActivity.class);
		table.put("Antic", AnticActivity.class);
		table.put("school_vlog_upload", SchoolVlogUploadActivity.class);
		table.put("scoop", ScoopHomeActivity.class);
		table.put("practice_order", PracticeOrderActivity.class);
		table.put("activity_default", DefaultActivity.class);
		// Written fully qualified because the simple name MessageActivity is already imported from
		// the circle.new_message package for "new_message". Java allows only one single-type
		// import per simple name. As a result, "message" and "new_message" resolve to two
		// different classes with the same simple name.
		table.put("message", com.ixnevex.cloud.webtv.yunshang.user.message.MessageActivity.class);
		table.put("sign_up_act", SignUpActActivity.class);
		table.put("goodlife", GoodLifeActivity.class);
		table.put("practice_study", PracticeStudyActivity.class);
		table.put("practice_sign", PracticeSignActivity.class);
		table.put("message_detail", MessageDetailActivity.class);
		table.put("school_home", SchoolHomeActivity.class);
		table.put("adv", AdvertisementActivity.class);
		table.put("shop_search", ShopSearchActivity.class);
		table.put("task_center", TaskCenterActivity.class);
		table.put("detail_town", TownDetailActivity.class);
		table.put("school_shoot2", SchoolShoot2Activity.class);
		table.put("live_video", LiveVideoActivity.class);
		table.put("smallvideo_list", SmallVideoListActivity.class);
		table.put("practice_order_sign", PracticeOrderSignActivity.class);
		table.put("practice_show_score_complain", PracticeShowScoreComplainActivity.class);
		table.put("practice_my_order_new", PracticeMyOrderActivity.class);
		table.put("luck_draw_winner", LuckDrawWinnerDetailActivity.class);
		table.put("newslist", NewsListActivity.class);
		table.put("practice_act_detail", PracticeActDetailActivity.class);
		table.put("glife_list", GoodLifeListActivity.class);
		table.put("practice_love", PracticeLoveActivity.class);
		table.put("school_search", SchoolSearchActivity.class);
		table.put("program", ProgramActivity.class);
		table.put("shop_news_list", ShopNewsListActivity.class);
		// The key is spelled "waller" and resolves to WalletActivity. A lookup has to use this
		// exact string. A search for "wallet" among the keys will not find it.
		table.put("waller", WalletActivity.class);
		table.put("scoop_add", ScoopAddActivity.class);
		table.put("practice_rank_ins", PracticeInsRankActivity.class);
		table.put("meeting_room", MeetingRoomActivity.class);
		table.put("classification_suggestion_add", SuggestionAddActivity.class);
		table.put("room_list", RoomListActivity.class);
		table.put("player_work_video", PlayerWorkVideoActivity.class);
		table.put("school_column_course_detail", SchoolColumnCourseDetailActivity.class);
		// "splash", "main", "home" and "activity_default" are registered exactly like every other
		// key. This method gives none of them special treatment, so any role they play comes from
		// the code that performs the lookups.
		table.put("splash", SplashActivity.class);
		table.put("politician", PoliticianActivity.class);
		table.put("ticket_home", TicketHomeActivity.class);
		table.put("shop_center_coupon_list", ShopCenterCouponListActivity.class);
		table.put("town", TownListActivity.class);
		table.put("school_reporter_sign", SchoolReportSignActivity.class);
		table.put("detail_special", SpecialDetailActivity.class);
		table.put("city", CityActivity.class);
		table.put("register", RegisterActivity.class);
		table.put("smallvideo", SmallVideoActivity.class);
		table.put("school_column_detail", SchoolColumnDetailActivity.class);
		table.put("shop_gift_list", ShopGiftListActivity.class);
		table.put("practice_score_rank", PracticeScoreRankActivity.class);
		table.put("shop_coupon_adv", ShopCouponAdvActivity.class);
		table.put("union_town3", Town3ListActivity.class);
		table.put("shop_list", ShopListActivity.class);
		table.put("short_video_search", ShortVideoSearchActivity.class);
		table.put("short_video_main", ShortVideoActivity.class);
		table.put("bind_alipay", AlipayBindActivity.class);
		table.put("practice_tag_search", PracticeOrigationSearchActivity.class);
		table.put("jl_news", JLNewsDetailActivity.class);
		table.put("main", MainActivity.class);
		table.put("practice_sign_home", PracticeSignHomeActivity.class);
		table.put("circle_add", AddCircleActivity.class);
		table.put("practice_search", PracticeSearchActivity.class);
		table.put("school_column_news", SchoolColumnNewsActivity.class);
		table.put("shop_showcase_list", ShopShowcaseListActivity.class);
		table.put("practice_vol_search", PracticeVolSearchActivity.class);
		table.put("ticket_act_list", TicketActListActivity.class);
		table.put("school_column_course", SchoolColumnCourseActivity.class);
		table.put("activity_list_temp", ActivityListTempActivity.class);
		table.put("shop_rush_purchase_result", ShopRushPurchaseResultActivity.class);
		// Fully qualified for the same reason as "message": the simple name UserInfoActivity is
		// already taken by the import from user.userinfo.newinfo used for "user_info". This entry
		// instead points at the class in the user.userinfo package.
		table.put("userinfo", com.ixnevex.cloud.webtv.yunshang.user.userinfo.UserInfoActivity.class);
		table.put("practice_activity_list", PracticeActActivity.class);
		table.put("practice_score_my_shop", PracticeScoreMyShoppingActivity.class);
		table.put("circle_detail", CircleDetailActivity.class);
		table.put("school_reporter_act_list", SchoolReporterActListActivity.class);
		table.put("practice_score_shop_detail", PracticeScoreShopDetailActivity.class);
		table.put("login_code", LoginCodeActivity.class);
		table.put("luck_draw_tickets", LuckDrawTicketsInfoActivity.class);
		// "newlogin_code" resolves to NewLoginActivity, not LoginCodeActivity, which sits under
		// "login_code". Only the "new" prefix separates the two keys, so a caller passing the
		// wrong one still gets a valid class rather than a miss.
		table.put("newlogin_code", NewLoginActivity.class);
		table.put("clause", ClauseActivity.class);
		table.put("circle_topic", TopicDetailActivity.class);
		// Nothing runs after this last put, and the method has no rollback. If an earlier put
		// throws, the map keeps the entries added before the failure and misses this one along
		// with everything between.
		table.put("activity_offline", OffLineCampaignActivity.class);
	}
}
