package com.zalrivan.sart.pay;

import android.app.Activity;
import android.os.AsyncTask;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Runs an Alipay payment off the main thread and hands its result status to the listener:
 * 9000 success, 8000 still to be confirmed (pay again), 6001 cancelled, 6002 network error, any
 * other status failed.
 */
public class PayAsyncTask extends AsyncTask<String, Void, Map<String, String>> {
    private final Activity mActivity;
    private final IAlPayResultListener mListener;

    public PayAsyncTask(Activity activity, IAlPayResultListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    @Override
    protected Map<String, String> doInBackground(String... params) {
        // payV2 blocks until the payment flow ends, hence the background thread; params[0] must
        // hold the order string.
        return new PayTask(mActivity).payV2(params[0], true);
    }

    @Override
    protected void onPostExecute(Map<String, String> result) {
        // Without a listener the result is dropped.
        if (mListener == null) {
            return;
        }
        // A null result or a missing resultStatus ends in onPayFail.
        String status = result == null ? null : result.get("resultStatus");
        if ("9000".equals(status)) {
            // memo is passed on as returned and may be null.
            mListener.onPayAlPaySuccess(result.get("memo"));
        } else if ("8000".equals(status)) {
            mListener.onPayagain();
        } else if ("6001".equals(status)) {
            mListener.onPayCancel();
        } else if ("6002".equals(status)) {
            mListener.onPayConnectError();
        } else {
            mListener.onPayFail();
        }
    }
}
