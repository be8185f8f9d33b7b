/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.RxPermissions), not served here. On
 * subscription it asks the platform: permissions already granted (ContextCompat
 * .checkSelfPermission) answer at once; the others are requested through a headless fragment
 * (ActivityCompat.requestPermissions underneath) and answered from its
 * onRequestPermissionsResult. Only the members the app calls.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Emits one Permission for all the given ones: granted when every one is granted, and
     * shouldShowRequestPermissionRationale when any denied one should show a rationale.
     */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> call() {
                // With no permissions at all this emits one granted Permission; RxPermissions
                // throws IllegalArgumentException when given none.
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                String name = TextUtils.join(", ", permissions);
                if (missing.isEmpty()) {
                    return Observable.just(new Permission(name, true, false));
                }
                return fragment().request(name, missing.toArray(new String[0]));
            }
        });
    }

    private RequestFragment fragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /** Headless fragment that makes the request and receives its result. */
    public static class RequestFragment extends Fragment {

        /**
         * This fragment is not retained across configuration changes, so a pending request never
         * answers once the activity is recreated; RxPermissions retains its fragment.
         */
        private static final int REQUEST_CODE = 42;

        private final List<PublishSubject<Permission>> waiting = new ArrayList<>();
        private final List<String> names = new ArrayList<>();

        Observable<Permission> request(String name, String[] permissions) {
            PublishSubject<Permission> subject = PublishSubject.create();
            waiting.add(subject);
            names.add(name);
            requestPermissions(permissions, REQUEST_CODE);
            return subject;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || waiting.isEmpty()) {
                return;
            }
            boolean granted = grantResults.length == permissions.length;
            boolean rationale = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    rationale |= shouldShowRequestPermissionRationale(permissions[i]);
                }
            }
            PublishSubject<Permission> subject = waiting.remove(0);
            subject.onNext(new Permission(names.remove(0), granted, rationale));
            subject.onComplete();
        }
    }
}
