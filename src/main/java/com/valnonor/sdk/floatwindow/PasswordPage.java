/*
 * A float window page for changing the password. initViews ties the back icon and the submit
 * button to this page's onClick. A back click swaps the controller to a new SettingWindow. A
 * submit click posts both typed passwords through ApiClient, with a callback the controller
 * supplies.
 */
package com.valnonor.sdk.floatwindow;

import android.view.View;
import android.widget.EditText;

import com.valnonor.sdk.util.ApiClient;

/**
 * Float window page that changes the password; back and success return to SettingWindow.
 */
public class PasswordPage extends BaseFloatPage implements View.OnClickListener {

    private final FloatWindowManager controller;
    private View backIcon;
    private EditText oldPasswordView;
    private EditText newPasswordView;

    public PasswordPage(FloatWindowManager controller) {
        super(controller.getContext());
        this.controller = controller;
    }

    @Override
    public String getLayoutName() {
        return "valnonor_window_password";
    }

    @Override
    public void initViews() {
        backIcon = findView("iv_back");
        backIcon.setOnClickListener(this);
        oldPasswordView = (EditText) findView("et_password");
        newPasswordView = (EditText) findView("et_new_password");
        findView("btn").setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back icon is matched by reference, so any other clicked view submits.
        if (view == backIcon) {
            controller.showPage(new SettingWindow(controller));
        } else {
            // Both texts go out exactly as typed, empty ones included, and nothing is checked on
            // this side.
            ApiClient.getInstance(context).updatePassword(oldPasswordView.getText().toString(),
                    newPasswordView.getText().toString(), controller.backToSettingOnSuccess());
        }
    }
}
