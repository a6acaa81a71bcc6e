/*
 * Binds and releases the four view fields of NewTeleTextCommentFragment for ButterKnife. The
 * constructor looks each view up by id under the given root and casts it, failing if a required
 * view is absent. unbind nulls the same four fields.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.newchatroom;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class NewTeleTextCommentFragment_ViewBinding implements Unbinder {
    private NewTeleTextCommentFragment target;

    public NewTeleTextCommentFragment_ViewBinding(NewTeleTextCommentFragment target, View source) {
        this.target = target;

        // Each description string is used only in the error raised when the view is missing or of
        // the wrong type.
        target.commentRefresh = Utils.findRequiredViewAsType(source, R.id.comment_refresh, "field 'commentRefresh'", SmartRefreshLayout.class);
        target.chatRoom = Utils.findRequiredViewAsType(source, R.id.chat_room, "field 'chatRoom'", RecyclerView.class);
        target.newmessage = Utils.findRequiredViewAsType(source, R.id.newmessage, "field 'newmessage'", ImageView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        NewTeleTextCommentFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commentRefresh = null;
        target.chatRoom = null;
        target.newmessage = null;
        target.layout = null;
    }
}
