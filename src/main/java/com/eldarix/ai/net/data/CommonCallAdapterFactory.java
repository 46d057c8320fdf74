/*
 * Lets Retrofit interface methods declare DataResponse<T> as their return type. The adapter runs
 * the call synchronously on the calling thread and turns HTTP errors and thrown exceptions into
 * DataResponse.fail values.
 */
package com.eldarix.ai.net.data;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 接口方法直接返回 DataResponse&lt;T&gt;：在调用线程同步执行，失败时返回 DataResponse.fail，不返回 null
 */
public class CommonCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Null tells Retrofit to ask the next factory, so other return types are left to the
        // remaining adapters.
        if (getRawType(returnType) != DataResponse.class) {
            return null;
        }
        return new CallAdapter<DataResponse<?>, DataResponse<?>>() {
            @Override
            public Type responseType() {
                return returnType;
            }

            @Override
            public DataResponse<?> adapt(Call<DataResponse<?>> call) {
                try {
                    Response<DataResponse<?>> response = call.execute();
                    if (response.isSuccessful() && response.body() != null) {
                        return response.body();
                    }
                    // A non-2xx reply, or a 2xx reply with an empty body, fails with the HTTP code
                    // and the error body text, or with the status message if there is no error
                    // body.
                    String error = response.errorBody() == null ? response.message() : response.errorBody().string();
                    return DataResponse.fail(response.code(), error);
                } catch (IOException | RuntimeException e) {
                    return DataResponse.fail(e.getMessage() == null ? e.toString() : e.getMessage());
                }
            }
        };
    }
}
