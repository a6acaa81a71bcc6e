/*
 * Types the BaseBean payload as a LuckDrawUrl, two mutable strings for the page address and its
 * title.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;

import java.io.Serializable;

/**
 * Response wrapper whose payload is the page of a lucky draw: its address and title.
 */
public class JsonLuckDrawUrl extends BaseBean<JsonLuckDrawUrl.LuckDrawUrl> {

    public static class LuckDrawUrl implements Serializable {
        /**
         * Kept as given, with no url parsing or check, and null until set.
         */
        private String url;
        private String title;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
