/*
 * Stand-in for the AMap (Gaode) search SDK (com.amap.api.services), which no registry serves:
 * the weather search. There is no search server here: a search answers on the main looper with
 * no weather and code CODE_AMAP_CLIENT_NETWORK_EXCEPTION.
 */
package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

public class WeatherSearch {
    private OnWeatherSearchListener listener;
    private WeatherSearchQuery query;

    public WeatherSearch(Context context) throws AMapException {
        if (context == null) {
            throw new AMapException("context is null");
        }
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    public void searchWeatherAsyn() {
        final WeatherSearchQuery q = query;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null || q == null) {
                return;
            }
            if (q.getType() == WeatherSearchQuery.WEATHER_TYPE_FORECAST) {
                listener.onWeatherForecastSearched(null, AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION);
            } else {
                listener.onWeatherLiveSearched(new LocalWeatherLiveResult(q, null),
                        AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION);
            }
        });
    }

    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode);
    }
}
