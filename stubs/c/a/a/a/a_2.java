package c.a.a.a;

import android.util.Log;

/** Stand-in for the analytics SDK object: writes each event it is given to the log. */
public class a_2 {

    public void a(String event) {
        Log.i("Analytics", event);
    }
}
