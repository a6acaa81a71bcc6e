/*
 * Stand-in for the AMap (Gaode) search SDK (com.amap.api.services), which no registry serves:
 * the answer of a forecast search.
 */
package com.amap.api.services.weather;

public class LocalWeatherForecastResult {
}
