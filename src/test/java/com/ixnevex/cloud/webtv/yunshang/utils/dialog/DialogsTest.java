/*
 * Drives the app's dialog classes the way screens call them. The first test makes MainActivity's
 * config request fail so that the retry mask shows. It then serves a good config and taps retry,
 * checking that the loading dialog is up while the request is pending and gone once the reply is
 * handled. The second test opens a SingleChoiceDialog and an InputDialog on a bare activity and
 * checks what their listeners receive.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's dialogs as their callers use them.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    // The start screen's reload shows the loading dialog "获取中..." until the config arrives.
    @Test
    public void loadingDialogDuringConfigReload() {
        StandInServer server = StandInServer.start();
        server.use();
        String config = "/App_Config/appConfig/getAppConfigNew";
        // The first config request fails so that the retry mask appears.
        server.put(config, 500, "down");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        server.await(config, 5000);
        shadowOf(Looper.getMainLooper()).idle();

        // Switched to a good reply only now, so the retry below is the request that succeeds.
        server.put(config, "{\"code\":200,\"data\":{\"tagName\":\"chengyang\",\"startAdvList\":[{\"id\":1,\"duration\":3,"
                + "\"jumpover\":\"1\",\"advertise\":[{\"title\":\"a\",\"linkType\":\"5\"}]}]}}");
        clickText(activity.findViewById(R.id.loading_mask), "点击重试~~");
        // Retry opens the dialog before the request completes, so it is the latest dialog right
        // after the click.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("获取中...", ((TextView) loading.findViewById(R.id.loading_title)).getText().toString());

        // Waits for the second config request, then drains the looper so its reply dismisses the
        // dialog.
        server.await(config, 5000);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
        // The skip button showing means the start ad from the new config was applied.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.skip_btn).getVisibility());
        server.close();
    }

    /**
     * Depth-first search that clicks the first TextView whose text equals the label and returns
     * performClick's result. A true result stops the search; false means nothing matched or the
     * click had no listener.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (clickText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    // A choice list reports the tapped item; the input dialog hands the typed text as the tag.
    @Test
    public void choiceAndInputDialogs() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Slots written from the anonymous listeners, which can only capture final locals: slot 0
        // is for the choice and slot 1 for the input tag.
        final String[] picked = new String[2];
        new SingleChoiceDialog.Builder(activity).setTitle("类型", R.color.global_gray_lv2).addList(new String[]{"图文", "视频"})
                .setCancelTextColor(R.color.global_base).setOnItemClickListener(new SingleChoiceDialog.OnItemClickListener() {
                    @Override
                    public void OnItemClick(String item, int position) {
                        // Item text followed by its position, so tapping the second entry gives
                        // that text and 1.
                        picked[0] = item + position;
                    }
                }).show();
        // Items sit in the dialog_list container in the order given to addList.
        Dialog choice = ShadowDialog.getLatestDialog();
        ((LinearLayout) choice.findViewById(R.id.dialog_list)).getChildAt(1).performClick();
        assertEquals("视频1", picked[0]);
        // Choosing an item also closes the dialog.
        assertFalse(choice.isShowing());

        InputDialog.Builder input = new InputDialog.Builder(activity).setTitle("学校名称")
                .setPositiveButtonWithOutDismiss("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The typed text arrives as the clicked view's tag.
                        picked[1] = (String) v.getTag();
                    }
                });
        input.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_input)).setText(" 一中 ");
        // The text is typed with surrounding spaces, and the tag comes back trimmed.
        dialog.findViewById(R.id.dialog_positive).performClick();
        assertEquals("一中", picked[1]);
        assertNotNull(dialog);
        assertTrue("stays open for the caller to check the text", dialog.isShowing());
    }
}
