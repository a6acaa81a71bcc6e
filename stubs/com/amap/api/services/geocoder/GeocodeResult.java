/*
 * Stand-in for the AMap (Gaode) search SDK (com.amap.api.services), which no registry serves:
 * the answer of an address-to-position search.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
