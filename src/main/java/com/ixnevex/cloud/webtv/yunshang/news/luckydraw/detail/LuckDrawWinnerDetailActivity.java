/*
 * Lists LuckDrawInfoBean rows from the "list" intent extra on the shared activity_luck_draw_info
 * layout. The static show method does all of the binding, so the tickets screen reuses it with its
 * own title. show looks up the title, back button, empty text and list view by id, so it must run
 * after setContentView.
 */
package com.ixnevex.cloud.webtv.yunshang.news.luckydraw.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.LuckDrawInfoBean;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Route "luck_draw_winner" (extra "list", the winnings the phone-number query returned): one row
 * per winning invoice.
 */
public class LuckDrawWinnerDetailActivity extends BaseActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luck_draw_info);
        // The cast is unchecked; if the extra is absent the list is null, and show handles that.
        show(this, "中奖信息", (List<LuckDrawInfoBean>) getIntent().getSerializableExtra("list"));
    }

    /**
     * Fills the info list screen: title, rows of phase / invoice / amount / state, or "none".
     */
    public static void show(final BaseActivity activity, String title, List<LuckDrawInfoBean> list) {
        ((TextView) activity.findViewById(R.id.title)).setText(title);
        activity.findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // A null list becomes an empty one, so the empty text is shown and the adapter never
        // receives null.
        if (list == null) {
            list = new ArrayList<>();
        }
        TextView empty = activity.findViewById(R.id.empty_tv);
        empty.setText("暂无记录");
        // The adapter is set even when the list is empty; only the "暂无记录" text switches between
        // visible and gone.
        empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        ((ListView) activity.findViewById(R.id.listview)).setAdapter(new CommonAdapter<LuckDrawInfoBean>(activity, R.layout.item_luck_draw_info, list) {
            @Override
            protected void convert(ViewHolder holder, LuckDrawInfoBean bean, int position) {
                // A null phase or status is shown as an empty string rather than passed to
                // setText.
                holder.setText(R.id.item_phase, bean.getPhase() == null ? "" : bean.getPhase());
                // Code and number share one row, e.g. code 123 and number 456 display as "发票：123 /
                // 456".
                holder.setText(R.id.item_code, "发票：" + bean.getCode() + " / " + bean.getCodeNum());
                holder.setText(R.id.item_money, "金额：" + bean.getMoney() + "  日期：" + bean.getReceiptDate());
                holder.setText(R.id.item_status, bean.getStatus() == null ? "" : bean.getStatus());
            }
        });
    }
}
