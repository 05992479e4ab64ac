/*
 * Binds the back icon and the submit button to one click handler. Back shows a new SettingWindow,
 * and a submit sends the typed name and ID number through ApiClient.submitAuth, with the manager's
 * callback deciding what happens next.
 */
package com.valnonor.sdk.floatwindow;

import android.view.View;
import android.widget.EditText;

import com.valnonor.sdk.util.ApiClient;

/**
 * Float window page for real-name authentication; back and success return to SettingWindow.
 */
public class AuthPage extends BaseFloatPage implements View.OnClickListener {

    private final FloatWindowManager controller;
    private View backIcon;
    private EditText nameView;
    private EditText idCardView;

    public AuthPage(FloatWindowManager controller) {
        super(controller.getContext());
        this.controller = controller;
    }

    @Override
    public String getLayoutName() {
        return "valnonor_window_auth";
    }

    @Override
    public void initViews() {
        backIcon = findView("iv_back");
        backIcon.setOnClickListener(this);
        nameView = (EditText) findView("et_name");
        idCardView = (EditText) findView("et_id");
        findView("btn").setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back icon and the button have this listener, so any other click is the button.
        if (view == backIcon) {
            controller.showPage(new SettingWindow(controller));
        } else {
            // Both texts are sent exactly as typed, with no checks on this page.
            ApiClient.getInstance(context).submitAuth(nameView.getText().toString(),
                    idCardView.getText().toString(), controller.backToSettingOnSuccess());
        }
    }
}
