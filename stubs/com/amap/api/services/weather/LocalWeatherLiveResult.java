/*
 * Stand-in for the AMap (Gaode) search SDK (com.amap.api.services), which no registry serves:
 * the answer of a current-weather search.
 */
package com.amap.api.services.weather;

public class LocalWeatherLiveResult {
    private final WeatherSearchQuery query;
    private final LocalWeatherLive live;

    public LocalWeatherLiveResult(WeatherSearchQuery query, LocalWeatherLive live) {
        this.query = query;
        this.live = live;
    }

    public LocalWeatherLive getLiveResult() {
        return live;
    }
}
