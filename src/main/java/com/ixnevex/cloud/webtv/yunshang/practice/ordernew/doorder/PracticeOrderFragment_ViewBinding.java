/*
 * Connects PracticeOrderFragment's view fields to the views of an inflated layout and sends clicks
 * on nine of those views to the fragment's onViewClicked. The constructor does all lookups and
 * listener setup in one pass, so it needs the fragment and a root view that already holds every id
 * it asks for. Views that get a listener are also kept in this object's own fields, which lets
 * unbind remove each listener and clear every fragment field it set. unbind is meant to run once,
 * after the layout is no longer in use; a second call throws.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.doorder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.PopupView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.ninephotolayout.BGASortableNinePhotoLayout;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeOrderFragment_ViewBinding implements Unbinder {
    private PracticeOrderFragment target;

    /**
     * Clickable views are kept here, not only on the fragment, so unbind can detach listeners even
     * from views the fragment has no field for, such as the map buttons and the plus and minus
     * buttons.
     */
    private View belongToNameView;
    private View backBtnView;
    private View timeStartView;
    private View timeEndView;
    private View uploadBtnView;
    private View signInMapBtnView;
    private View signOutMapBtnView;
    private View minusBtnView;
    private View addBtnView;

    /**
     * A required lookup that finds no view, or finds a view of the wrong class, throws an
     * IllegalStateException whose message uses the description string. A layout change therefore
     * fails at bind time rather than as a null later.
     */
    public PracticeOrderFragment_ViewBinding(final PracticeOrderFragment target, View source) {
        this.target = target;

        // view is reused for each clickable lookup: it is cast into the fragment field, saved in
        // this binder's matching field, then given a listener.
        View view;
        // Views without a click handler are found and cast in a single call.
        target.needsTitle = Utils.findRequiredViewAsType(source, R.id.needs_title, "field 'needsTitle'", EditText.class);
        target.needsDetail = Utils.findRequiredViewAsType(source, R.id.needs_detail, "field 'needsDetail'", EditText.class);
        target.NinePhotoLayout = Utils.findRequiredViewAsType(source, R.id.NinePhotoLayout, "field 'NinePhotoLayout'", BGASortableNinePhotoLayout.class);
        target.typeSpinner = Utils.findRequiredViewAsType(source, R.id.type_spinner, "field 'typeSpinner'", PopupView.class);
        target.belongToRg = Utils.findRequiredViewAsType(source, R.id.belong_to_rg, "field 'belongToRg'", RadioGroup.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", EditText.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        // The description names both the field and the method, so an error for this id points at
        // both uses.
        view = Utils.findRequiredView(source, R.id.belong_to_name, "field 'belongToName' and method 'onViewClicked'");
        target.belongToName = Utils.castView(view, R.id.belong_to_name, "field 'belongToName'", TextView.class);
        belongToNameView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one is
        // re-enabled on the next main-thread pass. Its guard is shared by all such listeners, so a
        // double tap, or two of these views tapped together, reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All nine clickable views call this same fragment method, so the fragment has to
                // tell them apart by the view passed in.
                target.onViewClicked(v);
            }
        });
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.time_start, "field 'timeStart' and method 'onViewClicked'");
        target.timeStart = Utils.castView(view, R.id.time_start, "field 'timeStart'", TextView.class);
        timeStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.time_end, "field 'timeEnd' and method 'onViewClicked'");
        target.timeEnd = Utils.castView(view, R.id.time_end, "field 'timeEnd'", TextView.class);
        timeEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.signInAddress = Utils.findRequiredViewAsType(source, R.id.sign_in_address, "field 'signInAddress'", TextView.class);
        target.signOutAddress = Utils.findRequiredViewAsType(source, R.id.sign_out_address, "field 'signOutAddress'", TextView.class);
        target.numTip = Utils.findRequiredViewAsType(source, R.id.num_tip, "field 'numTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.upload_btn, "field 'uploadBtn' and method 'onViewClicked'");
        target.uploadBtn = Utils.castView(view, R.id.upload_btn, "field 'uploadBtn'", TextView.class);
        uploadBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.community = Utils.findRequiredViewAsType(source, R.id.community, "field 'community'", RadioButton.class);
        target.business = Utils.findRequiredViewAsType(source, R.id.business, "field 'business'", RadioButton.class);
        // The field and id names differ here: reasonTxt is bound to R.id.reason.
        target.reasonTxt = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reasonTxt'", TextView.class);
        target.reasonLayout = Utils.findRequiredViewAsType(source, R.id.reason_layout, "field 'reasonLayout'", CardView.class);
        // The fragment has no field for this view, since the description names only the method.
        // The view is held only here, for its listener.
        view = Utils.findRequiredView(source, R.id.sign_in_map_btn, "method 'onViewClicked'");
        signInMapBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_out_map_btn, "method 'onViewClicked'");
        signOutMapBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.minus_btn, "method 'onViewClicked'");
        minusBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_btn, "method 'onViewClicked'");
        addBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local, and the field is cleared before any other work, so a
        // second unbind throws instead of clearing twice.
        PracticeOrderFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fragment's fields stops it from holding views of a layout that is being
        // discarded. Any fragment code that runs afterwards sees null for these fields.
        target.needsTitle = null;
        target.needsDetail = null;
        target.NinePhotoLayout = null;
        target.typeSpinner = null;
        target.belongToRg = null;
        target.num = null;
        target.name = null;
        target.phone = null;
        target.belongToName = null;
        target.loadMask = null;
        target.backBtn = null;
        target.timeStart = null;
        target.timeEnd = null;
        target.signInAddress = null;
        target.signOutAddress = null;
        target.numTip = null;
        target.uploadBtn = null;
        target.community = null;
        target.business = null;
        target.reasonTxt = null;
        target.reasonLayout = null;

        // Removing each listener drops the anonymous listeners, which hold the fragment, from
        // views that may outlive the binding. The binder's own fields are then nulled so it keeps
        // no views.
        belongToNameView.setOnClickListener(null);
        belongToNameView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        timeStartView.setOnClickListener(null);
        timeStartView = null;
        timeEndView.setOnClickListener(null);
        timeEndView = null;
        uploadBtnView.setOnClickListener(null);
        uploadBtnView = null;
        signInMapBtnView.setOnClickListener(null);
        signInMapBtnView = null;
        signOutMapBtnView.setOnClickListener(null);
        signOutMapBtnView = null;
        minusBtnView.setOnClickListener(null);
        minusBtnView = null;
        addBtnView.setOnClickListener(null);
        addBtnView = null;
    }
}
