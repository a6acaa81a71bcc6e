/*
 * Hosts one fragment under a title bar. The title text comes from the launching intent's "title"
 * extra, the back button finishes the activity, and a TestFragment is placed in the fragment
 * container.
 */
package com.ixnevex.cloud.webtv.yunshang.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;

public class DefaultActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView mTitle;

    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default);
        // Binding must follow setContentView, because the bound views are looked up in the layout
        // it inflates.
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        initView();
    }

    private void initView() {

        mTitle.setText(title);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // After a recreation such as a rotation, the fragment manager restores the earlier
        // fragment itself. Adding one unconditionally would stack a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // A new fragment is added only when the container has none yet.
            ft.add(R.id.fragment_container, new TestFragment());
            ft.commit();
        }
    }


}
