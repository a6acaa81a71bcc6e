/*
 * Binds the fragment's view fields and share-button click to the inflated layout, and clears them
 * again on unbind. The constructor fills the fields, and unbind nulls them and detaches the
 * listener.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.introduction;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.MyWebView;
import com.ixnevex.cloud.webtv.yunshang.view.ResizableImageView;
import com.ixnevex.cloud.webtv.yunshang.view.scrollview.MyScrollView;
import com.weavey.loading.lib.LoadingLayout;

public class ShortVideoIntroductionFragment_ViewBinding implements Unbinder {
    private ShortVideoIntroductionFragment target;

    private View shareBtn;

    /**
     * Each lookup fails with an exception naming the field if the view is missing or of the wrong
     * type, so layout and fields must stay in step.
     */
    public ShortVideoIntroductionFragment_ViewBinding(final ShortVideoIntroductionFragment target,View source) {
        this.target = target;
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ResizableImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.personNum = Utils.findRequiredViewAsType(source, R.id.person_num, "field 'personNum'", TextView.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", MyWebView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MyScrollView.class);
        shareBtn = Utils.findRequiredView(source,R.id.share_btn,"method 'onViewClicked'");
        // The debouncing listener drops a click that arrives right after another, so rapid taps do
        // not open the permission flow twice.
        shareBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ShortVideoIntroductionFragment target = this.target;
        // The target is cleared first, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cover = null;
        target.title = null;
        target.personNum = null;
        target.loadMask = null;
        target.webview = null;
        target.scrollView = null;

        // The listener is detached so the button no longer holds a reference back to the fragment.
        shareBtn.setOnClickListener(null);
        shareBtn = null;
    }
}
