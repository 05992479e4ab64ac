/*
 * Builds the settings panel of a floating window and routes a back icon and five text entries
 * through one click handler. A click either asks the FloatWindowManager to show another page,
 * opens FloatWebActivity with a title and url extra, or opens a nickname dialog. A submitted
 * nickname goes to ApiClient, and the dialog closes only when the result code is "1". initViews
 * must run before any click arrives, because onClick compares the clicked view against the fields
 * that initViews fills.
 */
package com.valnonor.sdk.floatwindow;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valnonor.sdk.dialog.InputDialog;
import com.valnonor.sdk.dialog.NicknameDialog;
import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.Logger;
import com.valnonor.sdk.util.ResultCallback;

public class SettingWindow extends BaseFloatPage implements View.OnClickListener {


    public TextView passwordView;
    public TextView authView;
    public TextView nicknameView;
    public TextView policyView;
    public TextView privacyView;
    public TextView versionView;
    public ImageView backIcon;

    /**
     * Supplies the context handed to the base class and receives every showPage request that
     * onClick makes.
     */
    public FloatWindowManager controller;

    public SettingWindow(FloatWindowManager controller) {
        super(controller.getContext());
        this.controller = controller;
    }

    @Override
    public String getLayoutName() {
        return "valnonor_window_setting";
    }

    /**
     * Each clickable view is found by its resource name and given this object as listener; the
     * version label gets fixed text and no listener, so clicks on it are ignored.
     */
    @Override
    public void initViews() {
        backIcon = (ImageView) findView("iv_back");
        backIcon.setOnClickListener(this);

        passwordView = (TextView) findView("tv_password");
        passwordView.setOnClickListener(this);

        authView = (TextView) findView("tv_auth");
        authView.setOnClickListener(this);

        nicknameView = (TextView) findView("tv_nickname");
        nicknameView.setOnClickListener(this);

        policyView = (TextView) findView("tv_policy");
        policyView.setOnClickListener(this);

        privacyView = (TextView) findView("tv_privacy");
        privacyView.setOnClickListener(this);

        versionView = (TextView) findView("tv_version");
        versionView.setText("版本：2");
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the fields set in initViews; a view that matches
        // none of them does nothing.
        if (view == backIcon) {
            controller.showPage(null);
        } else if (view == nicknameView) {
            // Submitting does not close the dialog by itself; submitNickname decides whether it
            // closes once the request answers.
            new NicknameDialog(context).setOnSubmitListener(new NicknameDialog.OnSubmitListener() {
                @Override
                public void onSubmit(final InputDialog dialog, View view, String value) {
                    submitNickname(dialog, value);
                }
            }).show();
        } else if (view == passwordView) {
            controller.showPage(new PasswordPage(controller));
        } else if (view == authView) {
            controller.showPage(new AuthPage(controller));
        } else if (view == policyView) {
            // The policy and privacy entries both open FloatWebActivity and differ only in the
            // title and url extras they pass.
            Intent intent = new Intent(context, FloatWebActivity.class);
            intent.putExtra("title","用户协议");
            intent.putExtra("url","http://api.portal.example/sdkapicouponv2/Agreement/xieyi");
            context.startActivity(intent);
        } else if (view == privacyView) {
            Intent intent = new Intent(context, FloatWebActivity.class);
            intent.putExtra("title","隐私政策");
            intent.putExtra("url","http://api.portal.example/sdkapicouponv2/Agreement/yinsi");
            context.startActivity(intent);
        }
    }

    public final void submitNickname(final InputDialog dialog, String value) {
        // The dialog is passed along so the asynchronous callback can close it once the result is
        // known.
        ApiClient.getInstance(context).updateNickname(value, new ResultCallback<ABCResult>() {
            @Override
            public void onSuccess(ABCResult result) {
                Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                // The server message is always shown, but only code "1" closes the dialog; any
                // other code leaves the input open so the user can edit and submit again.
                if ("1".equals(result.getCode())) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A failed request keeps the dialog open and shows a fixed message instead of the
                // exception text, which only goes to the log.
                Logger.msg(e.getLocalizedMessage());
                Toast.makeText(context, "修改失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
