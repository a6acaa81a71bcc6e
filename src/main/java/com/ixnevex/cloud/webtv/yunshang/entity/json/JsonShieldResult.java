/*
 * Response wrapper whose payload is the nested ShieldResult, a serializable pair of boolean flags
 * exposed through plain getters and setters.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;

import java.io.Serializable;

/**
 * Response wrapper for checking whether the user is blocked (defriend) or muted (gag) in the
 * circle.
 */
public class JsonShieldResult extends BaseBean<JsonShieldResult.ShieldResult> {

    public static class ShieldResult implements Serializable {
        /**
         * Both flags are primitive and start as false until a setter assigns them, so they are
         * never null.
         */
        private boolean defriend;
        private boolean gag;

        public boolean isDefriend() {
            return defriend;
        }

        public void setDefriend(boolean defriend) {
            this.defriend = defriend;
        }

        public boolean isGag() {
            return gag;
        }

        public void setGag(boolean gag) {
            this.gag = gag;
        }
    }
}
