package e;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Stand-in for Retrofit's Call as the app's obfuscated build names it: hands on to retrofit2.Call and
 * answers on the main thread, as Retrofit does on a device.
 */
public class b_2<T> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Call<T> call;

    b_2(Call<T> call) {
        this.call = call;
    }

    /** Enqueues the request. */
    public void a(final d_2<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, final Response<T> response) {
                MAIN.post(() -> callback.a(b_2.this, new l<>(response)));
            }

            @Override
            public void onFailure(Call<T> call, final Throwable t) {
                MAIN.post(() -> callback.a(b_2.this, t));
            }
        });
    }

    /** Lets a Retrofit service method return b_2. */
    public static class Factory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != b_2.class) {
                return null;
            }
            final Type body = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, b_2<Object>>() {
                @Override
                public Type responseType() {
                    return body;
                }

                @Override
                public b_2<Object> adapt(Call<Object> call) {
                    return new b_2<>(call);
                }
            };
        }
    }
}
