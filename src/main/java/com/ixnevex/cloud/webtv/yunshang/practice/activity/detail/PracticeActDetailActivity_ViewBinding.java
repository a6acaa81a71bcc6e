/*
 * Wires the detail screen's views to the activity. The constructor looks up each required view
 * under a root view, stores typed references in the activity's fields, and attaches click
 * listeners that route to the activity's onViewClicked handlers. Views that only carry a click
 * handler are kept in this object's own fields so unbind can later detach their listeners. unbind
 * must follow construction and may run only once; it clears both the activity fields and the
 * listeners, so the views no longer point back at the activity.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity.detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeActDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind runs; a null value marks the bindings as already cleared.
     */
    private PracticeActDetailActivity target;

    /**
     * Each of these keeps a clicked view only so unbind can remove its listener. For back, share,
     * comment, cover layout and sign-enter this is the sole reference, since the activity gets no
     * field for those views.
     */
    private View actLikeBtnView;
    private View signPublicView;
    private View signVolunteerView;
    private View uploadPictureView;
    private View backBtnView;
    private View shareBtnView;
    private View commentView;
    private View coverLayoutView;
    private View signEnterBtnView;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be
     * set; otherwise the required lookups find nothing and fail.
     */
    public PracticeActDetailActivity_ViewBinding(PracticeActDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call fails with its description string when the id is missing or the view
     * has another type. A layout change that drops or retypes one of these ids therefore breaks
     * construction instead of leaving a null field.
     */
    public PracticeActDetailActivity_ViewBinding(final PracticeActDetailActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
        target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
        target.parameter = Utils.findRequiredViewAsType(source, R.id.parameter, "field 'parameter'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'webView'", WebView.class);
        target.actAddress = Utils.findRequiredViewAsType(source, R.id.act_address, "field 'actAddress'", TextView.class);
        target.actLove = Utils.findRequiredViewAsType(source, R.id.act_love, "field 'actLove'", TextView.class);
        target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
        target.serviceTime = Utils.findRequiredViewAsType(source, R.id.service_time, "field 'serviceTime'", TextView.class);
        target.expectTime = Utils.findRequiredViewAsType(source, R.id.expect_time, "field 'expectTime'", TextView.class);
        target.joinNum = Utils.findRequiredViewAsType(source, R.id.join_num, "field 'joinNum'", TextView.class);
        target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
        // Reused for each clickable view: it is first found as a plain View to attach the
        // listener, then cast to the field's type when the activity also keeps it.
        View view;
        view = Utils.findRequiredView(source, R.id.act_like_btn, "field 'actLikeBtn' and method 'onViewClicked'");
        target.actLikeBtn = Utils.castView(view, R.id.act_like_btn, "field 'actLikeBtn'", Button.class);
        actLikeBtnView = view;
        // The debouncing listener drops a repeat click that arrives before it resets, so a quick
        // double tap reaches onViewClicked once. Every clickable view shares the one
        // onViewClicked(View) handler, which receives the clicked view and can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_public, "field 'signPublic' and method 'onViewClicked'");
        target.signPublic = Utils.castView(view, R.id.sign_public, "field 'signPublic'", TextView.class);
        signPublicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_volunteer, "field 'signVolunteer' and method 'onViewClicked'");
        target.signVolunteer = Utils.castView(view, R.id.sign_volunteer, "field 'signVolunteer'", TextView.class);
        signVolunteerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain lookups resume here for the loading mask and layout containers, which take no
        // clicks.
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", CardView.class);
        target.signOffLayout = Utils.findRequiredViewAsType(source, R.id.sign_off_layout, "field 'signOffLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.upload_picture, "field 'uploadPicture' and method 'onViewClicked'");
        target.uploadPicture = Utils.castView(view, R.id.upload_picture, "field 'uploadPicture'", TextView.class);
        uploadPictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.liveCover = Utils.findRequiredViewAsType(source, R.id.live_cover, "field 'liveCover'", RoundedImageView.class);
        target.liveLayout = Utils.findRequiredViewAsType(source, R.id.live_layout, "field 'liveLayout'", CardView.class);
        target.street = Utils.findRequiredViewAsType(source, R.id.street, "field 'street'", TextView.class);
        target.personNum = Utils.findRequiredViewAsType(source, R.id.person_num, "field 'personNum'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
        target.personLayout = Utils.findRequiredViewAsType(source, R.id.person_layout, "field 'personLayout'", CardView.class);
        // From here on, views are bound for clicks only. The description names just the method,
        // and nothing is written into the activity.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_btn, "method 'onViewClicked'");
        shareBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment, "method 'onViewClicked'");
        commentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cover_layout, "method 'onViewClicked' and method 'onViewClicked'");
        coverLayoutView = view;
        // The cover layout runs two handlers in turn on each debounced click. The view-taking
        // onViewClicked runs first, then the no-argument overload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_enter_btn, "method 'onViewClicked'");
        signEnterBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the activity fields be cleared after this.target is reset. Because
        // target is nulled before anything else, a second unbind call throws at the check below.
        PracticeActDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields drops its references to the views even if the activity
        // object itself lives on.
        target.title = null;
        target.cover = null;
        target.subTitle = null;
        target.parameter = null;
        target.webView = null;
        target.actAddress = null;
        target.actLove = null;
        target.endTime = null;
        target.serviceTime = null;
        target.expectTime = null;
        target.joinNum = null;
        target.tag = null;
        target.actLikeBtn = null;
        target.signPublic = null;
        target.signVolunteer = null;
        target.loadMask = null;
        target.contentLayout = null;
        target.signOffLayout = null;
        target.uploadPicture = null;
        target.liveCover = null;
        target.liveLayout = null;
        target.street = null;
        target.personNum = null;
        target.recyclerView = null;
        target.personLayout = null;

        // Removing each listener drops the anonymous listener's captured reference to the
        // activity, and the view fields are nulled as well. These calls assume construction
        // finished, since every view field is dereferenced without a null check.
        actLikeBtnView.setOnClickListener(null);
        actLikeBtnView = null;
        signPublicView.setOnClickListener(null);
        signPublicView = null;
        signVolunteerView.setOnClickListener(null);
        signVolunteerView = null;
        uploadPictureView.setOnClickListener(null);
        uploadPictureView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        shareBtnView.setOnClickListener(null);
        shareBtnView = null;
        commentView.setOnClickListener(null);
        commentView = null;
        coverLayoutView.setOnClickListener(null);
        coverLayoutView = null;
        signEnterBtnView.setOnClickListener(null);
        signEnterBtnView = null;
    }
}
