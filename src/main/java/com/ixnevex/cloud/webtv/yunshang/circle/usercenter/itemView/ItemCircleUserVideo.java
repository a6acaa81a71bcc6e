/*
 * Fills a user-centre list row for a post of type 3 with the same date-header logic as the picture
 * delegate. It differs by showing the video thumbnail with rounded corners, showing the video tag
 * and hiding the picture count. Both delegates inflate the same layout, and a recycled row may
 * have held a picture post, so each view's visibility is set on every bind.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.usercenter.itemView;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.SpanUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideRoundTransform;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ItemCircleUserVideo implements ItemViewDelegate<CircleHomeBean> {

    private Context context;
    /**
     * convert reads position-1 from this list to compare dates with the row above, so it must be
     * the list the adapter binds, in the same order.
     */
    private final List<CircleHomeBean> mDataList;

    public ItemCircleUserVideo(Context context , List<CircleHomeBean> mDataList) {
        this.context = context;
        this.mDataList = mDataList;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_circle_user;
    }

    @Override
    public boolean isForViewType(CircleHomeBean item, int position) {
        return item.getType() == 3;  //视频
    }

    @Override
    public void convert(ViewHolder holder, CircleHomeBean bean, int position) {

        TextView date = holder.getView(R.id.date);
        // Row 0 skips the comparison and always shows its date, while later rows hide it when
        // isSameDay matches the previous post.
        if (position!=0){
            if (DateUtils.isSameDay(bean.getGmtCreate(),mDataList.get(position-1).getGmtCreate())){
                date.setVisibility(View.INVISIBLE);
            }else {
                date.setVisibility(View.VISIBLE);
                String dateItem = DateUtils.circleUcenterTime(bean.getGmtCreate());
                SpanUtils su = new SpanUtils(context);
                // When the formatted time contains a bar, the text after the bar is drawn first at
                // size 25 and the text before it follows at size 14. Without a bar, the whole
                // string is drawn at size 20.
                if (dateItem.contains("|")){
                    su.append(dateItem.substring(dateItem.indexOf("|")+1)).setBold().setFontSize(25,true)
                            .append(dateItem.substring(0,dateItem.indexOf("|"))).setBold().setFontSize(14, true);
                }else {
                    su.append(dateItem).setFontSize(20,true).setBold();
                }
                date.setText(su.create());
            }
        }else {
            date.setVisibility(View.VISIBLE);
            String dateItem = DateUtils.circleUcenterTime(bean.getGmtCreate());
            SpanUtils su = new SpanUtils(context);
            if (dateItem.contains("|")){
                su.append(dateItem.substring(dateItem.indexOf("|")+1)).setBold().setFontSize(25,true)
                        .append(dateItem.substring(0,dateItem.indexOf("|"))).setBold().setFontSize(14, true);
            }else {
                su.append(dateItem).setFontSize(20,true).setBold();;
            }
            date.setText(su.create());
        }

        //关联视频封面，隐藏图片数量
        ImageView cover = holder.getView(R.id.cover);
        // A failed load falls back to the default cover, and GlideRoundTransform(4) is applied
        // here only, not in the picture row.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default).transform(new GlideRoundTransform(4));
        Glide.with(context).load(bean.getVideoThumb()).apply(options).into(cover);
        ImageView videoTag = holder.getView(R.id.video_tag) ;
        videoTag.setVisibility(View.VISIBLE);
        TextView picNum = holder.getView(R.id.picture_num) ;
        picNum.setVisibility(View.INVISIBLE);

        TextView content = holder.getView(R.id.content);
        content.setText(bean.getContent());

    }
}
