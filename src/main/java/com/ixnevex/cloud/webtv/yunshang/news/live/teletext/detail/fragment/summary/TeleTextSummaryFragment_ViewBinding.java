/*
 * Connects TeleTextSummaryFragment's summaryText field to the R.id.summary view found under the
 * given root view, and clears the field again on unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.summary;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class TeleTextSummaryFragment_ViewBinding implements Unbinder {
    private TeleTextSummaryFragment target;

    public TeleTextSummaryFragment_ViewBinding(TeleTextSummaryFragment target, View source) {
        this.target = target;

        target.summaryText = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summaryText'", TextView.class);
    }

    @Override
    public void unbind() {
        TeleTextSummaryFragment target = this.target;
        // unbind works only once: it nulls the target, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.summaryText = null;
    }
}
