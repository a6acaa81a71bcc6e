/*
 * Wires a PracticeAddressMapActivity to its layout. The constructor finds the map view, address
 * list and search box by id and stores them in the activity's fields, then gives the back button a
 * debounced click listener that calls onViewClicked; unbind undoes all of this, once.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.sign.team;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ixnevex.cloud.webtv.yunshang.R;

public class PracticeAddressMapActivity_ViewBinding implements Unbinder {
    private PracticeAddressMapActivity target;

    /**
     * Kept so unbind can detach the back button's click listener after the activity fields are
     * cleared.
     */
    private View view7f09011e;

    /**
     * Uses the window's decor view as the root, so every id is looked up across the activity's
     * whole view tree.
     */
    public PracticeAddressMapActivity_ViewBinding(PracticeAddressMapActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PracticeAddressMapActivity_ViewBinding(final PracticeAddressMapActivity target, View source) {
        this.target = target;

        View view;
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
        target.addressRecycler = Utils.findRequiredViewAsType(source, R.id.address_recycler, "field 'addressRecycler'", RecyclerView.class);
        target.searchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'searchTxt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        view7f09011e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PracticeAddressMapActivity target = this.target;
        // target doubles as a bound flag: null means unbind already ran, so a second call fails
        // loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;
        target.addressRecycler = null;
        target.searchTxt = null;

        view7f09011e.setOnClickListener(null);
        view7f09011e = null;
    }
}
