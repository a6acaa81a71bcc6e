package com.ixnevex.cloud.webtv.yunshang.news.politician.detail;

import com.ixnevex.cloud.webtv.yunshang.news.normal.NormalNewsActivity;

/**
 * Politician article by its "id" extra, shown and driven like a normal article.
 */
public class PoliticianDetailActivity extends NormalNewsActivity {

}
