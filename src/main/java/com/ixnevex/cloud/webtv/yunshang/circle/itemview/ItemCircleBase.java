/*
 * Binds the parts shared by every post row layout (avatar, name, relative date, text, tags,
 * location, like and comment counts, inline replies) and hands the middle section to subclasses
 * through convertBody. Rows never change their own data. Comment taps only post bus events, and a
 * like tap only sends a request whose success is announced on the bus, so the hosting screen's
 * handler updates the bean and redraws. Liking needs a logged-in user name; otherwise the login
 * screen opens.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.itemview;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideCircleTransform;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import es.dmoral.toasty.Toasty;
import okhttp3.Call;
import okhttp3.MediaType;

/**
 * One circle post in a feed: author, text, tags, likes and the first replies. Comment and reply
 * taps post Event.CommentEvent (uPos -1 = on the post) for the hosting screen's edit bar; a like
 * is sent here and announced as Event.praiseRefreshEvent (1 = liked, 0 = unliked).
 */
abstract class ItemCircleBase implements ItemViewDelegate<CircleHomeBean> {

    protected final Activity activity;
    /**
     * When false, the comment button is hidden and reply lines are not tappable.
     */
    private final boolean isComment;

    ItemCircleBase(Activity activity, boolean isComment) {
        this.activity = activity;
        this.isComment = isComment;
    }

    /** The part between the text and the tags. */
    protected abstract void convertBody(ViewHolder holder, CircleHomeBean bean);

    @Override
    public void convert(ViewHolder holder, final CircleHomeBean bean, final int position) {
        final CircleHomeBean.User user = bean.getUser();
        ImageView head = holder.getView(R.id.head_icon);
        // A post without a user gets the placeholder avatar and an empty name, and a tap on its
        // avatar does nothing.
        Glide.with(activity).load(user == null ? null : user.getLogo()).apply(new RequestOptions()
                .placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)
                .transform(new GlideCircleTransform())).into(head);
        holder.setText(R.id.nickName, user == null ? "" : user.getNickName());
        holder.setText(R.id.date, DateUtils.mTranslateDate(bean.getGmtCreate()));
        holder.setText(R.id.content, bean.getContent());
        holder.setVisible(R.id.content, StringUtils.isNotEmpty(bean.getContent()));
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user != null) {
                    Router.build("circle_user").with("dstusername", user.getUsername()).go(activity);
                }
            }
        });
        convertBody(holder, bean);

        // Each tag becomes "#name# "; for tags a and b the trimmed text is "#a# #b#", and the view
        // is hidden when there are none.
        StringBuilder tags = new StringBuilder();
        if (bean.getTagList() != null) {
            for (CircleHomeBean.TagList tag : bean.getTagList()) {
                tags.append("#").append(tag.getName()).append("# ");
            }
        }
        holder.setText(R.id.tags, tags.toString().trim());
        holder.setVisible(R.id.tags, tags.length() > 0);
        holder.setText(R.id.location, bean.getLocation());
        holder.setVisible(R.id.location, StringUtils.isNotEmpty(bean.getLocation()));

        // Shows the stored count and state; after a like they change only when a bus handler
        // updates the bean and the row is redrawn.
        holder.setText(R.id.praise_txt, String.valueOf(bean.getLoveCount()));
        holder.setImageResource(R.id.praise_img, bean.isLove() ? R.drawable.scoop_like_on_icon : R.drawable.scoop_like_off_icon);
        holder.setOnClickListener(R.id.praise_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                love(bean);
            }
        });
        holder.setText(R.id.comment_num, String.valueOf(bean.getPostCount()));
        holder.setVisible(R.id.comment_btn, isComment);
        holder.setOnClickListener(R.id.comment_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusFactory.getBus().post(new Event.CommentEvent(bean, position, -1));
            }
        });

        LinearLayout replies = holder.getView(R.id.reply_layout);
        // Holders are reused, so old reply lines are removed first; without this, replies from
        // earlier rows would pile up.
        replies.removeAllViews();
        if (bean.getPostList() != null) {
            for (int i = 0; i < bean.getPostList().size(); i++) {
                // A final copy of the index, so each line's listener posts its own reply position.
                final int uPos = i;
                CircleHomeBean.PostList post = bean.getPostList().get(i);
                TextView line = new TextView(activity);
                line.setTextColor(activity.getResources().getColor(R.color.global_black_lv1));
                line.setPadding(0, 4, 0, 4);
                String from = post.getUser() == null ? "" : post.getUser().getNickName();
                // A type 2 entry with a target renders as "from 回复 to：text"; any other entry
                // renders as "from：text".
                if (post.getType() == 2 && post.getToUser() != null) {
                    line.setText(from + " 回复 " + post.getToUser().getNickName() + "：" + post.getContent());
                } else {
                    line.setText(from + "：" + post.getContent());
                }
                if (isComment) {
                    line.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BusFactory.getBus().post(new Event.CommentEvent(bean, position, uPos));
                        }
                    });
                }
                replies.addView(line);
            }
        }
        // The reply area is hidden when the post has no replies.
        replies.setVisibility(replies.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    private void love(final CircleHomeBean bean) {
        final String userName = (String) AppContext.getApp().getConValue("userName");
        if (StringUtils.isEmpty(userName)) {
            Toasty.normal(activity, "尚未登录或登录已失效！").show();
            RouterManager.routerLogin(activity, 0);
            return;
        }
        // The wanted state is the opposite of the current one; the bean itself is left unchanged
        // here.
        final boolean love = !bean.isLove();
        // A millisecond timestamp goes into both the key and the query string, and the same key is
        // handed to the callback to decode the reply.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String key = "Z5" + timeStamp + "I2863";
        String params = "siteId=56&method=" + (love ? "loveTopic" : "cancleLove") + "&username=" + userName + "&topicId=" + bean.getId();
        OkHttpUtils.postByte()
                .url("http://societyapi.example/api?timestamp=" + timeStamp)
                .content(DESedeUtil.encryptMode(key, params))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toasty.normal(activity, "网络异常，操作失败！").show();
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        // Only code 200 counts as success; other codes are turned into a message
                        // by LoginUtils.getCircleMessage.
                        if (response.getCode() == 200) {
                            BusFactory.getBus().post(new Event.praiseRefreshEvent(bean.getId(), love ? 1 : 0));
                        } else {
                            Toasty.normal(activity, LoginUtils.getCircleMessage(response.getCode())).show();
                        }
                    }
                });
    }
}
