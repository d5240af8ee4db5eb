package android.support.v4.a;

import android.content.SharedPreferences;

/** Stand-in for the obfuscated support library's SharedPreferences compat helper. */
public class e_2 {

    public static class a_2 {
        private static final a_2 INSTANCE = new a_2();

        public static a_2 a() {
            return INSTANCE;
        }

        /** Applies the editor's changes. */
        public void a(SharedPreferences.Editor editor) {
            editor.apply();
        }
    }
}
