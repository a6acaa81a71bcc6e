/*
 * Stand-in for the Ptg ad SDK (com.torvalia.adsdk.lib), which no registry serves:
 * one "not interested" reason of an ad.
 */
package com.torvalia.adsdk.lib.model;

public class PtgFilterWord {
}
