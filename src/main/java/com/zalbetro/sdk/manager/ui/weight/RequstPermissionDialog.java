/*
 * Shows a modal tip asking for a permission, inflated from a layout looked up by name at runtime.
 * Its one button sends clicks to the permission activity that created it.
 */
package com.zalbetro.sdk.manager.ui.weight;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.zalbetro.sdk.manager.ui.activity.ZalbetroPermissionActivity;
import com.melnetix.util.ResourceUtils;

public class RequstPermissionDialog extends Dialog {
    private ZalbetroPermissionActivity context;
    private TextView sdk_tvbutton_to_open_jurisdiction;

    public RequstPermissionDialog(ZalbetroPermissionActivity context) {
        // The style, layout and view IDs are found by name through ResourceUtils, so each name
        // must match a resource in the app.
        super(context, ResourceUtils.getStyleId(context, "JFDialog.Common"));
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(context, "jf_sdk_dialog_get_permission_tip"));
        // Outside touches and the back key cannot close the dialog, so the button is the only way
        // out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
        initListener();
    }

    private void initListener() {
        // The activity itself is the click listener, so whatever the button does is handled in
        // that activity's onClick.
        sdk_tvbutton_to_open_jurisdiction.setOnClickListener(context);
    }

    private void initView() {
        sdk_tvbutton_to_open_jurisdiction =
                findViewById(ResourceUtils.getId(context, "sdk_tvbutton_to_open_jurisdiction"));

    }
}
