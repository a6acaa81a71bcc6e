/*
 * Walks the app's first screens under Robolectric. It starts StandInServer and gives it the config
 * resource, with its "/start/" paths rewritten onto the server. It then starts the manifest's
 * launcher activity and moves to each next started activity, for at most four screens. On every
 * screen it lets the main looper run and prints every visible text. It taps the consent button
 * when one is present and prints the log lines tagged Router. Requests reach the server only after
 * use() has been called.
 */
package com.ixnevex.cloud.webtv.yunshang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

/**
 * The start example (README): runs the launcher of the manifest under Robolectric against the
 * server stand-in, which serves src/test/resources/start/config.json as the app config, agrees to
 * the consent screen, and follows each screen the program opens, printing what it shows.
 * Run: mvn -B -q test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        server.use();
        InputStream in = getClass().getResourceAsStream("/start/config.json");
        // The "\A" delimiter makes Scanner return the whole resource as one token. Every quoted
        // path starting with "/start/" is then pointed at the server's base address.
        String config = new Scanner(in, "UTF-8").useDelimiter("\\A").next().replace("\"/start/", "\"" + server.base() + "/img.example/start/");
        server.put("/App_Config/appConfig/getAppConfigNew", config);
        // Registers the ad image path so that a request for it gets an empty reply.
        server.put("/start/ad.png", "");

        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Stops when no next activity was started, or after four screens.
        for (int step = 0; intent != null && step < 4; step++) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("== opens " + screen.getSimpleName());
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            if (screen.getSimpleName().equals("MainActivity")) {
                // On MainActivity this waits up to 5000 ms for the config request and prints the
                // path that was asked for.
                System.out.println("   asks the server: " + server.await("/App_Config/appConfig/getAppConfigNew", 5000).path);
            }
            // Lets one second of main-looper work run, so posted callbacks and delayed UI have
            // appeared before printing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            print(activity.getWindow().getDecorView(), "   ");
            View agree = activity.findViewById(R.id.privacy_agree);
            // Only a screen still running and showing the agree button gets the click.
            if (agree != null && !activity.isFinishing()) {
                System.out.println("   (agrees)");
                agree.performClick();
            }
            // Ten more seconds let delayed navigation, such as a splash timer, start the next
            // screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            if (screen != activity.getClass()) {
                break;
            }
            // The intent this screen started becomes the next step. null ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Router")) {
                System.out.println("   " + item.msg);
            }
            // The log is cleared so the next screen prints only its own router lines.
            ShadowLog.clear();
        }
        server.close();
    }

    /**
     * Prints non-empty texts in tree order, skipping invisible views together with everything
     * under them.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + "[" + ((TextView) view).getText() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
