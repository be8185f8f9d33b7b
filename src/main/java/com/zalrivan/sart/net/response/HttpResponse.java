package com.zalrivan.sart.net.response;

/**
 * The backend's envelope: code 1 is success, message explains any other code, data is the payload.
 */
public class HttpResponse<T> {
    /**
     * An int, so a body without a code reads as 0, which is not SUCCESS_CODE.
     */
    private int code;
    private String message;
    /**
     * May be null even on success; ResponseHande then completes without emitting.
     */
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
