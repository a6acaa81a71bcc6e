/*
 * Binds one cover image per SchoolVlogBean in a RecyclerView and turns a tap on an item into a
 * clickItem call carrying its adapter position; the list and the listener are both supplied from
 * outside after construction.
 */
package com.ixnevex.cloud.webtv.yunshang.school.home.newhome;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolVlogBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The vlog covers of the school home's cover flow; a tap reports the vlog's position.
 */
public class CoverFlowAdapter extends RecyclerView.Adapter<CoverFlowAdapter.CoverHolder> {

    /**
     * Callback for a tapped cover; position is the adapter index the holder had when it was bound.
     */
    public interface onItemClick {
        void clickItem(int position);
    }

    private Activity mActivity;
    /**
     * Starts empty so the adapter reports zero items before setListBean is called.
     */
    private List<SchoolVlogBean> mList = new ArrayList<>();
    private onItemClick mClick;

    public CoverFlowAdapter(Activity activity) {
        mActivity = activity;
    }

    /**
     * Replaces the list reference without notifying, so the caller must refresh the adapter
     * afterwards; a null list is tolerated by getItemCount.
     */
    public void setListBean(List<SchoolVlogBean> list) {
        mList = list;
    }

    public void setOnClickListener(onItemClick click) {
        mClick = click;
    }

    @NonNull
    @Override
    public CoverHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CoverHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_school_cover_flow, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CoverHolder holder, int position) {
        Glide.with(mActivity).load(mList.get(position).getLogo())
                .apply(new RequestOptions().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default))
                .into(holder.cover);
        // The position is fixed when the holder is bound, but the listener is looked up at tap
        // time, so one set after binding still receives clicks.
        final int pos = position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClick != null) {
                    mClick.clickItem(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class CoverHolder extends RecyclerView.ViewHolder {
        ImageView cover;

        CoverHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
        }
    }
}
