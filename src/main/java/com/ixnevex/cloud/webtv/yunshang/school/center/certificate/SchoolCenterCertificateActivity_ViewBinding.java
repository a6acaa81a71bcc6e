/*
 * Wires the activity's annotated view fields and the back-button handler to views found under a
 * root view, and undoes this in unbind. All binding happens in the constructor. unbind clears the
 * fields and the listener and may run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.school.center.certificate;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;

public class SchoolCenterCertificateActivity_ViewBinding implements Unbinder {
    private SchoolCenterCertificateActivity target;

    private View view2131296542;

    public SchoolCenterCertificateActivity_ViewBinding(SchoolCenterCertificateActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set or the lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public SchoolCenterCertificateActivity_ViewBinding(final SchoolCenterCertificateActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when a view is absent or of another type, so the layout
        // ids and these field types must stay in step.
        target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", RoundedImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.school = Utils.findRequiredViewAsType(source, R.id.school, "field 'school'", TextView.class);
        target.inst = Utils.findRequiredViewAsType(source, R.id.inst, "field 'inst'", TextView.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        // Kept so unbind can later detach the click listener from the back button.
        view2131296542 = view;
        // The debouncing listener ignores rapid repeat clicks, so finish is not triggered twice by
        // a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        SchoolCenterCertificateActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling fields that are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headIcon = null;
        target.name = null;
        target.school = null;
        target.inst = null;
        target.titleLayout = null;

        view2131296542.setOnClickListener(null);
        view2131296542 = null;
    }
}
