/*
 * Reuses the normal article screen, changing only where the article id comes from and which share
 * type code it reports.
 */
package com.ixnevex.cloud.webtv.yunshang.news.goodlife.detail;

import com.ixnevex.cloud.webtv.yunshang.news.normal.NormalNewsActivity;

/**
 * 美好生活详情: a good-life article by its "newsId" extra, shown and driven like a normal article.
 */
public class GoodLifeDetailActivity extends NormalNewsActivity {

    @Override
    protected String getNewsId() {
        return getIntent().getStringExtra("newsId");
    }

    @Override
    protected int shareType() {
        return 5;
    }
}
