/*
 * Renders type "15" items with news style 2 as a circle post: title, topic tag, author nickname,
 * read count and a row of up to three pictures. The comment count field is read as the picture
 * count and decides how many image slots show, and whether a total-count tag appears. The read
 * count follows the same "minPlay" config threshold as the other news delegates. The adapter picks
 * this delegate through isForViewType and binds recycled holders in convert.
 */
package com.ixnevex.cloud.webtv.yunshang.base.itemview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ItemCirclePicture implements ItemViewDelegate<GlobalNewsBean> {

    private Context context;

    public ItemCirclePicture(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_newslist_circle_pic;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        // Other type "15" styles do not match this delegate.
        return "15".equals(item.getType()) && item.getNewsStyle() == 2;
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        TextView title = holder.getView(R.id.title);
        title.setText(bean.getTitle());

        TextView topicName = holder.getView(R.id.topic_name);

        // The origin is shown as a topic wrapped in '#' on both sides, for example "#news#"; an
        // empty origin removes the label.
        if (StringUtils.isNotEmpty(bean.getOrigin())) {
            topicName.setVisibility(View.VISIBLE);
            topicName.setText("#" + bean.getOrigin() + "#");
        } else {
            topicName.setVisibility(View.GONE);
        }

        TextView nick = holder.getView(R.id.nickName);
        // The catalog id is used as the nickname, with a fixed anonymous label when it is empty.
        if (StringUtils.isNotEmpty(bean.getCatalogId())) {
            nick.setText(bean.getCatalogId());
        } else {
            nick.setText("匿名");
        }

        TextView scan = holder.getView(R.id.scan);

        try {
            // A missing or non-integer config value throws on the cast, and the catch hides the
            // read count; a value of 0 always hides it.
            int minPlay = (Integer) AppContext.getApp().getConValue("minPlay");
            if (minPlay == 0) {
                scan.setVisibility(View.GONE);
            } else {
                if (StringUtils.isEmpty("" + bean.getScanNum())) {
                    scan.setVisibility(View.GONE);
                } else {
                    // The check is inclusive: with minPlay 20, a read count of 20 shows and 19
                    // hides.
                    if (bean.getScanNum() >= minPlay) {
                        scan.setText(StringUtils.transformNum("" + bean.getScanNum()) + "阅");
                        scan.setVisibility(View.VISIBLE);
                    } else {
                        scan.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            scan.setVisibility(View.GONE);
        }

        // Each case below sets every slot's visibility, because recycled holders may still show
        // values left over from an earlier item.
        LinearLayout imageLayout = holder.getView(R.id.image_layout);
        RoundedImageView imageOne = holder.getView(R.id.image_one);
        CardView oneLayout = holder.getView(R.id.image_one_layout);

        RoundedImageView imageTwo = holder.getView(R.id.image_two);
        CardView TwoLayout = holder.getView(R.id.image_two_layout);

        RoundedImageView imageThree = holder.getView(R.id.image_three);
        CardView threeLayout = holder.getView(R.id.image_three_layout);

        TextView photoTag = holder.getView(R.id.photo_tag);

        // the comment count field carries the number of pictures for this item type
        switch (bean.getCommentNum()) {
            // With no pictures the whole image row is removed.
            case 0:
                imageLayout.setVisibility(View.GONE);
                break;
            // Unused slots are INVISIBLE, not GONE, so they keep their space and a single picture
            // stays at slot width instead of stretching.
            case 1:
                imageLayout.setVisibility(View.VISIBLE);
                oneLayout.setVisibility(View.VISIBLE);
                TwoLayout.setVisibility(View.INVISIBLE);
                threeLayout.setVisibility(View.INVISIBLE);
                photoTag.setVisibility(View.GONE);
                Glide.with(context).load(bean.getPictureOne()).apply(new RequestOptions()
                        .placeholder(R.drawable.cover_normal_default)
                        .error(R.drawable.cover_normal_default)
                ).into(imageOne);
                break;
            // With two pictures, only the third slot keeps its space empty.
            case 2:
                imageLayout.setVisibility(View.VISIBLE);
                oneLayout.setVisibility(View.VISIBLE);
                TwoLayout.setVisibility(View.VISIBLE);
                threeLayout.setVisibility(View.INVISIBLE);
                photoTag.setVisibility(View.GONE);
                Glide.with(context).load(bean.getPictureOne()).apply(new RequestOptions()
                        .placeholder(R.drawable.cover_normal_default)
                        .error(R.drawable.cover_normal_default)
                ).into(imageOne);
                Glide.with(context).load(bean.getPictureTwo()).apply(new RequestOptions()
                        .placeholder(R.drawable.cover_normal_default)
                        .error(R.drawable.cover_normal_default)
                ).into(imageTwo);
                break;
            // With exactly three, all slots show and the count tag stays hidden.
            case 3:
                imageLayout.setVisibility(View.VISIBLE);
                oneLayout.setVisibility(View.VISIBLE);
                TwoLayout.setVisibility(View.VISIBLE);
                threeLayout.setVisibility(View.VISIBLE);
                photoTag.setVisibility(View.GONE);
                Glide.with(context).load(bean.getPictureOne()).apply(new RequestOptions()
                        .placeholder(R.drawable.cover_normal_default)
                        .error(R.drawable.cover_normal_default)
                ).into(imageOne);
                Glide.with(context).load(bean.getPictureTwo()).apply(new RequestOptions()
                        .placeholder(R.drawable.cover_normal_default)
                        .error(R.drawable.cover_normal_default)
                ).into(imageTwo);
                Glide.with(context).load(bean.getPictureThree()).apply(new RequestOptions()
                        .placeholder(R.drawable.cover_normal_default)
                        .error(R.drawable.cover_normal_default)
                ).into(imageThree);
                break;
            // Counts above three show the first three pictures plus the total tag. Negative counts
            // also land here.
            default:
                imageLayout.setVisibility(View.VISIBLE);
                oneLayout.setVisibility(View.VISIBLE);
                TwoLayout.setVisibility(View.VISIBLE);
                threeLayout.setVisibility(View.VISIBLE);
                photoTag.setVisibility(View.VISIBLE);
                Glide.with(context).load(bean.getPictureOne()).apply(new RequestOptions()
                        .placeholder(R.drawable.cover_normal_default)
                        .error(R.drawable.cover_normal_default)
                ).into(imageOne);
                Glide.with(context).load(bean.getPictureTwo()).apply(new RequestOptions()
                        .placeholder(R.drawable.cover_normal_default)
                        .error(R.drawable.cover_normal_default)
                ).into(imageTwo);
                Glide.with(context).load(bean.getPictureThree()).apply(new RequestOptions()
                        .placeholder(R.drawable.cover_normal_default)
                        .error(R.drawable.cover_normal_default)
                ).into(imageThree);
                // For example, a count of 5 sets the tag to "共5张", marking the total beyond the
                // three shown.
                holder.setText(R.id.photo_tag, "共" + bean.getCommentNum() + "张");
                break;
        }
    }
}
