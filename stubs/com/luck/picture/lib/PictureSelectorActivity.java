/*
 * Stand-in for PictureSelector's gallery screen, com.luck.picture.lib.PictureSelectorActivity (no
 * registry serves it): passes the request on to the system picker and hands its picks back as the
 * library does: the LocalMedia list under PictureConfig.EXTRA_RESULT_SELECTION and the request's
 * "pos" when it carried one. A cancelled pick returns RESULT_CANCELED without data.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureConfig;

import java.util.ArrayList;

public class PictureSelectorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(getIntent()).setComponent(null), PictureConfig.CHOOSE_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            Intent back = new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION,
                    new ArrayList<>(PictureSelector.obtainMultipleResult(data)));
            if (getIntent().hasExtra("pos")) {
                back.putExtra("pos", getIntent().getIntExtra("pos", 0));
            }
            setResult(RESULT_OK, back);
        }
        finish();
    }
}
