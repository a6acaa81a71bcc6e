/*
 * Assigns twelve views from the fragment's root view to CityFragment's fields by id, and clears
 * them again in unbind. The fields are written directly from this class, so they cannot be private
 * in CityFragment.
 */
package com.ixnevex.cloud.webtv.yunshang.city;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.MyListView;
import com.weavey.loading.lib.LoadingLayout;

public class CityFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second call is detected.
   */
  private CityFragment target;

  /**
   * source is the fragment's inflated root view. Every lookup is required, so a missing id or a
   * view of another type throws at bind time, with the quoted field name in the message.
   */
  public CityFragment_ViewBinding(CityFragment target, View source) {
    this.target = target;

    target.currentTemperature = Utils.findRequiredViewAsType(source, R.id.current_temperature, "field 'currentTemperature'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.weatherState = Utils.findRequiredViewAsType(source, R.id.weather_state, "field 'weatherState'", TextView.class);
    target.weatherWindPower = Utils.findRequiredViewAsType(source, R.id.weather_wind_power, "field 'weatherWindPower'", TextView.class);
    target.weatherWind = Utils.findRequiredViewAsType(source, R.id.weather_wind, "field 'weatherWind'", TextView.class);
    target.weatherWaterPower = Utils.findRequiredViewAsType(source, R.id.weather_water_power, "field 'weatherWaterPower'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycle_view1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycle_view2, "field 'recyclerView2'", MyListView.class);
    target.cityRefresh = Utils.findRequiredViewAsType(source, R.id.city_refresh, "field 'cityRefresh'", SmartRefreshLayout.class);
    target.cityLoadmask = Utils.findRequiredViewAsType(source, R.id.city_loadmask, "field 'cityLoadmask'", LoadingLayout.class);
    target.columnLayout = Utils.findRequiredViewAsType(source, R.id.column_layout, "field 'columnLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CityFragment target = this.target;
    // unbind may run once per binding, and calling it again throws IllegalStateException because
    // target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the views, so any use of them after
    // unbind fails with a null pointer.
    target.currentTemperature = null;
    target.location = null;
    target.weatherState = null;
    target.weatherWindPower = null;
    target.weatherWind = null;
    target.weatherWaterPower = null;
    target.title = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.cityRefresh = null;
    target.cityLoadmask = null;
    target.columnLayout = null;
  }
}
