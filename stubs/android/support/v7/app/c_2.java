package android.support.v7.app;

import android.app.Activity;

/** Stand-in for the obfuscated support library's compat activity: a plain Activity. */
public class c_2 extends Activity {
}
