/*
 * Bridges taps on article images to the image browser. The web page calls openImage with an image
 * source; the method finds that source in the list given to the constructor and opens the browser
 * on the whole list from that index.
 */
package com.ixnevex.cloud.webtv.yunshang.news.normal;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.MNImageBrowser;

import java.util.ArrayList;

/**
 * Added to a web view as "imagelistener": a tap on an image of the article (the page calls
 * imagelistener.openImage(src)) opens the image browser on all images of the article.
 */
public class MJavascriptInterface {

    private Activity context;
    private ArrayList<String> imageUrls;

    public MJavascriptInterface(Activity context, ArrayList<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @JavascriptInterface
    public void openImage(final String img) {
        // indexOf returns -1 for a source that is not in the list, and max clamps it to 0: a list
        // of 3 with an unknown src opens on the first image.
        final int position = Math.max(imageUrls.indexOf(img), 0);
        // Called on the web view's bridge thread; the browser is a dialog, so it opens on the UI thread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MNImageBrowser.showImageBrowser(context, null, position, imageUrls);
            }
        });
    }
}
