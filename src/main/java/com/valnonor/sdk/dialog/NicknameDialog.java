/*
 * An InputDialog with a fixed Chinese title and hint; it also declares OnSubmitListener, the
 * callback type InputDialog uses.
 */
package com.valnonor.sdk.dialog;

import android.content.Context;
import android.view.View;

/**
 * Asks for a new nickname.
 */
public class NicknameDialog extends InputDialog {

    public interface OnSubmitListener {
        void onSubmit(InputDialog dialog, View view, String value);
    }

    public NicknameDialog(Context context) {
        super(context, "修改昵称", "请输入新昵称");
    }
}
