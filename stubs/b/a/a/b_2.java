package b.a.a;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the styled toast library: a plain toast. */
public class b_2 {
    public static Toast a(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
