/*
 * Stand-in for the Ptg ad SDK (com.torvalia.adsdk.lib), which no registry serves:
 * the names of the ad networks.
 */
package com.torvalia.adsdk.lib.constants;

public final class AdProviderType {
    public static final String TT = "tt";

    private AdProviderType() {
    }
}
