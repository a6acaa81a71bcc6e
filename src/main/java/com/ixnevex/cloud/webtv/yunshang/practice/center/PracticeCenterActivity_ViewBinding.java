/*
 * Binds the practice-center screen's views to the activity's fields and sends taps on sixteen
 * views to the activity's one onViewClicked handler. The constructor looks up each view by id
 * under a root view and casts it to the field's type. For each clickable view it installs a
 * debouncing click listener and keeps the view in one of the private view fields. unbind undoes
 * this by nulling every field it set on the activity and detaching each listener, and it works
 * only once per binding.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Implements ButterKnife's Unbinder so the owning activity can release everything bound here with
 * a single unbind call.
 */
public class PracticeCenterActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses a null value here to detect a second
     * call.
     */
    private PracticeCenterActivity target;

    /**
     * Each of the sixteen view fields holds one clickable view, kept only so unbind can remove its
     * listener.
     */
    private View view7f09038b;

    private View view7f090a98;

    private View view7f090368;

    private View view7f090730;

    private View view7f090741;

    private View view7f090733;

    private View view7f0902f8;

    private View view7f090735;

    private View view7f09011e;

    private View view7f09012e;

    private View view7f0907b9;

    private View view7f09073d;

    private View view7f090694;

    private View view7f09005d;

    private View view7f090914;

    private View view7f09051f;

    public PracticeCenterActivity_ViewBinding(PracticeCenterActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be set; findRequiredView throws when an id is not found.
        this(target, target.getWindow().getDecorView());
    }

    public PracticeCenterActivity_ViewBinding(final PracticeCenterActivity target, View source) {
        this.target = target;

        // Scratch variable reused for every clickable view: it is looked up, cast into a field
        // where one exists, stored, and then given its listener.
        View view;
        // The description string is only used in the exception message when the id is missing from
        // the layout.
        view = Utils.findRequiredView(source, R.id.head_icon, "field 'headIcon' and method 'onViewClicked'");
        // castView throws if the view found is not an ImageView, so a layout change to another
        // widget type fails here at bind time.
        target.headIcon = Utils.castView(view, R.id.head_icon, "field 'headIcon'", ImageView.class);
        view7f09038b = view;
        // The debouncing listener ignores a tap that arrives before it re-enables itself on the
        // main thread, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same method, so the activity must branch on v.getId()
                // to tell the sixteen views apart.
                target.onViewClicked(v);
            }
        });
        // Views with no click handler use findRequiredViewAsType, which finds and casts in one
        // call.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.captainTag = Utils.findRequiredViewAsType(source, R.id.captain_tag, "field 'captainTag'", ImageView.class);
        target.volTag = Utils.findRequiredViewAsType(source, R.id.vol_tag, "field 'volTag'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.vol_level_tag, "field 'volLvTag' and method 'onViewClicked'");
        target.volLvTag = Utils.castView(view, R.id.vol_level_tag, "field 'volLvTag'", ImageView.class);
        view7f090a98 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.actNum = Utils.findRequiredViewAsType(source, R.id.act_num, "field 'actNum'", TextView.class);
        target.serviceDuration = Utils.findRequiredViewAsType(source, R.id.service_duration, "field 'serviceDuration'", TextView.class);
        target.scoreRank = Utils.findRequiredViewAsType(source, R.id.score_rank, "field 'scoreRank'", TextView.class);
        target.volInfoLayout = Utils.findRequiredViewAsType(source, R.id.vol_info_layout, "field 'volInfoLayout'", RelativeLayout.class);
        target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
        view = Utils.findRequiredView(source, R.id.give, "field 'give' and method 'onViewClicked'");
        target.give = Utils.castView(view, R.id.give, "field 'give'", TextView.class);
        view7f090368 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.scoreLayout = Utils.findRequiredViewAsType(source, R.id.score_layout, "field 'scoreLayout'", LinearLayout.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
        // Divider fields are plain View, so no cast is needed.
        target.divider1 = Utils.findRequiredView(source, R.id.divider1, "field 'divider1'");
        view = Utils.findRequiredView(source, R.id.score_act, "field 'scoreAct' and method 'onViewClicked'");
        target.scoreAct = Utils.castView(view, R.id.score_act, "field 'scoreAct'", TextView.class);
        view7f090730 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.divider2 = Utils.findRequiredView(source, R.id.divider2, "field 'divider2'");
        view = Utils.findRequiredView(source, R.id.score_upload, "field 'scoreUpload' and method 'onViewClicked'");
        target.scoreUpload = Utils.castView(view, R.id.score_upload, "field 'scoreUpload'", TextView.class);
        view7f090741 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.divider3 = Utils.findRequiredView(source, R.id.divider3, "field 'divider3'");
        view = Utils.findRequiredView(source, R.id.score_exchange, "field 'scoreExchange' and method 'onViewClicked'");
        target.scoreExchange = Utils.castView(view, R.id.score_exchange, "field 'scoreExchange'", TextView.class);
        view7f090733 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.exchange, "field 'exchange' and method 'onViewClicked'");
        target.exchange = Utils.castView(view, R.id.exchange, "field 'exchange'", TextView.class);
        view7f0902f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.divider35 = Utils.findRequiredView(source, R.id.divider35, "field 'divider35'");
        target.divider36 = Utils.findRequiredView(source, R.id.divider36, "field 'divider36'");
        target.divider37 = Utils.findRequiredView(source, R.id.divider37, "field 'divider37'");
        view = Utils.findRequiredView(source, R.id.score_integral, "field 'scoreIntegral' and method 'onViewClicked'");
        target.scoreIntegral = Utils.castView(view, R.id.score_integral, "field 'scoreIntegral'", TextView.class);
        view7f090735 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.scoreYear = Utils.findRequiredViewAsType(source, R.id.score_year, "field 'scoreYear'", TextView.class);
        // The loading mask is a LoadingLayout from an outside library, cast the same way as
        // platform widgets.
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // back_btn and the views after it have no activity field; only their listener is bound,
        // and this private field is the only reference kept.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        view7f09011e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.become_btn, "method 'onViewClicked'");
        view7f09012e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shop_btn, "method 'onViewClicked'");
        view7f0907b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.score_service_team, "method 'onViewClicked'");
        view7f09073d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rank_layout, "method 'onViewClicked'");
        view7f090694 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_layout, "method 'onViewClicked'");
        view7f09005d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.time_layout, "method 'onViewClicked'");
        view7f090914 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_order, "method 'onViewClicked'");
        view7f09051f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local because the field is cleared before the activity's fields are nulled.
        PracticeCenterActivity target = this.target;
        // A second unbind throws here instead of failing later on already-null view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields read null, so any code in the activity that runs
        // after unbind must not touch them.
        target.headIcon = null;
        target.name = null;
        target.captainTag = null;
        target.volTag = null;
        target.volLvTag = null;
        target.actNum = null;
        target.serviceDuration = null;
        target.scoreRank = null;
        target.volInfoLayout = null;
        target.score = null;
        target.give = null;
        target.scoreLayout = null;
        target.bottomLayout = null;
        target.divider1 = null;
        target.scoreAct = null;
        target.divider2 = null;
        target.scoreUpload = null;
        target.divider3 = null;
        target.scoreExchange = null;
        target.exchange = null;
        target.divider35 = null;
        target.divider36 = null;
        target.divider37 = null;
        target.scoreIntegral = null;
        target.scoreYear = null;
        target.loadMask = null;
        target.title = null;

        // Each anonymous listener refers to the activity, so detaching it removes the path from
        // the view back to the activity; the field is then nulled as well.
        view7f09038b.setOnClickListener(null);
        view7f09038b = null;
        view7f090a98.setOnClickListener(null);
        view7f090a98 = null;
        view7f090368.setOnClickListener(null);
        view7f090368 = null;
        view7f090730.setOnClickListener(null);
        view7f090730 = null;
        view7f090741.setOnClickListener(null);
        view7f090741 = null;
        view7f090733.setOnClickListener(null);
        view7f090733 = null;
        view7f0902f8.setOnClickListener(null);
        view7f0902f8 = null;
        view7f090735.setOnClickListener(null);
        view7f090735 = null;
        view7f09011e.setOnClickListener(null);
        view7f09011e = null;
        view7f09012e.setOnClickListener(null);
        view7f09012e = null;
        view7f0907b9.setOnClickListener(null);
        view7f0907b9 = null;
        view7f09073d.setOnClickListener(null);
        view7f09073d = null;
        view7f090694.setOnClickListener(null);
        view7f090694 = null;
        view7f09005d.setOnClickListener(null);
        view7f09005d = null;
        view7f090914.setOnClickListener(null);
        view7f090914 = null;
        view7f09051f.setOnClickListener(null);
        view7f09051f = null;
    }
}
