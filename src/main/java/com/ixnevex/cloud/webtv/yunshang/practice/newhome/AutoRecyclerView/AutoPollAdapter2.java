/*
 * Works like the order feed adapter but cycles over demand entries, each shown as a publisher name
 * followed by a fixed suffix. It reports Integer.MAX_VALUE rows and maps each position to an entry
 * with a modulo, so the list appears endless. Row taps go to an optional listener that receives
 * the unwrapped adapter position.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome.AutoRecyclerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeLoveListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

import java.util.List;

public class AutoPollAdapter2 extends RecyclerView.Adapter<AutoPollAdapter2.BaseViewHolder> {
    private final Context mContext;
    private final List<PracticeLoveListBean> mData;
    /**
     * Stays null until a listener is set, in which case taps are ignored.
     */
    private AutoPollAdapter2.OnItemClickListener onItemClickListener = null;

    public AutoPollAdapter2(Context context, List<PracticeLoveListBean> data) {
        mContext = context;
        mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 自定义接口，用于回调点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public AutoPollAdapter2.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_practice_love_home, parent, false);
        return new AutoPollAdapter2.BaseViewHolder(view);
    }

    /**
     * 利用 mod 取余，巧妙的达到了："虚假的"无限循环
     */
    @Override
    public void onBindViewHolder(final AutoPollAdapter2.BaseViewHolder holder, final int position) {
        // Same wrap as the order feed: with 4 entries position 10 gives index 2. An empty list
        // throws ArithmeticException here, so the list must hold at least one entry.
        PracticeLoveListBean data = mData.get(position % mData.size());
        // Shows the subjection name when it is non-empty and otherwise falls back to the entry's
        // own name.
        holder.content.setText((StringUtils.isNotEmpty(data.getSubjectionName()) ? data.getSubjectionName() : data.getName()) + "发布了志愿需求");
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener!=null) {
                    // The position given is the large adapter position; callers must take it
                    // modulo the list size to get the entry.
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    /**
     * 取最大 Integer 值(21亿+)，来达到，"虚假的"无限循环
     */
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {

        TextView content;

        BaseViewHolder(View view) {
            super(view);
            content = view.findViewById(R.id.content);
        }
    }
}
