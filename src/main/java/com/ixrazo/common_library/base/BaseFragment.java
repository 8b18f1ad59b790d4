package com.ixrazo.common_library.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Lazy-loading fragment: the layout is inflated and bound once, and lazyLoad runs only when the
 * page is shown to the user and has not loaded yet.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    /**
     * Set by the subclass once its data request has started; lazyLoad is not called again while
     * it is true.
     */
    protected boolean isLoad;
    /**
     * True when onCreateView hands back the root made on an earlier pass, so the subclass can skip
     * its view setup.
     */
    protected boolean hasRootView;
    private View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to
            // container itself.
            rootView = inflater.inflate(setContentView(), container, false);
            // Binding happens only with the inflate; a reused root keeps the views bound the first
            // time.
            ButterKnife.bind(this, rootView);
            hasRootView = false;
            // Arguments are read once, together with the first inflate.
            getParmas();
        } else {
            // The pager may ask again after destroying the view; the old root must leave its
            // previous parent before it can be added again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            hasRootView = true;
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A fallback for when onAttach has not set mContext.
        if (mContext == null) {
            mContext = getActivity();
        }
        // Runs after onViewCreated, so the subclass's views and adapters exist.
        tryLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists, onActivityCreated does the loading instead.
        if (isVisibleToUser && rootView != null) {
            tryLoad();
        }
    }

    /**
     * Both paths meet here: the page must be the current one, and isLoad, set by the subclass,
     * keeps a second call from loading again.
     */
    private void tryLoad() {
        if (getUserVisibleHint() && !isLoad) {
            lazyLoad();
        }
    }

    /**
     * The layout resource of this page.
     */
    protected abstract int setContentView();

    /**
     * Loads the page data; called once the page is visible and not loaded yet.
     */
    protected abstract void lazyLoad();

    /**
     * Reads the fragment arguments; called once, with the first inflate.
     */
    public abstract void getParmas();
}
