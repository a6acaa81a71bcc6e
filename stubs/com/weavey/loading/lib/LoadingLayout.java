/*
 * Stand-in for the LoadingLayout library's com.weavey.loading.lib.LoadingLayout (no registry
 * serves it): a FrameLayout around one content child that shows either the content or a state
 * page (loading, empty, error, no network). The state pages are built in code: an ImageView, a
 * TextView with the state's text and, on the error and no-network pages, a reload Button that
 * calls the OnReloadListener. Defaults come from the global getConfig().
 */
package com.weavey.loading.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {
    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int No_Network = 3;
    public static final int Loading = 4;

    public interface OnReloadListener {
        void onReload(View v);
    }

    private static final Config CONFIG = new Config();

    public static Config getConfig() {
        return CONFIG;
    }

    private View contentView;
    private final Page emptyPage;
    private final Page errorPage;
    private final Page networkPage;
    private final View loadingPage;
    private int state = Loading;
    private OnReloadListener listener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        emptyPage = new Page(CONFIG.emptyText, CONFIG.emptyImage, false);
        errorPage = new Page(CONFIG.errorText, CONFIG.errorImage, true);
        networkPage = new Page(CONFIG.noNetworkText, CONFIG.noNetworkImage, true);
        LinearLayout loading = column();
        loading.addView(new ProgressBar(context));
        loadingPage = loading;
        addView(emptyPage.root);
        addView(errorPage.root);
        addView(networkPage.root);
        addView(loadingPage);
        show();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != emptyPage.root && child != errorPage.root && child != networkPage.root
                    && child != loadingPage) {
                if (contentView != null) {
                    throw new IllegalStateException("LoadingLayout can host only one direct child");
                }
                contentView = child;
            }
        }
        show();
    }

    public void setStatus(int status) {
        state = status;
        show();
    }

    public int getStatus() {
        return state;
    }

    private void show() {
        if (contentView != null) {
            contentView.setVisibility(state == Success ? VISIBLE : GONE);
        }
        emptyPage.root.setVisibility(state == Empty ? VISIBLE : GONE);
        errorPage.root.setVisibility(state == Error ? VISIBLE : GONE);
        networkPage.root.setVisibility(state == No_Network ? VISIBLE : GONE);
        loadingPage.setVisibility(state == Loading ? VISIBLE : GONE);
    }

    public LoadingLayout setEmptyText(String text) {
        emptyPage.text.setText(text);
        return this;
    }

    public LoadingLayout setErrorText(String text) {
        errorPage.text.setText(text);
        return this;
    }

    public LoadingLayout setNoNetworkText(String text) {
        networkPage.text.setText(text);
        return this;
    }

    public LoadingLayout setEmptyImage(int resId) {
        emptyPage.image.setImageResource(resId);
        return this;
    }

    public LoadingLayout setErrorImage(int resId) {
        errorPage.image.setImageResource(resId);
        return this;
    }

    public LoadingLayout setEmptyImageVisible(boolean visible) {
        emptyPage.image.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public LoadingLayout setErrorImageVisible(boolean visible) {
        errorPage.image.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public LoadingLayout setEmptyTextSize(int sp) {
        emptyPage.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public LoadingLayout setErrorTextSize(int sp) {
        errorPage.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public LoadingLayout setReloadButtonText(String text) {
        errorPage.button.setText(text);
        networkPage.button.setText(text);
        return this;
    }

    public LoadingLayout setOnReloadListener(OnReloadListener listener) {
        this.listener = listener;
        return this;
    }

    private LinearLayout column() {
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        column.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (CONFIG.backgroundColor != 0) {
            column.setBackgroundResource(CONFIG.backgroundColor);
        }
        // the mask covers the content and takes its touches
        column.setClickable(true);
        return column;
    }

    private int dp(int dp) {
        if (dp <= 0) {
            return dp; // MATCH_PARENT / WRAP_CONTENT
        }
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private final class Page {
        final LinearLayout root = column();
        final ImageView image = new ImageView(getContext());
        final TextView text = new TextView(getContext());
        final Button button;

        Page(String tip, int imageRes, boolean reload) {
            if (imageRes != 0) {
                image.setImageResource(imageRes);
            }
            root.addView(image);
            text.setText(tip);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, CONFIG.tipTextSize);
            if (CONFIG.tipTextColor != 0) {
                text.setTextColor(getResources().getColor(CONFIG.tipTextColor));
            }
            root.addView(text);
            if (reload) {
                button = new Button(getContext());
                button.setText(CONFIG.reloadButtonText);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, CONFIG.reloadButtonTextSize);
                if (CONFIG.reloadButtonTextColor != 0) {
                    button.setTextColor(getResources().getColor(CONFIG.reloadButtonTextColor));
                }
                button.setLayoutParams(new LinearLayout.LayoutParams(
                        dp(CONFIG.reloadButtonWidth), dp(CONFIG.reloadButtonHeight)));
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onReload(v);
                        }
                    }
                });
                root.addView(button);
            } else {
                button = null;
            }
        }
    }

    /** The global defaults every LoadingLayout starts from. */
    public static class Config {
        String emptyText = "暂无数据";
        String errorText = "点击重试哦~~";
        String noNetworkText = "无网络连接，请检查您的网络··";
        int emptyImage;
        int errorImage;
        int noNetworkImage;
        int backgroundColor;
        int tipTextColor;
        int tipTextSize = 14;
        String reloadButtonText = "点我重试哦";
        int reloadButtonTextSize = 14;
        int reloadButtonTextColor;
        int reloadButtonWidth = LayoutParams.WRAP_CONTENT;
        int reloadButtonHeight = LayoutParams.WRAP_CONTENT;

        public Config setAllPageBackgroundColor(int colorRes) {
            backgroundColor = colorRes;
            return this;
        }

        public Config setErrorText(String text) {
            errorText = text;
            return this;
        }

        public Config setEmptyText(String text) {
            emptyText = text;
            return this;
        }

        public Config setNoNetworkText(String text) {
            noNetworkText = text;
            return this;
        }

        public Config setErrorImage(int resId) {
            errorImage = resId;
            return this;
        }

        public Config setEmptyImage(int resId) {
            emptyImage = resId;
            return this;
        }

        public Config setNoNetworkImage(int resId) {
            noNetworkImage = resId;
            return this;
        }

        public Config setAllTipTextColor(int colorRes) {
            tipTextColor = colorRes;
            return this;
        }

        public Config setAllTipTextSize(int sp) {
            tipTextSize = sp;
            return this;
        }

        public Config setReloadButtonText(String text) {
            reloadButtonText = text;
            return this;
        }

        public Config setReloadButtonTextSize(int sp) {
            reloadButtonTextSize = sp;
            return this;
        }

        public Config setReloadButtonTextColor(int colorRes) {
            reloadButtonTextColor = colorRes;
            return this;
        }

        public Config setReloadButtonWidthAndHeight(int widthDp, int heightDp) {
            reloadButtonWidth = widthDp;
            reloadButtonHeight = heightDp;
            return this;
        }
    }
}
