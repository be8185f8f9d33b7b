package com.zalrivan.sart.net.exception;

/**
 * The backend no longer accepts the stored token (envelope code ResponseHande.EXPIRED_CODE).
 */
public class TokenExpiredException extends ApiException {
    /**
     * The code is always EXPIRED_CODE, so getCode() checks on ApiException also match.
     */
    public TokenExpiredException(String message) {
        super(ResponseHande.EXPIRED_CODE, message);
    }
}
