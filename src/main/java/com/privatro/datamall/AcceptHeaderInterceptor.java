package com.privatro.datamall;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class AcceptHeaderInterceptor implements Interceptor {

    private CMApplication application;

    AcceptHeaderInterceptor(final CMApplication application) {
        this.application = application;
    }

    @Override
    public Response intercept(final Chain chain) throws IOException {
        final Request request = chain.request();
        // addHeader appends rather than replaces, so a request that already has an Accept header
        // goes out with both values.
        final Request newRequest = request.newBuilder()
                .addHeader("Accept", "*/*")
                .build();
        return chain.proceed(newRequest);
    }
}
