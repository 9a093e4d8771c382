// Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2.RxPermissions), which no
// reachable registry serves. Written from the app's call sites only: two constructors and
// request(String...) -> Observable<Boolean>. Permissions are asked for real through the platform.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /**
     * Emits one value, true when every permission is granted, then completes. Permissions already
     * granted give true at once; otherwise the platform dialog is shown through a headless fragment
     * and the value is emitted from its permission result.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            Context context = fragment != null ? fragment.requireContext() : activity;
            List<String> missing = new ArrayList<>();
            for (String p : new LinkedHashSet<>(java.util.Arrays.asList(permissions))) {
                if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(p);
                }
            }
            if (missing.isEmpty()) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            FragmentManager fm = fragment != null
                    ? fragment.getChildFragmentManager()
                    : activity.getSupportFragmentManager();
            PermissionRequestFragment.obtain(fm).ask(missing.toArray(new String[0]), granted -> {
                if (!emitter.isDisposed()) {
                    emitter.onNext(granted);
                    emitter.onComplete();
                }
            });
        });
    }
}
