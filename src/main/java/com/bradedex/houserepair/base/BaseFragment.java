package com.bradedex.houserepair.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of every fragment: inflates getLayoutId(), binds the views and calls initView(). Each new
 * view gets its own CompositeDisposable, because MainActivity re-adds cached instances.
 */
public abstract class BaseFragment extends Fragment {
    protected CompositeDisposable compositeDisposable;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        compositeDisposable = new CompositeDisposable();
        initPresenter();
        initView(view, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests still running would otherwise call back into unbound views.
        compositeDisposable.clear();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View rootView, @Nullable Bundle savedInstanceState);

    public abstract BasePresenter initPresenter();

    /**
     * 获取宿主Activity
     */
    public Activity getHoldingActivity() {
        return getActivity();
    }
}
