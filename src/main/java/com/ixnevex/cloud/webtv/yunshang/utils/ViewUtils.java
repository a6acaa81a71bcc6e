/*
 * Builds the rows of an activity sign-up form and the read-only rows that show a player's
 * submitted results. Each row is inflated from a layout against a parent the caller gives, and is
 * not attached to it. The create methods set the left label and show the red required marker when
 * isRequired is exactly 1. Image, video, radio, checkbox and popup rows pass user actions to a
 * caller callback, most of them keyed by an integer tag. Several rows drop their description when
 * the label and the description, measured together, reach the screen width, and date rows write
 * the picked date through the shared formatter.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.library.OnPopupItemClickListener;
import com.library.PopupView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.inter.ActCheckBoxCallBack;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.inter.ActImageCallBack;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.inter.ActPopupCallBack;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.inter.ActRadioButtonCallBack;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.inter.ActVideoCallBack;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.signup.SignUpActActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityViewOptionBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerViewResultBean;
import com.ixnevex.cloud.webtv.yunshang.view.FlowRadioGroup;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.MNImageBrowser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @描述 获取布局View的工具
 */

public class ViewUtils {
    /**
     * Shared by every picker that showTimePicker opens; it turns a picked date into a four-digit
     * year, month and day joined by hyphens, with no time part.
     */
    static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 活动报名，活动成绩查询布局
     *
     * @param context     上下文
     * @param playerBean  活动成绩查询布局
     * @param mResultsView 父控件
     */
    public static View createShowView(final Activity context, final PlayerViewResultBean playerBean, ViewGroup mResultsView) {
        // An isShow value of 3 makes this method return null instead of a view, so the caller must
        // check for null before adding the result to a parent.
        if (playerBean.getIsShow() == 3) {
            return null;
        }
        final String result = playerBean.getResultText();
        // Passing the parent with attachToRoot false lets the layout params resolve against that
        // parent while the caller still decides when to add the row.
        View textView = context.getLayoutInflater().inflate(R.layout.player_results_text_view, mResultsView, false);
        TextView playerViewTitle = textView.findViewById(R.id.player_view_title);
        // The type is compared by calling equals on the bean's value, so a null type throws here.
        // Text types show the label and value on one line. For any type other than the four
        // handled, the title is left as inflated and the row is still returned.
        if (playerBean.getType().equals("input") || playerBean.getType().equals("textarea")) {
            playerViewTitle.setText(playerBean.getViewText() + ":  " + result);
        } else if (playerBean.getType().equals("image")) {
            //图片
            ImageView image = textView.findViewById(R.id.player_view_image);
            // The value itself is not shown as text for images; the string in result is used as
            // the image address instead.
            playerViewTitle.setText(playerBean.getViewText() + ":  ");
            image.setVisibility(View.VISIBLE);
            // If loading the result URL fails, the placeholder drawable is shown in its place.
            Glide.with(context).load(result).apply(new RequestOptions().error(R.drawable.icon_live_no_img)).into(image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The browser gets a one-item list holding the same URL that was loaded into
                    // the thumbnail, so tapping opens only this image.
                    ArrayList<String> imgList = new ArrayList<>();
                    imgList.add(result);
                    MNImageBrowser.showImageBrowser(context, v, 1, imgList);
                }
            });

        } else if (playerBean.getType().equals("video")) {
            //视频
            playerViewTitle.setText(playerBean.getViewText() + ":  ");
            // The same result string serves as both the cover image loaded below and the play URL
            // passed on the tap.
            textView.findViewById(R.id.videoLayout).setVisibility(View.VISIBLE);
            RoundedImageView playerVideo = textView.findViewById(R.id.player_video);
            Glide.with(context).load(result).apply(new RequestOptions().error(R.drawable.icon_live_no_img)).into(playerVideo);
            textView.findViewById(R.id.player_video_go).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routes by name to the video screen with result as the URL and an empty cover
                    // string.
                    Router.build("video_empty_control").with("IntentKey_VideoUrl", result).with("IntentKey_VideoCover", "").go(context);
                }
            });
        }

        return textView;

    }

    /**
     * 添加输入布局
     *
     * @param mResultsView header 家一部分
     * @param isRequired   是否是必选
     * @param textGray     左边的文字
     * @param textHint     EditText提示
     */
    public static View createInputView(Activity context, ViewGroup mResultsView, String textGray, String textHint, int isRequired, int mEditTextInputType) {
        // Only an isRequired value of exactly 1 shows the marker; any other value, such as 0 or 2,
        // leaves the layout's default visibility.
        View inputView = context.getLayoutInflater().inflate(R.layout.item_act_input_view, mResultsView, false);
        TextView signText = inputView.findViewById(R.id.sign_act_text);
        TextView required = inputView.findViewById(R.id.is_required);
        EditText signEditT = inputView.findViewById(R.id.sign_act_edit);
        if (isRequired == 1) required.setVisibility(View.VISIBLE);
        signText.setText(textGray);
        signEditT.setHint(textHint);
        return inputView;
    }

    /**
     * 添加图片作品布局
     *
     * @param mResultsView            header 家一部分
     * @param isRequired              是否是必选
     * @param textGray                左边的文字
     * @param textHint                EditText提示
     * @param recyclerViewAdatper     适配器
     * @param maxImg                  最大图片数、
     */
    public static View createImageWorkView(Activity context, LinearLayout
            mResultsView, String textGray, String textHint, Integer isRequired, SignUpActActivity.RecyclerViewAdatper recyclerViewAdatper, int maxImg) {
        // Image works row: a label, an optional description and a grid of images whose items come
        // from the adapter the sign-up activity passes in.
        View inputView = context.getLayoutInflater().inflate(R.layout.item_act_imgwork_view, mResultsView, false);
        TextView signText = inputView.findViewById(R.id.picture_works_text);
        signText.setText(textGray);//左边text
        TextView description = inputView.findViewById(R.id.description);
        // 判断一边显示不显示
        boolean isShowDescription = measureText(signText, description, textGray, textHint, com.luck.picture.lib.tools.ScreenUtils.getScreenWidth(context));
        // The description is set only when measureText reports that the label and the hint fit
        // across the screen width. Otherwise it becomes GONE, so it takes no space instead of
        // wrapping.
        if (isShowDescription) {
            description.setText(textHint);//设置描述
        } else {
            description.setVisibility(View.GONE);
        }
        TextView required = inputView.findViewById(R.id.is_required);
        // isRequired is a boxed Integer here, so the comparison unboxes it and a null value
        // throws.
        if (isRequired == 1) required.setVisibility(View.VISIBLE);//是否必选
        RecyclerView mRecyclerView = inputView.findViewById(R.id.sign_act_works_image);//图片recyclerView
        // Three columns per row; the adapter is set last, after the layout manager, so it has a
        // manager when it is first laid out.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));//布局管理
        mRecyclerView.setAdapter(recyclerViewAdatper);////设置适配器
        return inputView;
    }

    /**
     * 添加时间选择布局
     *
     * @param mResultsView header 家一部分
     * @param isRequired   是否是必选
     * @param textGray     左边的文字
     */
    public static View createDateTimeView(final Activity context, ViewGroup mResultsView, String textGray, int
            isRequired, int mEditTextInputType) {
        View timeView = context.getLayoutInflater().inflate(R.layout.item_act_time_view, mResultsView, false);
        TextView timeText = timeView.findViewById(R.id.sign_act_text);
        TextView required = timeView.findViewById(R.id.is_required);
        final TextView textTime = timeView.findViewById(R.id.text_time);
        timeText.setText(textGray);
        if (isRequired == 1) required.setVisibility(View.VISIBLE);//是否必选
        //时间
        textTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes any soft keyboard left open by an input row before the picker is shown,
                // so the keyboard does not cover the picker.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                //关闭软键盘
                imm.hideSoftInputFromWindow(textTime.getWindowToken(), 0);
                showTimePicker(context, textTime);
            }
        });
        return timeView;
    }


    /**
     * Builds the picker with the library defaults. Only a confirmed selection overwrites textTime
     * with the formatted date, so dismissing the picker leaves the earlier text unchanged.
     */
    private static void showTimePicker(Context context, final TextView textTime) {
        TimePickerBuilder builder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = simpleDateFormat.format(date);
                textTime.setText(time);
            }
        });
        // A new picker is built and shown on every tap; none is cached between taps.
        builder.build().show();


    }

    /**
     * 添加图片布局
     *
     * @param context  上下文
     * @param leftText 左边文字
     * @param isTag    用于判断那个图片被点击了
     */
    public static View createImageView(Activity context, ViewGroup root, String leftText, String describeText, int isRequired, int isTag, final ActImageCallBack callBack) {
        View signImageView = context.getLayoutInflater().inflate(R.layout.item_act_image_view, root, false);
        TextView signImageText = signImageView.findViewById(R.id.sign_act_image_text);
        TextView required = signImageView.findViewById(R.id.is_required);//右边的红色必选
        TextView signImageDescribe = signImageView.findViewById(R.id.sign_act_image_describe);//描述
        ImageView actSignImage = signImageView.findViewById(R.id.act_sign_image);//添加图片ImageView
        ImageView actSignDel = signImageView.findViewById(R.id.act_sign_del);//删除的ImageView
        // The choose and delete views get the same tag under R.id.image_tag, so both listeners
        // report the same row index to the callback.
        actSignImage.setTag(R.id.image_tag, isTag);
        actSignDel.setTag(R.id.image_tag, isTag);
        //选择图片点击事件
        actSignImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored Integer is turned back into an int through its string form. With
                // isTag 2 the tag reads "2", parses to 2, and choiceImage(2) is called.
                int tag = Integer.parseInt(v.getTag(R.id.image_tag).toString());
                callBack.choiceImage(tag);
            }
        });
        //删除图片点击事件
        actSignDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is read from the tapped delete view itself, so the callback gets the
                // index this row was built with.
                int tag = Integer.parseInt(v.getTag(R.id.image_tag).toString());
                callBack.deleteImage(tag);
            }
        });
        if (isRequired == 1) required.setVisibility(View.VISIBLE);//是否必选
        signImageText.setText(leftText);//左边text
        // 判断一边显示不显示
        boolean isShowDescription = measureText(signImageText, signImageDescribe, leftText, describeText, com.luck.picture.lib.tools.ScreenUtils.getScreenWidth(context));
        if (isShowDescription) {
            signImageDescribe.setText(describeText);//设置描述
        } else {
            signImageDescribe.setVisibility(View.GONE);
        }
        return signImageView;
    }

    /**
     * 添加视频布局
     * @param context  上下文
     * @param leftText 左边文字
     */
    public static View createVideoView(Activity context, ViewGroup root, String leftText, String describeText, int isRequired, final ActVideoCallBack callBack) {
        // Unlike image rows, the video callbacks carry no tag; choiceVideo and deleteVideo receive
        // no index to tell rows apart.
        View signVideoView = context.getLayoutInflater().inflate(R.layout.item_act_video_view, root, false);
        TextView signVideoText = signVideoView.findViewById(R.id.sign_act_video_text);
        TextView required = signVideoView.findViewById(R.id.is_required);
        TextView signVideoDescribe = signVideoView.findViewById(R.id.sign_act_video_describe);//描述
        ImageView actSignVideo = signVideoView.findViewById(R.id.act_sign_video);//添加视频ImageView
        ImageView actSignDel = signVideoView.findViewById(R.id.act_sign_del);//删除的ImageView
        //选择视频点击事件
        actSignVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                callBack.choiceVideo();
            }
        });

        //删除视频点击事件
        actSignDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.deleteVideo();
            }
        });
        //是否必选
        if (isRequired == 1) required.setVisibility(View.VISIBLE);
        // The label is set before measureText runs, though the measurement uses the leftText
        // string rather than the view's current text.
        signVideoText.setText(leftText);//左边text
        // 判断一边显示不显示
        boolean isShowDescription = measureText(signVideoText, signVideoDescribe, leftText, describeText, com.luck.picture.lib.tools.ScreenUtils.getScreenWidth(context));
        if (isShowDescription) {
            signVideoDescribe.setText(describeText);//设置描述
        } else {
            signVideoDescribe.setVisibility(View.GONE);
        }
        return signVideoView;
    }


    /**
     * 添加多行输入布局布局
     *
     * @param mResultsView header 家一部分
     * @param isRequired   是否是必选
     * @param textGray     左边的文字
     */
    public static View createMultiInputView(Activity context, ViewGroup mResultsView, String textGray, String textHint, int
            isRequired, int mEditTextInputType) {
        // Same as the single-line input row, but inflated from a multi-line layout with its own
        // view ids.
        View multiInputView = context.getLayoutInflater().inflate(R.layout.item_act_multi_input_view, mResultsView, false);
        TextView multiInputText = multiInputView.findViewById(R.id.sign_act_multi);
        EditText multiInputEdit = multiInputView.findViewById(R.id.sign_act_multi_edit);
        TextView required = multiInputView.findViewById(R.id.is_required);
        if (isRequired == 1) required.setVisibility(View.VISIBLE);//是否必选
        multiInputText.setText(textGray);
        multiInputEdit.setHint(textHint);
        return multiInputView;
    }

    /**
     * Adds one RadioButton per option, in list order, to a RadioGroup, which keeps at most one
     * checked. An empty list yields a group with no buttons. Because every button reports its
     * changes, switching the choice fires the callback twice: false for the old button and true
     * for the new one.
     */
    public static View createRadio(Activity context, ViewGroup root, String leftText, List<ActivityViewOptionBean> optionBeenList, int isRequired, int isTag, String describeText, final ActRadioButtonCallBack callBack) {
        View radioButtonView = context.getLayoutInflater().inflate(R.layout.item_act_radio_view, root, false);
        RadioGroup radioGroup = radioButtonView.findViewById(R.id.sign_radio_group);
        TextView required = radioButtonView.findViewById(R.id.is_required);
        TextView signRadioDescribe = radioButtonView.findViewById(R.id.sign_radio_describe);//描述
        TextView textView = radioButtonView.findViewById(R.id.sign_radio_text);
        textView.setText(leftText);
        // 判断一边显示不显示
        boolean isShowDescription = measureText(textView, signRadioDescribe, leftText, describeText, com.luck.picture.lib.tools.ScreenUtils.getScreenWidth(context));
        if (isShowDescription) {
            signRadioDescribe.setText(describeText);//设置描述
        } else {
            signRadioDescribe.setVisibility(View.GONE);
        }
        for (int i = 0; i < optionBeenList.size(); i++) {
            final ActivityViewOptionBean optionBean = optionBeenList.get(i);
            RadioButton radioButton = new RadioButton(context);
            radioButton.setText(optionBean.getOptionName());
            // The custom drawable replaces the default radio circle on every button.
            radioButton.setButtonDrawable(ContextCompat.getDrawable(context, R.drawable.sigin_radio_button));
            // Padding values are raw pixels, not scaled by screen density.
            radioButton.setPadding(5, 8, 0, 8);
            // Every button in this group carries the same isTag, so the callback can tell groups
            // apart but not options; the option is identified by its text.
            radioButton.setTag(isTag);
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    int isTag = Integer.parseInt(buttonView.getTag().toString());
                    // Passes the row tag, the option name exactly as displayed, and whether this
                    // button was checked or unchecked.
                    callBack.onRadioCheck(isTag, buttonView.getText().toString(), isChecked);
                }
            });
            radioGroup.addView(radioButton);
        }
        if (isRequired == 1) required.setVisibility(View.VISIBLE);
        return radioButtonView;
    }

    /**
     * Options become CheckBoxes laid out in a FlowRadioGroup, each wrapping its own text, and all
     * share one isTag as in the radio row.
     */
    public static View createCheckBox(Activity context, ViewGroup root, String leftText, List<ActivityViewOptionBean> optionBeenList, int isRequired, int isTag, String describeText, final ActCheckBoxCallBack checkBoxCallBack) {
        View checkBoxView = context.getLayoutInflater().inflate(R.layout.item_act_checkbox_view, root, false);
        TextView textView = checkBoxView.findViewById(R.id.sign_check_text);
        TextView required = checkBoxView.findViewById(R.id.is_required);
        TextView signCheckDescribe = checkBoxView.findViewById(R.id.sign_check_describe);//描述
        FlowRadioGroup radioGroup = checkBoxView.findViewById(R.id.check_boxs);
        textView.setText(leftText);
        // 判断一边显示不显示
        boolean isShowDescription = measureText(textView, signCheckDescribe, leftText, describeText, com.luck.picture.lib.tools.ScreenUtils.getScreenWidth(context));
        if (isShowDescription) {
            signCheckDescribe.setText(describeText);//设置描述
        } else {
            signCheckDescribe.setVisibility(View.GONE);
        }
        for (int i = 0; i < optionBeenList.size(); i++) {
            final ActivityViewOptionBean optionBean = optionBeenList.get(i);
            CheckBox checkBox = new CheckBox(context);
            // Wrap-content params are set explicitly so each box takes only the width of its text
            // inside the flow layout.
            checkBox.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT));
            checkBox.setText(optionBean.getOptionName());
            checkBox.setTag(isTag);
            checkBox.setPadding(5, 0, 0, 0);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    int isTag = Integer.parseInt(buttonView.getTag().toString());
                    // The callback decides whether the change is allowed. On a refusal the box is
                    // unchecked here, and that setChecked(false) fires this listener again with
                    // isChecked false. For example, with a limit of two, checking a third box
                    // calls onCheck(tag, name, true), gets false, then calls onCheck(tag, name,
                    // false).
                    boolean isCheck = checkBoxCallBack.onCheck(isTag, buttonView.getText().toString(), isChecked);
                    if (!isCheck) {//回调不允许时直接取消勾选
                        buttonView.setChecked(false);
                    }
                }
            });
            radioGroup.addView(checkBox);
        }
        if (isRequired == 1) required.setVisibility(View.VISIBLE);
        return checkBoxView;

    }


    /**
     * 创建自定义Popup布局
     *
     * @param context  上下文
     * @param root     父布局
     * @param leftText 左边的文字
     * @param popupArr 自定义popup的关键字
     */
    public static View createPopupView(Activity context, ViewGroup root, String leftText, List<ActivityViewOptionBean> popupArr, Integer isRequired, int isTag, final ActPopupCallBack actPopupCallBack) {
        // Single-choice row backed by a PopupView listing option names; the chosen name is
        // reported through actPopupCallBack.
        View popupView = context.getLayoutInflater().inflate(R.layout.item_act_popup_view, root, false);
        TextView required = popupView.findViewById(R.id.is_required);
        if (isRequired == 1) required.setVisibility(View.VISIBLE);//是否显示right的红色
        TextView signText = popupView.findViewById(R.id.sign_text);
        signText.setText(leftText);
        final PopupView popup = popupView.findViewById(R.id.popup);//自定义PopupView
        // The tag is stored on the popup so the click listener reads it back, instead of capturing
        // the isTag parameter.
        popup.setTag(isTag);
        // Names are copied in list order, so an item's position in the popup matches its index in
        // popupArr.
        List<CharSequence> strings = new ArrayList<>();//关键字
        for (int i = 0; i < popupArr.size(); i++) {
            ActivityViewOptionBean viewOptionBean = popupArr.get(i);
            strings.add(viewOptionBean.getOptionName());
        }
        //自定义PopupView添加list 关键字
        popup.setItemsFromList(strings);
        popup.setOnItemClickListener(new OnPopupItemClickListener() {
            @Override
            public void onItemClickListener(int position, int which, CharSequence text) {
                // The tag was set as an int, so it is boxed as an Integer and this cast then
                // unboxes it.
                int isTag = (Integer) popup.getTag();
                // Only the selected text is passed on; position and which are not forwarded.
                actPopupCallBack.onPopupCheck(isTag, text.toString());
            }
        });
        //设置默认第一次显示
        if (!popupArr.isEmpty()) {
            actPopupCallBack.onPopupCheck(isTag, popupArr.get(0).getOptionName());
        }
        return popupView;
    }


    /**
     * 子布局测量宽度
     */
    private static boolean measureText(TextView title, TextView describe, String titleText, String describeText, int screenWidth) {
        // Sums the pixel widths of the two strings, each measured with its own TextView's paint,
        // and compares the sum to the full screen width. Padding, margins and the required marker
        // are not counted. With a title of 120 px and a description of 300 px on a 1080 px screen,
        // 420 is under 1080, so the result is true. A sum equal to the width returns false.
        boolean b = true;
        TextPaint tp = title.getPaint();
        TextPaint describePaint = describe.getPaint();
        //当左右text不能在同一行显示, 则实时隐藏描述部分
        if ((tp.measureText(titleText) + describePaint.measureText(describeText)) < screenWidth) {
            b = true;
        } else {
            b = false;
        }
        // true means the caller sets the description text; false means the caller hides the
        // description view.
        return b;
    }

}
