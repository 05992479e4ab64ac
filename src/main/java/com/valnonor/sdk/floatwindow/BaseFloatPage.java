package com.valnonor.sdk.floatwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.melnetix.util.ResourceUtils;

/**
 * One page of the float window: a layout found by name whose views the page binds in initViews.
 */
public abstract class BaseFloatPage {

    protected Context context;
    private View view;

    public BaseFloatPage(Context context) {
        this.context = context;
    }

    public abstract String getLayoutName();

    public abstract void initViews();

    /**
     * Inflates the layout and binds its views the first time it is asked for.
     */
    public View getView() {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId(context, getLayoutName()), null);
            initViews();
        }
        return view;
    }

    public View findView(String idName) {
        return view.findViewById(ResourceUtils.getId(context, idName));
    }
}
