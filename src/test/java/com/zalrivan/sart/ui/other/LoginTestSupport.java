package com.zalrivan.sart.ui.other;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zalrivan.sart.BackendTestSupport;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Clicks, toasts and started screens of the consent and login tests. */
abstract class LoginTestSupport extends BackendTestSupport {

    /** Taps the view and runs what the tap posted (ButterKnife taps are debounced until then). */
    static void tap(View view) {
        // performClick only queues the work; idling the main looper runs it and lifts the
        // debounce, so the next tap registers.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the last toast (ToastUtils shows it in its own view). */
    static String lastToast() {
        shadowOf(Looper.getMainLooper()).idle();
        // Throws if no toast has been shown yet.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The oldest screen started and not yet taken, taken off the list; null when none. */
    static Intent started() {
        // Removes the intent it returns, unlike startedAny(), which only peeks.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static boolean startedAny() {
        // Peeking leaves the intent in place, so a later started() still returns it.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }
}
