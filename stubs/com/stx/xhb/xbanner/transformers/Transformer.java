/*
 * Stand-in for XBanner 1.x's com.stx.xhb.xbanner.transformers.Transformer (no registry serves
 * it): the page transition effects the code picks, mapped to the androidx XBanner's.
 */
package com.stx.xhb.xbanner.transformers;

public enum Transformer {
    Default(com.stx.xhb.androidx.transformers.Transformer.Default),
    Scale(com.stx.xhb.androidx.transformers.Transformer.Scale);

    public final com.stx.xhb.androidx.transformers.Transformer effect;

    Transformer(com.stx.xhb.androidx.transformers.Transformer effect) {
        this.effect = effect;
    }
}
