/*
 * Builds and shows the consent dialog for the user agreement and privacy policy, and stores the
 * user's consent. createDialog turns the two document titles in a fixed message into HTML links
 * and hands the result to createDialogCustom. createDialogCustom inflates the layout, renders the
 * HTML and attaches CustomLinkMovementMethod, so that link taps reach the PrivacyClickListener.
 * Agreeing writes PASS_PRIVACY as true, which getPrivacyState later reads; refusing stores
 * nothing.
 */
package com.zalsarel.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zalsarel.base.R;

public class PolicyUtil {
    public static String PASS_PRIVACY = "PASS_PRIVACY";

    /**
     * Reads the consent flag and treats an absent value as not yet agreed.
     */
    public static boolean getPrivacyState(Context ctx) {
        return (boolean) SPUtil.get(ctx, PolicyUtil.PASS_PRIVACY, false);
    }

    public static AlertDialog createDialog(Activity ctx, final PrivacyClickListener listener) {

        String txt1 = "在您使用我们的服务前，请您务必审慎阅读、充分理解《用户协议》</a>和《隐私政策》的各条款。如您已详细阅读并同意《用户协议》和《隐私政策》，请点击“同意”开始使用我们的服务。";
        String key1 = "《用户协议》";
        String key2 = "《隐私政策》";

        // Each title becomes an anchor whose href is the short key later passed to onClickLink, so
        // the listener tells the two documents apart by that key.
        String html = txt1.replaceAll(key1, "<a href='yhxy'>" + key1 + "</a>")
                .replaceAll(key2, "<a href='yszc'>" + key2 + "</a>");

        return createDialogCustom(ctx,
                "用户协议和隐私政策",
                html,
                "同意并继续",
                "不同意",
                listener);
    }

    /**
     * The dialog is already shown when it is returned, and taps outside it do not dismiss it.
     */
    public static AlertDialog createDialogCustom(Activity ctx, String title, String message, String positiveButtonText, String negativeButtonText, final PrivacyClickListener listener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(title);
        View customView = LayoutInflater.from(ctx).inflate(R.layout.layout_policy, null);
        TextView dialogPrivacyContentTv = customView.findViewById(R.id.dialog_privacy_content);
        dialogPrivacyContentTv.setText(Html.fromHtml(message));
        CustomLinkMovementMethod customLinkMovementMethod = new CustomLinkMovementMethod(listener);
        dialogPrivacyContentTv.setMovementMethod(customLinkMovementMethod);
        builder.setView(customView);
        builder.setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Consent is saved before the dismiss and the callback, so listener code already
                // sees getPrivacyState return true.
                SPUtil.put(ctx, PASS_PRIVACY, true);
                dialogInterface.dismiss();
                listener.onClickAgree();
            }
        });
        builder.setNegativeButton(negativeButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                listener.onClickRefuse();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        return alertDialog;
    }

    public interface PrivacyClickListener {
        void onClickLink(String name);

        void onClickAgree();

        void onClickRefuse();
    }

    /**
     * Replaces the default link handling so that a tap counts as a click only when the finger goes
     * down and up on the same span; the link's href is then reported to the listener.
     */
    private static class CustomLinkMovementMethod extends LinkMovementMethod {
        private final PrivacyClickListener listener;
        private ClickableSpan pressedSpan;

        public CustomLinkMovementMethod(PrivacyClickListener l) {
            listener = l;
        }

        /**
         * On DOWN the touched span is recorded and highlighted, and on MOVE it is dropped once the
         * finger leaves that span. UP fires the click if a span is still held; UP, CANCEL or any
         * other action then clears the state. Returning true always consumes the touch.
         */
        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) { // 重写这个方法实现对点击事件监听
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                pressedSpan = getPressedSpan(widget, buffer, event);
                if (pressedSpan != null) {
                    Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan),
                            buffer.getSpanEnd(pressedSpan));
                }
            } else if (action == MotionEvent.ACTION_MOVE) {
                ClickableSpan touchedSpan = getPressedSpan(widget, buffer, event);
                if (pressedSpan != null && touchedSpan != pressedSpan) {
                    pressedSpan = null;
                    Selection.removeSelection(buffer);
                }
            } else {
                if (action == MotionEvent.ACTION_UP && pressedSpan != null) {
                    onClickLinkSpan(pressedSpan);
                }
                pressedSpan = null;
                Selection.removeSelection(buffer);
            }
            return true;
        }

        private void onClickLinkSpan(ClickableSpan span) { // 把被点击链接的地址交给监听器
            // The cast relies on every link coming from an a href in the HTML, which Html.fromHtml
            // turns into a URLSpan.
            listener.onClickLink(((URLSpan) span).getURL());

        }

        /**
         * Maps the touch point into text layout coordinates by removing padding and adding scroll;
         * for example, x 50 with a left padding of 10 and no scroll gives 40. It then finds the
         * line and the character offset at that point and returns the first clickable span
         * covering that offset, or null.
         */
        private ClickableSpan getPressedSpan(TextView textView, Spannable spannable, MotionEvent event) {  // 处理触摸事件并返回被点击的ClickableSpan
            int x = (int) event.getX();
            int y = (int) event.getY();
            x -= textView.getTotalPaddingLeft();
            y -= textView.getTotalPaddingTop();
            x += textView.getScrollX();
            y += textView.getScrollY();
            Layout layout = textView.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] links = spannable.getSpans(off, off, ClickableSpan.class);
            return links.length > 0 ? links[0] : null;
        }

    }
}
