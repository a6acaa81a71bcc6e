/*
 * Reuses the whole article screen unchanged, except that every share is sent with type 2 instead
 * of 1.
 */
package com.ixnevex.cloud.webtv.yunshang.news.picturenews;

import com.ixnevex.cloud.webtv.yunshang.news.normal.NormalNewsActivity;

/**
 * 图片新闻: a picture article by its "id" extra ("section" is its catalog); shown like a normal article, a tap on a picture opens the image browser on all its pictures.
 */
public class PictureNewsActivity extends NormalNewsActivity {

    @Override
    protected int shareType() {
        return 2;
    }
}
