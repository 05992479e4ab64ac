/*
 * Modal dialog that shows the user agreement page in a WebView with a confirm button. Pressing
 * confirm dismisses the dialog and then calls finish on the IPrivacyCallback passed to the
 * constructor.
 */
package com.melnetix.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.melnetix.util.ResourceUtils;

public class PrivacyDialog extends Dialog {

    private WebView mPrivacyWebView;
    private IPrivacyCallback mCallback;
    private Activity context;
    private TextView sdk_tv_button_privacy_confirm;

    /**
     * A callback with a single method, told when the user presses confirm.
     */
    public interface IPrivacyCallback{
        void finish();
    }
    public PrivacyDialog(Activity context, IPrivacyCallback callback) {
        super(context, ResourceUtils.getStyleId(context, "JFDialog.Common"));
        this.context = context;
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(context, "jf_sdk_privacy_layout"));
        // The dialog cannot be cancelled, so finish is reached only through the confirm button.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
        initListener();
    }

    private void initListener() {
        sdk_tv_button_privacy_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mCallback.finish();
            }
        });
    }

    private void initView() {

        // The page starts loading as soon as the view is created. Its address is fixed in code,
        // not passed in by the caller.
        mPrivacyWebView = findViewById(ResourceUtils.getId(context, "privacy_webView"));
        mPrivacyWebView.loadUrl("https://api.gamesdk.example/view/wap/userAgreement.html");
        sdk_tv_button_privacy_confirm = findViewById(ResourceUtils.getId(context, "sdk_tv_button_privacy_confirm"));

    }
}
