/*
 * Wraps a caller-supplied layout in a themed dialog and wires its views by id: click handlers,
 * texts, radio groups, an input with a send button, a vertical list and a search bar.
 * setContentView must come first, because every wiring method looks its view up in the inflated
 * root and would fail on a null root. Handlers set by setOnClickListener and bundleInputListener
 * run the caller's code and then close the dialog, while the search bar keeps it open. The width,
 * gravity and cancel setters act on the Dialog and its window and can be called in any order.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTeamBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Dialog around a caller's layout: the builder wires listeners, texts, radio groups, an input
 * with its button, lists and a search bar by view id.
 */
public class OtherDialog {

    public interface CheckedChangeListener {
        /**
         * Index of the checked button in its group.
         */
        void checkedChange(int index);
    }

    public interface InputListener {
        void onClick(View view, String input);
    }

    public interface SearchListener {
        void doSearch(String word, RecyclerView recyclerView);
    }

    public static class Builder {
        private final Context mContext;
        private final Dialog mDialog;
        /**
         * Root of the inflated layout; null until setContentView runs.
         */
        private View mView;

        public Builder(Context context) {
            this.mContext = context;
            mDialog = new Dialog(context, DialogUtils.getStyle());
        }

        public Builder setContentView(int layoutId) {
            mView = LayoutInflater.from(mContext).inflate(layoutId, null);
            mDialog.setContentView(mView);
            return this;
        }

        public Builder setOnClickListener(int viewId, final View.OnClickListener listener) {
            mView.findViewById(viewId).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before the dismiss, the reverse of CommonDialog's buttons,
                    // and it must not be null.
                    listener.onClick(v);
                    mDialog.dismiss();
                }
            });
            return this;
        }

        public Builder setText(int viewId, String text) {
            ((TextView) mView.findViewById(viewId)).setText(text);
            return this;
        }

        public Builder setDismissButton(int viewId) {
            mView.findViewById(viewId).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            return this;
        }

        /**
         * Width as a fraction of the screen width.
         */
        public Builder setWidth(float fraction) {
            Window window = mDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // fraction scales the screen width in pixels, truncated; 0.9 on a 1080-pixel screen
            // gives 972.
            lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * fraction);
            window.setAttributes(lp);
            return this;
        }

        public Builder setGravity(int gravity) {
            mDialog.getWindow().setGravity(gravity);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mDialog.setCancelable(cancelable);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            mDialog.setCanceledOnTouchOutside(cancel);
            return this;
        }

        public Builder setOnCheckedChangeListener(int groupId, final CheckedChangeListener listener) {
            final RadioGroup group = mView.findViewById(groupId);
            group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    // Turns the checked id into the button's position among all of the group's
                    // children, so children that are not buttons also count. When the check is
                    // cleared the id is -1, findViewById returns null and the reported index is
                    // -1.
                    listener.checkedChange(radioGroup.indexOfChild(radioGroup.findViewById(checkedId)));
                }
            });
            return this;
        }

        public Builder setOnCheckedChangeListener(int groupId, RadioGroup.OnCheckedChangeListener listener) {
            ((RadioGroup) mView.findViewById(groupId)).setOnCheckedChangeListener(listener);
            return this;
        }

        /**
         * Checks checkedId first (without telling the listener), then listens.
         */
        public Builder setOnCheckedChangeListener(int groupId, int checkedId, CheckedChangeListener listener) {
            ((RadioGroup) mView.findViewById(groupId)).check(checkedId);
            return setOnCheckedChangeListener(groupId, listener);
        }

        public Builder bundleInputListener(int editId, int buttonId, final InputListener listener) {
            final EditText editText = mView.findViewById(editId);
            mView.findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the raw text, not trimmed, unlike the search bar; the dialog closes
                    // after the listener returns.
                    listener.onClick(v, editText.getText().toString());
                    mDialog.dismiss();
                }
            });
            return this;
        }

        /**
         * Lists the organisations by name in the recycler view.
         */
        public Builder bundleRecyclerListener(Context context, int recyclerId, List<PracticeTeamBean> list, MultiItemTypeAdapter.OnItemClickListener listener) {
            CommonAdapter<PracticeTeamBean> adapter = new CommonAdapter<PracticeTeamBean>(context, R.layout.item_dialog_org, list) {
                @Override
                protected void convert(ViewHolder holder, PracticeTeamBean bean, int position) {
                    // Each row shows only the bean's name; a click reaches listener with the row's
                    // position.
                    holder.setText(R.id.org_name, bean.getName());
                }
            };
            adapter.setOnItemClickListener(listener);
            return setRecyclerViewItemListener(recyclerId, adapter);
        }

        public Builder setRecyclerViewItemListener(int recyclerId, RecyclerView.Adapter adapter) {
            RecyclerView recyclerView = mView.findViewById(recyclerId);
            // Always a vertical LinearLayoutManager; any layout manager already on the view is
            // replaced.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            return this;
        }

        /**
         * The button searches with the typed word; the delete view clears it.
         */
        public Builder setSearchBar(int editId, int searchId, int deleteId, int recyclerId, final SearchListener listener) {
            final EditText editText = mView.findViewById(editId);
            final RecyclerView recyclerView = mView.findViewById(recyclerId);
            mView.findViewById(searchId).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the trimmed word and the list, so the listener can refill the list in
                    // place; the dialog stays open.
                    listener.doSearch(editText.getText().toString().trim(), recyclerView);
                }
            });
            mView.findViewById(deleteId).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only clears the field; no search is run and the list keeps its contents.
                    editText.setText("");
                }
            });
            return this;
        }

        /**
         * Returns the builder so that dismiss() can be called on it later.
         */
        public Builder show() {
            mDialog.show();
            return this;
        }

        public void dismiss() {
            mDialog.dismiss();
        }
    }
}
