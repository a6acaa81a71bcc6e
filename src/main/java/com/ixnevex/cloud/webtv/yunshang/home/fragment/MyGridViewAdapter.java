/*
 * Turns a list of SecMenus entries into grid cells. It inflates item_home_navigation only when no
 * cell can be recycled, and on every call it fills that cell's title and icon for the current
 * position.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.HomeBean;

import java.util.List;

/**
 * One page of the home navigation grid: an icon and the menu name per cell.
 */
public class MyGridViewAdapter extends BaseAdapter {

    private Context context;
    /**
     * A null list gives an empty grid through getCount.
     */
    private List<HomeBean.SecMenus> list;

    public MyGridViewAdapter(Context context, List<HomeBean.SecMenus> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated only when none is offered for reuse. Its views are looked up once
        // and kept in the tag, so reused cells skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_navigation, parent, false);
            holder = new ViewHolder();
            holder.icon = convertView.findViewById(R.id.icon);
            holder.title = convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeBean.SecMenus bean = list.get(position);
        holder.title.setText(bean.getMenuName());
        // Glide replaces any pending load on the reused ImageView. The same default cover shows
        // while loading and when the image fails.
        Glide.with(context)
                .load(bean.getMenuImg())
                .apply(new RequestOptions().placeholder(R.drawable.cover_square_default).error(R.drawable.cover_square_default))
                .into(holder.icon);
        return convertView;
    }

    static class ViewHolder {
        ImageView icon;
        TextView title;
    }
}
