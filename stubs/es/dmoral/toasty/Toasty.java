/*
 * Stand-in for the Toasty library's es.dmoral.toasty.Toasty (no registry serves it): makes a
 * plain Toast of the given text (the caller shows it).
 */
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

/**
 * Builds plain Toasts for the caller to show, whereas real Toasty styles them with colours and
 * icons.
 */
public class Toasty {
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;

    private Toasty() {
    }

    public static Toast normal(Context context, CharSequence message) {
        return normal(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast normal(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast error(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }
}
