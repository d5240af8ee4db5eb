package e;

/** Stand-in for Retrofit's Callback as the app's obfuscated build names it. */
public interface d_2<T> {

    /** An HTTP response arrived. */
    void a(b_2<T> call, l<T> response);

    /** The request failed. */
    void a(b_2<T> call, Throwable t);
}
