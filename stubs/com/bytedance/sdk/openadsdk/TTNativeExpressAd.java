/*
 * Stand-in for the Pangle (TT) ad SDK type com.bytedance.sdk.openadsdk.TTNativeExpressAd, which no registry
 * serves: a loaded TT ad. The adapter only reads its fields by reflection; none is ever loaded here.
 */
package com.bytedance.sdk.openadsdk;

/**
 * No methods here; the SDK interface declares render() and more.
 */
public interface TTNativeExpressAd {
}
