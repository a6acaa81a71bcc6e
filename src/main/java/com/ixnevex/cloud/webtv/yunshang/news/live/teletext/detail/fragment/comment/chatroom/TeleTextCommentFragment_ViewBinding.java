/*
 * Binds the fragment's three view fields to views found by id in the given root, and sets them
 * back to null on unbind. The constructor runs when ButterKnife.bind is called in onCreateView,
 * and findRequiredViewAsType fails if an id is missing or has a different view type.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.chatroom;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class TeleTextCommentFragment_ViewBinding implements Unbinder {
  private TeleTextCommentFragment target;

  public TeleTextCommentFragment_ViewBinding(TeleTextCommentFragment target, View source) {
    this.target = target;

    target.commentRefresh = Utils.findRequiredViewAsType(source, R.id.comment_refresh, "field 'commentRefresh'", SmartRefreshLayout.class);
    target.chatRoom = Utils.findRequiredViewAsType(source, R.id.chat_room, "field 'chatRoom'", RecyclerView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    TeleTextCommentFragment target = this.target;
    // unbind may succeed only once: it clears target, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentRefresh = null;
    target.chatRoom = null;
    target.layout = null;
  }
}
