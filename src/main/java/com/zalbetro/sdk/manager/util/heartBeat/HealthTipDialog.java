/*
 * Shows a modal health-play notice with a confirm button and an exit button. The response code
 * decides which buttons appear. Each click sends CONFIRM_EVENT or CANCEL_EVENT to an optional
 * HealthTipEvent listener, then closes the dialog. The code and message are stored in the
 * constructor and applied in onCreate, after the views are found.
 */
package com.zalbetro.sdk.manager.util.heartBeat;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melnetix.util.ResourceUtils;

/**
 * 健康游戏信息弹窗
 */
public class HealthTipDialog extends Dialog implements View.OnClickListener {

    /**
     * The only values onClick passes to HealthTipEvent.onEvent.
     */
    public static final int CONFIRM_EVENT = 0x0AA1;
    public static final int CANCEL_EVENT = 0x0AA2;
    private Activity mContext;
    private TextView health_info, jfsdk_confirm, jfsdk_exit;
    private String msg, code;
    private HealthTipEvent eventListener;

    public HealthTipDialog(Activity context, String code, String msg) {
        super(context, ResourceUtils.getStyleId(context, "JFDialog.Common"));
        mContext = context;
        this.msg = msg;
        this.code = code;
    }

    /**
     * Returns this so the listener can be set in one chain before show().
     */
    public HealthTipDialog setCallback(HealthTipEvent eventListener) {
        this.eventListener = eventListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(mContext, "jfsdk_dialog_health_tip"));
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
        initListener();
        // Must run after initView, because it writes to the views that initView looks up.
        initData();
    }

    private void initView() {
        health_info = findViewById(ResourceUtils.getId(mContext, "health_info"));
        jfsdk_confirm = findViewById(ResourceUtils.getId(mContext, "jfsdk_confirm"));
        jfsdk_exit = findViewById(ResourceUtils.getId(mContext, "jfsdk_exit"));
    }

    private void initData() {
        health_info.setText(msg);
        int type = -1;
        // code must not be null, since a switch on a null String throws NullPointerException. The
        // codes map as 904 to 1, 905 to 0, 906 to 2 and 907 to 3.
        switch (code) {
            case "904":
                type = 1;
                break;
            case "905":
                type = 0;
                break;
            case "906":
                type = 2;
                break;
            case "907":
                type = 3;
                break;
        }
        // The type number is used only here. Any of the four known codes shows only the confirm
        // button. Any other code, such as "900", leaves the buttons as the layout set them.
        if (type == 0 || type == 1 || type == 2 || type == 3) {
            jfsdk_confirm.setVisibility(View.VISIBLE);
            jfsdk_exit.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        jfsdk_confirm.setOnClickListener(this);
        jfsdk_exit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The button IDs are looked up by name on each click and compared with the clicked view. A
        // click on any other view does nothing.
        if (v.getId() == ResourceUtils.getId(mContext, "jfsdk_confirm")) {
            if (eventListener != null) {
                eventListener.onEvent(CONFIRM_EVENT);
            }
            // The dialog closes whether or not a listener is set.
            dismiss();
        } else if (v.getId() == ResourceUtils.getId(mContext, "jfsdk_exit")) {
            if (eventListener != null) {
                eventListener.onEvent(CANCEL_EVENT);
            }
            dismiss();
        }
    }

    public interface HealthTipEvent {
        public void onEvent(int event);
    }
}
