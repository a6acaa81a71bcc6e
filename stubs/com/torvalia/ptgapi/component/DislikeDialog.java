/*
 * Stand-in for the Ptg ad SDK's "not interested" dialog (ptgapi), which no registry serves: a
 * list of the ad's filter words; a tap reports the word and closes the dialog.
 */
package com.torvalia.ptgapi.component;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.torvalia.adsdk.lib.model.PtgFilterWord;

import java.util.List;

public class DislikeDialog extends Dialog {
    private OnDislikeItemClick onDislikeItemClick;

    public DislikeDialog(Context context, final List<PtgFilterWord> words) {
        super(context);
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, words));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (onDislikeItemClick != null) onDislikeItemClick.onItemClick(words.get(position));
            dismiss();
        });
        setContentView(list);
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        this.onDislikeItemClick = onDislikeItemClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(PtgFilterWord filterWord);
    }
}
