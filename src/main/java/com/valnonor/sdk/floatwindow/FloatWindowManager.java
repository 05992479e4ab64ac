package com.valnonor.sdk.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.melnetix.util.ResourceUtils;
import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.util.Logger;
import com.valnonor.sdk.util.ResultCallback;

/**
 * The float window of one activity: an icon in its top-left corner that opens SettingWindow, and
 * the page shown as a panel over the activity. Only the latest activity's manager is kept.
 */
public class FloatWindowManager {

    private static FloatWindowManager current;

    private final Activity activity;
    private ImageView floatIcon;
    private View pageView;

    private FloatWindowManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * A manager for another activity replaces the current one, whose icon and page are removed.
     */
    public static FloatWindowManager getInstance(Activity activity) {
        if (current == null || current.activity != activity) {
            if (current != null) {
                current.removeFloatView();
            }
            current = new FloatWindowManager(activity);
        }
        return current;
    }

    public Context getContext() {
        return activity;
    }

    public void showFloatView() {
        if (floatIcon != null) {
            return;
        }
        floatIcon = new ImageView(activity);
        floatIcon.setImageResource(ResourceUtils.getIdByName(activity, "drawable", "valnonor_float"));
        floatIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPage(new SettingWindow(FloatWindowManager.this));
            }
        });
        decorView().addView(floatIcon, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    public void removeFloatView() {
        showPage(null);
        if (floatIcon != null) {
            decorView().removeView(floatIcon);
            floatIcon = null;
        }
    }

    /**
     * Replaces the shown page with this one; null closes the window and leaves the icon.
     */
    public void showPage(BaseFloatPage page) {
        if (pageView != null) {
            decorView().removeView(pageView);
            pageView = null;
        }
        if (page != null) {
            pageView = page.getView();
            // Taps on the panel must not reach the game below it.
            pageView.setClickable(true);
            decorView().addView(pageView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Answer handling of the pages' forms: the server message is shown, and code "1" goes back to
     * SettingWindow; on failure the page stays.
     */
    ResultCallback<ABCResult> backToSettingOnSuccess() {
        return new ResultCallback<ABCResult>() {
            @Override
            public void onSuccess(ABCResult result) {
                Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
                if ("1".equals(result.getCode())) {
                    showPage(new SettingWindow(FloatWindowManager.this));
                }
            }

            @Override
            public void onFailure(Exception e) {
                Logger.msg(e.getLocalizedMessage());
                Toast.makeText(activity, "提交失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        };
    }

    private ViewGroup decorView() {
        return (ViewGroup) activity.getWindow().getDecorView();
    }
}
