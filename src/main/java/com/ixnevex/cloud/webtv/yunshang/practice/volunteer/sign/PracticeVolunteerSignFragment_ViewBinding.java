/*
 * Binds the volunteer sign-up fragment's form, list, loading and header fields to their views by
 * id, and routes clicks on seven views to one handler, onViewClicked, passing the clicked view.
 * unbind undoes this in two passes: it nulls every field the constructor set, then removes each
 * listener and drops the saved view. Lookups use required-view helpers, so a missing id or a view
 * of the wrong type fails during binding rather than later.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.sign;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeVolunteerSignFragment_ViewBinding implements Unbinder {
    private PracticeVolunteerSignFragment target;

    /**
     * Each of these holds a view that got a click listener, so unbind can detach it; commit and
     * rule_enter are kept only here.
     */
    private View view7f0900b7;
    private View view7f0904fb;
    private View view7f0904fc;
    private View view7f09038b;
    private View view7f09022a;
    private View view7f09070a;
    private View view7f0908c1;

    /**
     * source is the root view in which the ids are looked up.
     */
    public PracticeVolunteerSignFragment_ViewBinding(final PracticeVolunteerSignFragment target, View source) {
        this.target = target;

        View view;
        // Each field is filled by id and checked against its declared type; the quoted text names
        // the field in the error raised when the view is missing.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", RadioGroup.class);
        target.teamRg = Utils.findRequiredViewAsType(source, R.id.team_rg, "field 'teamRg'", RadioGroup.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
        target.addressDetail = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'addressDetail'", EditText.class);
        // A view that is both a field and a click target is looked up once and then cast, so the
        // field and the listener refer to the same view.
        view = Utils.findRequiredView(source, R.id.address_select, "field 'addressSelect' and method 'onViewClicked'");
        target.addressSelect = Utils.castView(view, R.id.address_select, "field 'addressSelect'", TextView.class);
        view7f0900b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Each listener passes the clicked view so onViewClicked can tell the seven
                // targets apart; the debouncing listener drops a click that follows another too
                // quickly.
                target.onViewClicked(v);
            }
        });
        target.politicalSpinner = Utils.findRequiredViewAsType(source, R.id.political_spinner, "field 'politicalSpinner'", Spinner.class);
        target.ageSpinner = Utils.findRequiredViewAsType(source, R.id.age_spinner, "field 'ageSpinner'", Spinner.class);
        target.table2 = Utils.findRequiredViewAsType(source, R.id.table2, "field 'table2'", LinearLayout.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.table3 = Utils.findRequiredViewAsType(source, R.id.table3, "field 'table3'", CardView.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        // The more link for the first list follows the same field-plus-listener pattern.
        view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
        target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
        view7f0904fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.table5 = Utils.findRequiredViewAsType(source, R.id.table5, "field 'table5'", CardView.class);
        target.recycleView2 = Utils.findRequiredViewAsType(source, R.id.recycle_view2, "field 'recycleView2'", RecyclerView.class);
        target.loadMask2 = Utils.findRequiredViewAsType(source, R.id.load_mask2, "field 'loadMask2'", LoadingLayout.class);
        // more2 does the same for the second list.
        view = Utils.findRequiredView(source, R.id.more2, "field 'more2' and method 'onViewClicked'");
        target.more2 = Utils.castView(view, R.id.more2, "field 'more2'", TextView.class);
        view7f0904fc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The head icon is clickable, while headCover below is bound as a field only.
        view = Utils.findRequiredView(source, R.id.head_icon, "field 'headIcon' and method 'onViewClicked'");
        target.headIcon = Utils.castView(view, R.id.head_icon, "field 'headIcon'", RoundedImageView.class);
        view7f09038b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", RelativeLayout.class);
        target.workPlace = Utils.findRequiredViewAsType(source, R.id.workplace, "field 'workPlace'", EditText.class);
        // team is bound to the view with id team, separate from the teamRg radio group above.
        view = Utils.findRequiredView(source, R.id.team, "field 'team' and method 'onViewClicked'");
        target.team = Utils.castView(view, R.id.team, "field 'team'", TextView.class);
        view7f0908c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ruleBox = Utils.findRequiredViewAsType(source, R.id.rule_box, "field 'ruleBox'", CheckBox.class);
        target.headCover = Utils.findRequiredViewAsType(source, R.id.head_cover, "field 'headCover'", RoundedImageView.class);
        // Field names and ids differ here: volNameTxt is bound to vol_name and volTag to tag.
        target.volNameTxt = Utils.findRequiredViewAsType(source, R.id.vol_name, "field 'volNameTxt'", TextView.class);
        target.volTip = Utils.findRequiredViewAsType(source, R.id.vol_tip, "field 'volTip'", TextView.class);
        target.maskLayout = Utils.findRequiredViewAsType(source, R.id.mask_layout, "field 'maskLayout'", RelativeLayout.class);
        target.volTag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'volTag'", ImageView.class);
        // commit has no field in the fragment; the click listener is its only binding.
        view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
        view7f09022a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rule_enter is bound the same way, unlike ruleBox, which is a field without a listener.
        view = Utils.findRequiredView(source, R.id.rule_enter, "method 'onViewClicked'");
        view7f09070a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * unbind may run only once; it clears the fragment's view fields first, then the listeners.
     */
    @Override
    public void unbind() {
        PracticeVolunteerSignFragment target = this.target;
        // A second call throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its references to the bound views.
        target.name = null;
        target.sex = null;
        target.teamRg = null;
        target.phone = null;
        target.address = null;
        target.addressDetail = null;
        target.addressSelect = null;
        target.politicalSpinner = null;
        target.ageSpinner = null;
        target.table2 = null;
        target.recycleView = null;
        target.table3 = null;
        target.loadMask = null;
        target.more = null;
        target.table5 = null;
        target.recycleView2 = null;
        target.loadMask2 = null;
        target.more2 = null;
        target.headIcon = null;
        target.headLayout = null;
        target.workPlace = null;
        target.team = null;
        target.ruleBox = null;
        target.headCover = null;
        target.volNameTxt = null;
        target.volTip = null;
        target.maskLayout = null;
        target.volTag = null;

        // Listeners are removed from the saved views, because each listener holds the fragment as
        // its target.
        view7f0900b7.setOnClickListener(null);
        view7f0900b7 = null;
        view7f0904fb.setOnClickListener(null);
        view7f0904fb = null;
        view7f0904fc.setOnClickListener(null);
        view7f0904fc = null;
        view7f09038b.setOnClickListener(null);
        view7f09038b = null;
        // commit and rule_enter are reached only through these fields, since the fragment has no
        // reference to them.
        view7f09022a.setOnClickListener(null);
        view7f09022a = null;
        view7f09070a.setOnClickListener(null);
        view7f09070a = null;
        view7f0908c1.setOnClickListener(null);
        view7f0908c1 = null;
    }
}
