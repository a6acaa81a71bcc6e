/*
 * Stand-in for PictureSelector's gallery screen, com.luck.picture.lib.PictureSelectorActivity (no
 * registry serves it): passes the request on to the system picker and hands its picks back as the
 * library does: the LocalMedia list under PictureConfig.EXTRA_RESULT_SELECTION and the request's
 * "pos" when it carried one. The list is the selection the request carried
 * (PictureConfig.EXTRA_SELECT_LIST) followed by the new picks, a file already in it not added
 * again; past the request's "maxSelectNum" the oldest entries give way, so with one allowed a new
 * pick replaces the old. A cancelled pick returns RESULT_CANCELED without data.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(getIntent()).setComponent(null);
            // the system picker runs in another process, which cannot read LocalMedia
            pick.removeExtra(PictureConfig.EXTRA_SELECT_LIST);
            startActivityForResult(pick, PictureConfig.CHOOSE_REQUEST);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            List<LocalMedia> selection = new ArrayList<>();
            Object given = getIntent().getSerializableExtra(PictureConfig.EXTRA_SELECT_LIST);
            if (given instanceof List) {
                selection.addAll((List<LocalMedia>) given);
            }
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                if (!contains(selection, media.getPath())) {
                    selection.add(media);
                }
            }
            // The library refuses picks past the maximum; here the oldest entries are dropped
            // instead. Example: max 3, given [a, b], new picks [c, d] gives [b, c, d].
            int max = getIntent().getIntExtra("maxSelectNum", Integer.MAX_VALUE);
            Intent back = new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION,
                    new ArrayList<>(selection.subList(Math.max(0, selection.size() - max), selection.size())));
            if (getIntent().hasExtra("pos")) {
                back.putExtra("pos", getIntent().getIntExtra("pos", 0));
            }
            setResult(RESULT_OK, back);
        }
        finish();
    }

    private static boolean contains(List<LocalMedia> selection, String path) {
        for (LocalMedia media : selection) {
            if (media.getPath() != null && media.getPath().equals(path)) {
                return true;
            }
        }
        return false;
    }
}
