/*
 * Declares a Retrofit converter type that maps a String value to an OkHttp RequestBody.
 */
package com.rallabex.wmenggame.http.retrofit;

import java.io.IOException;

import okhttp3.RequestBody;

import retrofit2.Converter;

public final class StringRequestBodyConverter implements Converter<String, RequestBody> {

    @Override
    public RequestBody convert(String value) throws IOException {
        return null;
    }
}
