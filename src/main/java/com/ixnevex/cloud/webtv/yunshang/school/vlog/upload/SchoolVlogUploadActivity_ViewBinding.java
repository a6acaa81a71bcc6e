/*
 * Binds the upload screen's views using ButterKnife. The constructor looks up the toolbar, summary
 * field, cover image and tag layout in the source view and assigns them to the activity's fields.
 * It also routes clicks on the video layout to the activity's onClick through a debouncing
 * listener. unbind clears every reference and the listener, and it may run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.school.vlog.upload;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SchoolVlogUploadActivity_ViewBinding implements Unbinder {
    private SchoolVlogUploadActivity target;

    private View view7f090a70;

    public SchoolVlogUploadActivity_ViewBinding(SchoolVlogUploadActivity target) {
        // With no source view given, lookups start from the window's decor view, so the activity's
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SchoolVlogUploadActivity_ViewBinding(final SchoolVlogUploadActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", EditText.class);
        target.videoCover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'videoCover'", ImageView.class);
        target.vlogTags = Utils.findRequiredViewAsType(source, R.id.vlog_tags, "field 'vlogTags'", TagFlowLayout.class);
        // This lookup is required, so binding fails if the layout has no video_layout view.
        view7f090a70 = Utils.findRequiredView(source, R.id.video_layout, "method 'onClick'");
        view7f090a70.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        SchoolVlogUploadActivity target = this.target;
        // A second unbind fails here because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.summary = null;
        target.videoCover = null;
        target.vlogTags = null;

        view7f090a70.setOnClickListener(null);
        view7f090a70 = null;
    }
}
