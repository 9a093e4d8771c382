// Part of the RxPermissions stand-in (com.tbruyelle.rxpermissions2): the headless androidx Fragment
// through which permissions are requested and whose result callback reports the outcome.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** Headless fragment that asks for permissions and hands the combined result to a callback. */
public class PermissionRequestFragment extends Fragment {

    static final String TAG = "RxPermissionsStandInFragment";

    interface Callback {
        void onResult(boolean allGranted);
    }

    private final SparseArray<Callback> pending = new SparseArray<>();
    private int nextCode = 1;

    static PermissionRequestFragment obtain(FragmentManager fm) {
        Fragment existing = fm.findFragmentByTag(TAG);
        if (existing instanceof PermissionRequestFragment) {
            return (PermissionRequestFragment) existing;
        }
        PermissionRequestFragment f = new PermissionRequestFragment();
        try {
            fm.beginTransaction().add(f, TAG).commitNowAllowingStateLoss();
        } catch (IllegalStateException busy) {
            // The manager is executing transactions right now: add later; ask() waits for attach.
            fm.beginTransaction().add(f, TAG).commitAllowingStateLoss();
        }
        return f;
    }

    void ask(final String[] permissions, final Callback callback) {
        if (!isAdded()) {
            new Handler(Looper.getMainLooper()).post(() -> ask(permissions, callback));
            return;
        }
        int code = nextCode++;
        pending.put(code, callback);
        requestPermissions(permissions, code);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        Callback callback = pending.get(requestCode);
        if (callback == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        pending.remove(requestCode);
        // An interrupted request comes back with no results: that counts as not granted.
        boolean all = grantResults.length > 0;
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                all = false;
            }
        }
        callback.onResult(all);
    }
}
