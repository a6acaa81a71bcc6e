/*
 * Stand-in for the Ptg ad SDK's GDT (Tencent ads) adapter, which no registry serves: a network
 * with no ad to give.
 */
package com.torvalia.gdt.provider;

import com.torvalia.adsdk.lib.provider.NoFillProvider;

public class GdtProvider extends NoFillProvider {
    @Override
    public String getName() {
        return "gdt";
    }
}
