package com.zalrivan.sart.net.exception;

import com.zalrivan.sart.net.response.HttpResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import retrofit2.Response;

/**
 * Unwraps the envelope: code 1 passes data on; EXPIRED_CODE becomes a TokenExpiredException; any
 * other code, an HTTP failure or an empty body becomes an ApiException with the message.
 */
public class ResponseHande {

    public static final int SUCCESS_CODE = 1;
    /** Sent by the backend in the envelope when the Authorization token is missing or no longer valid. */
    public static final int EXPIRED_CODE = 401;

    public static <T> ObservableTransformer<Response<HttpResponse<T>>, T> rxResponseHelper() {
        return upstream -> upstream.flatMap(response -> {
            HttpResponse<T> body = response.body();
            // An HTTP failure or a missing body carries the HTTP status as its code, never an
            // envelope code.
            if (!response.isSuccessful() || body == null) {
                return Observable.error(new ApiException(response.code(), "服务器异常"));
            }
            if (body.getCode() == SUCCESS_CODE) {
                // RxJava cannot carry null: a success without data ends the stream without onNext.
                return body.getData() == null ? Observable.<T>empty() : Observable.just(body.getData());
            }
            // Checked after success and before the general case, so envelope 401 reaches
            // NetObserver as a TokenExpiredException and opens the re-login dialog instead of a
            // toast.
            if (body.getCode() == EXPIRED_CODE) {
                return Observable.error(new TokenExpiredException(body.getMessage()));
            }
            // A null message is replaced by the fixed fallback text, so NetObserver still has
            // something to show.
            return Observable.error(new ApiException(body.getCode(),
                    body.getMessage() != null ? body.getMessage() : "服务器异常"));
        });
    }
}
