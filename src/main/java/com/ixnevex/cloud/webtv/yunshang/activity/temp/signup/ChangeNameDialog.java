/*
 * Shows an alert with a single text box. When the user confirms, the trimmed entry goes to the
 * listener, but only if it is non-empty. Cancel, or an empty entry, does nothing.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.signup;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * 修改视频作品名称的对话框
 */
public class ChangeNameDialog {

    public interface ChangeNameListener {
        void changeName(String name);
    }

    private final Activity mActivity;
    /**
     * Optional; if it is never set, a confirmed name is dropped.
     */
    private ChangeNameListener mListener;

    public ChangeNameDialog(Activity activity) {
        this.mActivity = activity;
    }

    public void setListener(ChangeNameListener listener) {
        this.mListener = listener;
    }

    public void show() {
        final EditText editText = new EditText(mActivity);
        editText.setHint("请输入作品名称");
        new AlertDialog.Builder(mActivity)
                .setTitle("作品名称")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    // Trimming first means a name of only spaces counts as empty and is not passed
                    // on, while "  Song  " arrives as "Song".
                    String name = editText.getText().toString().trim();
                    if (!TextUtils.isEmpty(name) && mListener != null) {
                        mListener.changeName(name);
                    }
                })
                .show();
    }
}
