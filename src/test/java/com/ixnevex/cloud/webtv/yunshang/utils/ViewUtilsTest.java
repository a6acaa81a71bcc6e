/*
 * Exercises the sign-up form end to end. The activity is opened through its router route with an
 * actId and loads field definitions from the viewList endpoint. It then adds one row per
 * definition to the room_view container, in server order. The helpers build that JSON by hand and
 * search dialog views by type or by text. The long test fills every kind of row, including the
 * date-picker and image-picker round trips, submits the form, and checks the playerViewString
 * parameter sent to the apply endpoint. The short test checks that a select field with no options
 * still yields a row.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chenenyu.router.Router;
import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.signup.SignUpActActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The sign-up screen (route "sign_up_act") builds its form rows with ViewUtils from the
 * field definitions the server serves; the values entered in the rows are read back into the
 * submission.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // ButterKnife re-enables clicks from a main-looper post that an earlier test may have left.
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The flag is a private static on the listener class, so reflection is the only way to set
        // it back to true before this test's clicks.
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        server = StandInServer.start();
        server.use();
        // The user name and head icon are written into the shared config map before the screen
        // opens, so the screen has these values to read.
        AppContext.getApp().getConfData().put("userName", "13800000000");
        AppContext.getApp().getConfData().put("headicon", "");
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Returns one field definition as a JSON object. type goes into typeName; options is spliced
     * raw into the viewOptions array, with an empty string meaning none; required 1 or 0 goes into
     * isRequired. Nothing is escaped, so text and options must not contain quotes or backslashes.
     */
    private static String field(int id, String type, String text, int required, String options) {
        return "{\"typeName\":\"" + type + "\",\"viewOptions\":[" + options + "],\"activityView\":{\"id\":" + id + ",\"isShow\":0,\"viewText\":\""
                + text + "\",\"description\":\"\",\"isRequired\":" + required + "}}";
    }

    /**
     * One viewOptions entry; join several with commas before passing them to field.
     */
    private static String option(int id, String name) {
        return "{\"id\":" + id + ",\"optionName\":\"" + name + "\"}";
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that returns the first view of the given type, the root itself included,
     * or null when none matches; used to reach the DatePicker inside the date dialog.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Same depth-first search, but it matches a TextView whose text equals the given string
     * exactly; buttons match too, since Button extends TextView.
     */
    private static TextView withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void formRowsFromFieldDefinitionsReadBack() {
        // Six definitions, one per row type under test; option ids 3 to 5 on the hobby field are
        // the ones that later appear in optionsIds.
        server.put("/act/viewList", "{\"code\":200,\"data\":[" + field(1, "input", "姓名", 1, "") + ","
                + field(2, "radio", "性别", 1, option(1, "男") + "," + option(2, "女")) + ","
                + field(3, "checkbox", "爱好", 0, option(3, "读书") + "," + option(4, "跑步") + "," + option(5, "唱歌")) + ","
                + field(4, "datetime", "生日", 0, "") + "," + field(5, "select", "年级", 0, option(6, "一年级") + "," + option(7, "二年级")) + ","
                + field(6, "image", "照片", 0, "") + "]}");
        // Registered before the screen opens so that the later submission gets a 200 reply.
        server.put("/player/apply", "{\"code\":200}");
        // Goes through the router so the intent carries actId 21 in the form the router produces;
        // that intent is then taken back from the application and used to build the activity.
        Router.build("sign_up_act").with("actId", 21).go(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SignUpActActivity activity = Robolectric.buildActivity(SignUpActActivity.class, intent).setup().get();
        assertNotNull(server.await("/act/viewList", 5000));
        // The field list arrives off the main thread, and idling runs the posted work that builds
        // the rows.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup form = activity.findViewById(R.id.room_view);
        // One row per definition in server order, which is why the rows are picked by index below.
        assertEquals(6, form.getChildCount());
        View input = form.getChildAt(0), radio = form.getChildAt(1), check = form.getChildAt(2), date = form.getChildAt(3),
                select = form.getChildAt(4), image = form.getChildAt(5);
        assertEquals("姓名", text(input, R.id.sign_act_text));
        // isRequired 1 shows the marker; with 0 it is GONE, as the date row shows.
        assertEquals(View.VISIBLE, input.findViewById(R.id.is_required).getVisibility());
        assertEquals("性别", text(radio, R.id.sign_radio_text));
        RadioGroup sexes = radio.findViewById(R.id.sign_radio_group);
        assertEquals(2, sexes.getChildCount());
        assertEquals("女", ((TextView) sexes.getChildAt(1)).getText().toString());
        ViewGroup hobbies = check.findViewById(R.id.check_boxs);
        assertEquals(3, hobbies.getChildCount());
        assertEquals("生日", text(date, R.id.sign_act_text));
        assertEquals(View.GONE, date.findViewById(R.id.is_required).getVisibility());
        // A select row shows its first option before any choice is made.
        assertEquals("一年级", text(select, R.id.popup));
        assertEquals("照片", text(image, R.id.sign_act_image_text));

        ((EditText) input.findViewById(R.id.sign_act_edit)).setText("张三");
        // After the name is typed, index 1 selects the second radio option.
        sexes.getChildAt(1).performClick();
        // Two of the three hobby boxes are ticked, and the checkbox row later sends their names
        // and ids, each followed by a comma.
        hobbies.getChildAt(0).performClick();
        hobbies.getChildAt(1).performClick();
        date.findViewById(R.id.text_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 appears as 05 in the row.
        find(picker.getWindow().getDecorView(), DatePicker.class).updateDate(2024, 4, 1);
        withText(picker.getWindow().getDecorView(), "确定").performClick();
        assertEquals("2024-05-01", text(date, R.id.text_time));

        // The image row asks for one picture for its own field; the picked one shows with a delete
        // button, which removes it again.
        image.findViewById(R.id.act_sign_image).performClick();
        // The row starts a pick-for-result with an image MIME type; feeding the result back
        // through the shadow delivers it to the activity as a picked picture.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("image/*", pick.intent.getType());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(activity.getCacheDir(), "me.png"))));
        assertEquals(View.VISIBLE, image.findViewById(R.id.act_sign_del).getVisibility());
        image.findViewById(R.id.act_sign_del).performClick();
        assertEquals(View.GONE, image.findViewById(R.id.act_sign_del).getVisibility());

        ((EditText) activity.findViewById(R.id.sign_act_phone_edit)).setText("13900000000");
        // The phone field belongs to the activity itself, not to a generated row, and is filled
        // before submitting.
        activity.findViewById(R.id.add_commit).performClick();
        StandInServer.Recorded sent = server.await("/player/apply", 5000);
        assertNotNull(sent);
        // playerViewString holds the rows as JSON text; substring checks keep the assertions
        // independent of row order and of the other fields.
        String rows = sent.param("playerViewString");
        assertTrue(rows, rows.contains("\"resultText\":\"张三\""));
        assertTrue(rows, rows.contains("\"resultText\":\"女\""));
        // Checkbox values are joined with a trailing comma after each entry: the first two options
        // give their names here and their ids 3 and 4 below.
        assertTrue(rows, rows.contains("\"resultText\":\"读书,跑步,\""));
        assertTrue(rows, rows.contains("\"optionsIds\":\"3,4,\""));
        assertTrue(rows, rows.contains("\"resultText\":\"2024-05-01\""));
        assertTrue(rows, rows.contains("\"resultText\":\"一年级\""));
        // The picture deleted above must not survive into the submission.
        assertTrue("the removed picture is not sent", !rows.contains("me.png"));
    }

    @Test
    public void selectFieldWithoutOptionsBuilt() {
        // The empty select comes first, so the input row after it only exists if building
        // continues past a select without options.
        server.put("/act/viewList", "{\"code\":200,\"data\":[" + field(5, "select", "年级", 0, "") + "," + field(1, "input", "姓名", 1, "") + "]}");
        Router.build("sign_up_act").with("actId", 21).go(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SignUpActActivity activity = Robolectric.buildActivity(SignUpActActivity.class, intent).setup().get();
        assertNotNull(server.await("/act/viewList", 5000));
        shadowOf(Looper.getMainLooper()).idle();
        // Both rows must exist; the select is not dropped for lacking options.
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.room_view)).getChildCount());
    }
}
