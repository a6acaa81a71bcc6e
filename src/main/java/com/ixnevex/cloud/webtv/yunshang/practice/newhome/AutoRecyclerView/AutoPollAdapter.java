/*
 * Shows a list of order entries as an endlessly repeating feed: it reports a huge item count and
 * maps each adapter position back onto the real list with a modulo, so scrolling never reaches an
 * end. Each row inflates the shared home item layout and shows a volunteer name followed by the
 * activity title. Clicks go to an optional listener that receives the adapter position, not the
 * list index.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome.AutoRecyclerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeLoveHomeBean;

import java.util.List;

public class AutoPollAdapter extends RecyclerView.Adapter<AutoPollAdapter.BaseViewHolder> {
    private final Context mContext;
    private final List<PracticeLoveHomeBean.OrderSimple> mData;
    /**
     * Null until setOnItemClickListener is called; until then a tap on a row does nothing.
     */
    private OnItemClickListener onItemClickListener = null;

    public AutoPollAdapter(Context context, List<PracticeLoveHomeBean.OrderSimple> data) {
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
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_practice_love_home, parent, false);
        return new BaseViewHolder(view);
    }

    /**
     * 利用 mod 取余，巧妙的达到了："虚假的"无限循环
     */
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // Wraps the position onto the list, e.g. with 3 entries position 7 maps to index 1. An
        // empty list makes the modulo throw ArithmeticException, so at least one entry must exist
        // before any row is bound.
        PracticeLoveHomeBean.OrderSimple data = mData.get(position % mData.size());
        holder.content.setText(data.getVolName() + "接了\"" + data.getOrTile() + "\"活动");
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener!=null) {
                    // Passes the raw adapter position; a listener must apply the same modulo
                    // against the list size to find the tapped entry.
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
