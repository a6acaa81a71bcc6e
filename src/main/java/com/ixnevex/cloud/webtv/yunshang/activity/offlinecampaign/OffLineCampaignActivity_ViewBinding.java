/*
 * Binds each view field of an OffLineCampaignActivity to the view with the matching id under a
 * root view, and clears those fields again on unbind. The one-argument constructor uses the
 * activity window's decor view as that root, so the layout must already be set. The two-argument
 * constructor does the lookups. unbind works only once: it drops its own reference first, so a
 * second call finds null and throws.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.MyListView;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.weavey.loading.lib.LoadingLayout;

public class OffLineCampaignActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It is non-null from construction until the first
     * unbind and null afterwards, which is how unbind detects a repeated call.
     */
    private OffLineCampaignActivity target;

    public OffLineCampaignActivity_ViewBinding(OffLineCampaignActivity target) {
        // Lookups start from the decor view, so every view in the window can be found. Calling
        // this before the activity sets its content view makes the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup finds the id under source and checks it against the stated type. The quoted
     * field text only names the field in the exception raised for a missing view or one of another
     * type. That exception stops binding, so later fields stay unset.
     */
    public OffLineCampaignActivity_ViewBinding(OffLineCampaignActivity target, View source) {
        this.target = target;

        // This field binds to the shared id title rather than a campaigndetail id, so the layout
        // must contain a TextView with that id.
        target.campaigndetailTitlebar = Utils.findRequiredViewAsType(source, R.id.title, "field 'campaigndetailTitlebar'", TextView.class);
        target.campaigndetailPoster = Utils.findRequiredViewAsType(source, R.id.campaigndetail_poster, "field 'campaigndetailPoster'", ImageView.class);
        target.campaigndetailTitle = Utils.findRequiredViewAsType(source, R.id.campaigndetail_title, "field 'campaigndetailTitle'", TextView.class);
        target.campaigndetailSummary = Utils.findRequiredViewAsType(source, R.id.campaigndetail_summary, "field 'campaigndetailSummary'", TextView.class);
        target.campaigndetailTime = Utils.findRequiredViewAsType(source, R.id.campaigndetail_time, "field 'campaigndetailTime'", TextView.class);
        target.campaigndetailPerson = Utils.findRequiredViewAsType(source, R.id.campaigndetail_person, "field 'campaigndetailPerson'", TextView.class);
        target.campaigndetailAddress = Utils.findRequiredViewAsType(source, R.id.campaigndetail_address, "field 'campaigndetailAddress'", TextView.class);
        target.campaigndetaiSignUp = Utils.findRequiredViewAsType(source, R.id.campaigndetai_signUp, "field 'campaigndetaiSignUp'", TextView.class);
        target.campaigndetailDetailRl = Utils.findRequiredViewAsType(source, R.id.campaigndetail_detail_rl, "field 'campaigndetailDetailRl'", RelativeLayout.class);
        target.campaigndetailAlbumOne = Utils.findRequiredViewAsType(source, R.id.campaigndetail_album_one, "field 'campaigndetailAlbumOne'", ImageView.class);
        target.campaigndetailAlbumTwo = Utils.findRequiredViewAsType(source, R.id.campaigndetail_album_two, "field 'campaigndetailAlbumTwo'", ImageView.class);
        target.campaigndetailAlbumThree = Utils.findRequiredViewAsType(source, R.id.campaigndetail_album_three, "field 'campaigndetailAlbumThree'", ImageView.class);
        target.campaginDetailCommentLv = Utils.findRequiredViewAsType(source, R.id.campagin_detail_comment_lv, "field 'campaginDetailCommentLv'", MyListView.class);
        target.campaginDetailCommentLl = Utils.findRequiredViewAsType(source, R.id.campagin_detail_comment_ll, "field 'campaginDetailCommentLl'", LinearLayout.class);
        target.campaigndetailAlbumLl = Utils.findRequiredViewAsType(source, R.id.campaigndetail_album_ll, "field 'campaigndetailAlbumLl'", LinearLayout.class);
        target.campaigndetailMask = Utils.findRequiredViewAsType(source, R.id.campaigndetail_mask, "field 'campaigndetailMask'", LoadingLayout.class);
        target.campaginDetailLayout = Utils.findRequiredViewAsType(source, R.id.campagin_detail_layout, "field 'campaginDetailLayout'", RelativeLayout.class);
        target.offlineEditbar = Utils.findRequiredViewAsType(source, R.id.offline_editbar, "field 'offlineEditbar'", EditBar.class);
        target.offlineDetailScroll = Utils.findRequiredViewAsType(source, R.id.offline_detail_scroll, "field 'offlineDetailScroll'", ScrollView.class);
    }

    @Override
    public void unbind() {
        OffLineCampaignActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before nulling the fields marks this binder as spent, while the
        // local copy still lets the fields below be cleared.
        this.target = null;

        // Nulling every bound field drops the activity's hold on its views. Later use of them in
        // the activity throws NullPointerException instead of reaching stale views.
        target.campaigndetailTitlebar = null;
        target.campaigndetailPoster = null;
        target.campaigndetailTitle = null;
        target.campaigndetailSummary = null;
        target.campaigndetailTime = null;
        target.campaigndetailPerson = null;
        target.campaigndetailAddress = null;
        target.campaigndetaiSignUp = null;
        target.campaigndetailDetailRl = null;
        target.campaigndetailAlbumOne = null;
        target.campaigndetailAlbumTwo = null;
        target.campaigndetailAlbumThree = null;
        target.campaginDetailCommentLv = null;
        target.campaginDetailCommentLl = null;
        target.campaigndetailAlbumLl = null;
        target.campaigndetailMask = null;
        target.campaginDetailLayout = null;
        target.offlineEditbar = null;
        target.offlineDetailScroll = null;
    }
}
