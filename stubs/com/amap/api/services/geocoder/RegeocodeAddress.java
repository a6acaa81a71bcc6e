/*
 * Stand-in for the AMap (Gaode) search SDK (com.amap.api.services), which no registry serves:
 * the address found for a position.
 */
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String formatAddress;

    public RegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
