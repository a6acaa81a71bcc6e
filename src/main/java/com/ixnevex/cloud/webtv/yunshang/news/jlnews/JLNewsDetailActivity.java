package com.ixnevex.cloud.webtv.yunshang.news.jlnews;

import com.ixnevex.cloud.webtv.yunshang.news.normal.NormalNewsActivity;

/**
 * New-style news detail by its "id" extra, shown and driven like a normal article.
 */
public class JLNewsDetailActivity extends NormalNewsActivity {

}
