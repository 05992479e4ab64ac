/*
 * Modal exit confirmation with two buttons, built from the sdk_dialog_exit_game layout with the
 * JFDialog.Common style. The exit button dismisses the dialog and then calls onExit. The stay
 * button calls onCancelExit and then dismisses. Because the dialog cannot be cancelled, every
 * close goes through one of these buttons, so the callback is always told which choice was made.
 */
package com.melnetix.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melnetix.inter.ICallBack2Manager;
import com.melnetix.util.ResourceUtils;

public class ExitLoginDialog extends Dialog {

    private Activity context;
    private ICallBack2Manager mCallback;
    private TextView sdk_tvbutton_exit_game; //退出当前游戏
    private TextView sdk_tvbutton_play_sometime; //再玩一会

    public ExitLoginDialog(Activity context, ICallBack2Manager callback) {
        super(context, ResourceUtils.getStyleId(context, "JFDialog.Common"));
        this.context = context;
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(context, "sdk_dialog_exit_game"));
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Both buttons are looked up in initView, so it must run before listeners are attached to
        // them.
        initView();
        initListener();
    }

    private void initListener() {
        sdk_tvbutton_exit_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mCallback.onExit();
            }
        });

        // In this listener the callback runs before dismiss, which is the reverse of the exit
        // button's order.
        sdk_tvbutton_play_sometime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.onCancelExit();
                dismiss();
            }
        });
    }

    private void initView() {

        sdk_tvbutton_exit_game = findViewById(ResourceUtils.getId(context, "sdk_tvbutton_exit_game"));
        sdk_tvbutton_play_sometime = findViewById(ResourceUtils.getId(context, "sdk_tvbutton_play_sometime"));

    }
}
