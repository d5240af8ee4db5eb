package e;

import retrofit2.Response;

/** Stand-in for Retrofit's Response as the app's obfuscated build names it: hands on to retrofit2.Response. */
public class l<T> {

    private final Response<T> response;

    l(Response<T> response) {
        this.response = response;
    }

    /** The HTTP code. */
    public int a() {
        return response.code();
    }

    /** The body. */
    public T b() {
        return response.body();
    }
}
