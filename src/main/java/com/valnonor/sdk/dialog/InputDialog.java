/*
 * Builds its whole layout in code, a white vertical panel of title, field and button, styled by
 * the JFDialog.Common theme found by name. The listener type is declared in the subclass
 * NicknameDialog. A tap before setOnSubmitListener has been called throws NullPointerException,
 * since the click handler calls the listener directly.
 */
package com.valnonor.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnetix.util.ResourceUtils;

/**
 * Dialog with a title, one text field and a 确定 button. The button hands the text to the
 * listener and leaves closing the dialog to it.
 */
public class InputDialog extends Dialog {

    private final EditText editText;
    private NicknameDialog.OnSubmitListener listener;

    public InputDialog(Context context, String title, String hint) {
        super(context, ResourceUtils.getStyleId(context, "JFDialog.Common"));
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // Padding is in pixels, so it looks smaller on denser screens.
        layout.setPadding(40, 30, 40, 30);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        // setTextSize with one argument takes sp units.
        titleView.setTextSize(18);
        layout.addView(titleView);

        editText = new EditText(context);
        editText.setHint(hint);
        editText.setTextColor(Color.BLACK);
        editText.setSingleLine(true);
        // Keeps the field at least 12 ems wide, which sets the dialog's width.
        editText.setMinEms(12);
        layout.addView(editText);

        Button button = new Button(context);
        button.setText("确定");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the dialog so that the listener can dismiss it; view is the button that
                // was tapped.
                listener.onSubmit(InputDialog.this, view, editText.getText().toString());
            }
        });
        layout.addView(button);
        setContentView(layout);
    }

    public InputDialog setOnSubmitListener(NicknameDialog.OnSubmitListener listener) {
        this.listener = listener;
        return this;
    }
}
