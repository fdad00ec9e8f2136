// Small working replacement for OkGo's Response: carries the converted body of a finished
// request, or the exception that made it fail.
package com.lzy.okgo.model;

public final class Response<T> {

    private T body;
    private Throwable exception;

    public static <T> Response<T> success(T body) {
        Response<T> response = new Response<T>();
        response.body = body;
        return response;
    }

    public static <T> Response<T> error(Throwable exception) {
        Response<T> response = new Response<T>();
        response.exception = exception;
        return response;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }
}
