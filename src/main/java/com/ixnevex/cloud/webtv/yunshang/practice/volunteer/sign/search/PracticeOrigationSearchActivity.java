/*
 * Flattens the teams of every group in the received list into allList, shows a filtered part of it
 * in mDataList, and toggles the checked flag on the team objects themselves. mDataList and allList
 * hold the same objects that sit inside orgBeanList. As a result, a check made under any filter is
 * kept when the filter changes and appears in the list that is returned.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.sign.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeSignOrgBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Team picker (route "practice_tag_search"): lists the teams of the "list" in the "bundle" extra,
 * filtered by a typed name; a tap checks or unchecks a team. 确定 returns the same list, with the
 * checked flags set, as extra "list" with RESULT_OK.
 */
public class PracticeOrigationSearchActivity extends BaseActivity {

    private EditText searchTxt;
    /**
     * Groups as received; returned on commit, carrying the flags set through the shared team
     * objects.
     */
    private List<PracticeSignOrgBean> orgBeanList;
    /**
     * Every team of every group, in received order; search filters from here, so teams that are
     * hidden keep their state.
     */
    private List<PracticeSignOrgBean.PracticeSignOrgList> allList = new ArrayList<>();
    /**
     * Rows shown now; the adapter was built on this instance, so search refills it in place.
     */
    private List<PracticeSignOrgBean.PracticeSignOrgList> mDataList = new ArrayList<>();
    private CommonAdapter<PracticeSignOrgBean.PracticeSignOrgList> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_origation_search);
        searchTxt = findViewById(R.id.search_txt);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // A missing bundle or list gives an empty picker; groups whose team list is null are
        // skipped in the loop below.
        orgBeanList = bundle == null ? null : (List<PracticeSignOrgBean>) bundle.getSerializable("list");
        if (orgBeanList == null) {
            orgBeanList = new ArrayList<>();
        }
        for (PracticeSignOrgBean bean : orgBeanList) {
            if (bean.getOrgList() != null) {
                allList.addAll(bean.getOrgList());
            }
        }
        mDataList.addAll(allList);
        RecyclerView recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new CommonAdapter<PracticeSignOrgBean.PracticeSignOrgList>(this, R.layout.item_practice_origation, mDataList) {
            @Override
            protected void convert(ViewHolder holder, PracticeSignOrgBean.PracticeSignOrgList org, int position) {
                CheckBox box = holder.getView(R.id.name);
                box.setText(org.getName());
                // The box is set from the stored flag on every bind, so a recycled row never keeps
                // the previous team's state.
                box.setChecked(org.isChecked());
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes the filtered list: if the filter shows only the 3rd and 5th
                // teams, position 1 is the 5th team.
                PracticeSignOrgBean.PracticeSignOrgList org = mDataList.get(position);
                org.setChecked(!org.isChecked());
                adapter.notifyItemChanged(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.back_btn:
                        finish();
                        break;
                    case R.id.search_btn:
                        search();
                        break;
                    case R.id.commit_btn:
                        Intent intent = new Intent();
                        // A new ArrayList is put so the extra is Serializable; the group and team
                        // objects inside it are the same ones toggled here.
                        intent.putExtra("list", (Serializable) new ArrayList<>(orgBeanList));
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                }
            }
        };
        findViewById(R.id.back_btn).setOnClickListener(click);
        findViewById(R.id.search_btn).setOnClickListener(click);
        findViewById(R.id.commit_btn).setOnClickListener(click);
    }

    private void search() {
        String word = searchTxt.getText().toString().trim();
        mDataList.clear();
        for (PracticeSignOrgBean.PracticeSignOrgList org : allList) {
            // Blank input shows every team; otherwise a case-sensitive substring match on the name
            // is used, and teams without a name appear only for blank input.
            if (TextUtils.isEmpty(word) || (org.getName() != null && org.getName().contains(word))) {
                mDataList.add(org);
            }
        }
        adapter.notifyDataSetChanged();
        hideInput();
    }
}
