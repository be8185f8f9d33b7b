package com.zalrivan.sart.utils;

/**
 * Values shared with the backend.
 */
public class Constant {

    /** code of a successful answer (e.g. QiniuTokenBean.code). */
    public static final int SUCCESS_CODE = 1;
}
