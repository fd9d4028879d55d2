/*
 * Retrofit converter that reads a whole response body into one String and then closes the body's
 * character stream.
 */
package com.rallabex.wmenggame.http.retrofit;

import java.io.IOException;
import java.io.Reader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class StringResponseBodyConverter implements Converter<ResponseBody, String> {

    @Override
    public String convert(ResponseBody value) throws IOException {
        // string() consumes the whole body. The finally block runs whether it returns or throws,
        // and close failures are swallowed, so they never replace the result or the first
        // exception.
        try {
            return value.string();
        } finally {

            try {
                Reader reader = value.charStream();
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException ignored) {
            }
        }
    }
}
