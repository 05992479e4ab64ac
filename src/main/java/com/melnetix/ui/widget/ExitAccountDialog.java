/*
 * Modal exit dialog built from the sdk_dialog_exit_game_switchaccout layout with the
 * JFDialog.Common style. Back presses and outside touches do not close it, so the exit button is
 * the way out. That button dismisses the dialog and then calls onExit on the callback.
 */
package com.melnetix.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melnetix.inter.ICallBack2Manager;
import com.melnetix.util.ResourceUtils;

public class ExitAccountDialog extends Dialog {

    private Activity context;
    private ICallBack2Manager mCallback;
    private TextView sdk_tvbutton_exit_game; //退出当前游戏
    private TextView sdk_tvbutton_play_sometime; //再玩一会

    public ExitAccountDialog(Activity context, ICallBack2Manager callback) {
        super(context, ResourceUtils.getStyleId(context, "JFDialog.Common"));
        this.context = context;
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(context, "sdk_dialog_exit_game_switchaccout"));
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // initView must run before initListener, because the listener is attached to the view that
        // initView looks up.
        initView();
        initListener();
    }

    private void initListener() {
        sdk_tvbutton_exit_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog is gone before the callback acts.
                dismiss();
                mCallback.onExit();
            }
        });
    }

    private void initView() {

        sdk_tvbutton_exit_game = findViewById(ResourceUtils.getId(context, "sdk_tvbutton_exit_game"));

    }
}
