/*
 * Stand-in for the Ptg ad SDK's own-server adapter (ptgapi), which no registry serves: a network
 * with no ad to give.
 */
package com.torvalia.ptgapi.provider;

import com.torvalia.adsdk.lib.provider.NoFillProvider;

public class PtgApiProvider extends NoFillProvider {
    @Override
    public String getName() {
        return "ptgapi";
    }
}
