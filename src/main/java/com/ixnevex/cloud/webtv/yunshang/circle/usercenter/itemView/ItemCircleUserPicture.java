/*
 * Fills a row of the user-centre post list for a post of type 2, as one delegate of a multi-type
 * RecyclerView adapter. convert first decides whether to show a date header by comparing this
 * post's creation time with the item just before it. It then loads the cover, sets the picture
 * count and sets the text. The row layout is shared with the video delegate, so each bind sets
 * every view's visibility itself.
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
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ItemCircleUserPicture implements ItemViewDelegate<CircleHomeBean> {

    private Context context;
    /**
     * This must be the same list the adapter binds, in the same order, because convert reads
     * position-1 from it to find the row above.
     */
    private final List<CircleHomeBean> mDatalist;

    public ItemCircleUserPicture(Context context,List<CircleHomeBean> mDatalist) {
        this.context = context;
        this.mDatalist = mDatalist;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_circle_user;
    }

    @Override
    public boolean isForViewType(CircleHomeBean item, int position) {
        return item.getType() == 2;  //图文
    }

    @Override
    public void convert(ViewHolder holder, CircleHomeBean bean, int position) {
        TextView date = holder.getView(R.id.date);
        if (position!=0){
            // A row from the same day as the row above hides its date with INVISIBLE, not GONE, so
            // the row keeps its height and the text stays aligned.
            if (DateUtils.isSameDay(bean.getGmtCreate(),mDatalist.get(position-1).getGmtCreate())){
                date.setVisibility(View.INVISIBLE);
            }else {
                date.setVisibility(View.VISIBLE);
                String dateItem = DateUtils.circleUcenterTime(bean.getGmtCreate());
                SpanUtils su = new SpanUtils(context);
                if (dateItem.contains("|")){
                    // Given "a|b", the part after the bar is shown first at size 25 and the part
                    // before it follows at size 14, both bold.
                    su.append(dateItem.substring(dateItem.indexOf("|")+1)).setBold().setFontSize(25,true)
                            .append(dateItem.substring(0,dateItem.indexOf("|"))).setBold().setFontSize(14, true);
                }else {
                    su.append(dateItem).setFontSize(20,true).setBold();
                }
                date.setText(su.create());
            }
        }else {
            // The first row has nothing above it, so it always shows its date.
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



        //关联图片封面，图片数量
        ImageView cover = holder.getView(R.id.cover);
        RequestOptions options = new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default);
        Glide.with(context).load(bean.getPreview()).apply(options).into(cover);
        ImageView videoTag = holder.getView(R.id.video_tag) ;
        videoTag.setVisibility(View.GONE);
        TextView picNumTv = holder.getView(R.id.picture_num) ;
        // A null or empty picture list hides the count, while three pictures show "共3张".
        if (bean.getPicList() != null && bean.getPicList().size()>0) {
            picNumTv.setVisibility(View.VISIBLE);
            picNumTv.setText("共"+bean.getPicList().size()+"张");
        }else {
            picNumTv.setVisibility(View.INVISIBLE);
        }
        TextView content = holder.getView(R.id.content);
        content.setText(bean.getContent());

    }

}
