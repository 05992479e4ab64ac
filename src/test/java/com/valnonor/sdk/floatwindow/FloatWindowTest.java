/*
 * Drives the SDK's float window on a logged-in game. It finds the icon among the decor view's
 * children, opens the icon's settings panel and works each row. The nickname dialog rejects a name
 * containing a space and stays open, then closes on success. The password and real-name rows show
 * pages whose inputs are gone once their success toast appears. The agreement and privacy rows
 * start FloatWebActivity with a title and URL. Answers and toasts arrive asynchronously, so the
 * checks wait through Host.waitUntil.
 */
package com.valnonor.sdk.floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.veltenia.zhanguo.jf.ld.AppFixture;
import com.veltenia.zhanguo.jf.ld.Host;
import com.zalbetro.sdk.juefengsdk.JFSDK;
import com.zalsarel.base.R;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.PageShadow.class)
public class FloatWindowTest {
    private AppActivity game;

    @Before
    public void setUp() {
        AppFixture.freshProcess();
        game = AppFixture.loggedInGame();
    }

    /** The view of the float icon's art on the game, or null. */
    private ImageView floatIcon() {
        // The icon is matched by its drawable's resource id rather than by a view id, and only
        // direct children of the decor view are scanned, so an icon nested deeper would read as
        // null.
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            if (child instanceof ImageView && ((ImageView) child).getDrawable() != null
                    && shadowOf(((ImageView) child).getDrawable()).getCreatedFromResId() == R.drawable.valnonor_float) {
                return (ImageView) child;
            }
        }
        return null;
    }

    private void click(int id) {
        View view = game.findViewById(id);
        // Fails with the resource entry name, so a row missing from the current page is named in
        // the message.
        assertNotNull("no view " + game.getResources().getResourceEntryName(id), view);
        view.performClick();
    }

    private void type(int id, String text) {
        ((EditText) game.findViewById(id)).setText(text);
    }

    /**
     * Depth-first search that returns the view itself if it matches, otherwise the first match in
     * child order, or null; it is used on dialog windows, where the input and button are found by
     * type.
     */
    private static <T extends View> T find(View view, Class<T> cls) {
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void toastSays(String text) {
        // Only the latest toast is compared, so a matching toast that a newer one has replaced
        // makes the wait time out.
        Host.waitUntil("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void iconOpensSettingsWhoseNicknameRowAsksTheServer() {
        assertNotNull("the float icon", floatIcon());
        floatIcon().performClick();
        click(R.id.tv_nickname);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = find(dialog.getWindow().getDecorView(), EditText.class);

        input.setText("a b");
        find(dialog.getWindow().getDecorView(), Button.class).performClick();
        toastSays("昵称需为2到12个字符且不含空格");
        assertTrue(dialog.isShowing());

        input.setText("新的昵称");
        find(dialog.getWindow().getDecorView(), Button.class).performClick();
        toastSays("昵称修改成功");
        assertFalse(dialog.isShowing());

        click(R.id.iv_back);
        // After back, the settings rows are gone from the game's views.
        assertNull(game.findViewById(R.id.tv_nickname));
        JFSDK.getInstance().removeFloatView();
        assertNull(floatIcon());
    }

    @Test
    public void passwordAuthAndAgreementRowsOpenTheirPages() {
        floatIcon().performClick();
        click(R.id.tv_password);
        type(R.id.et_new_password, "secret99");
        click(R.id.btn);
        toastSays("密码修改成功");
        assertNull(game.findViewById(R.id.et_new_password));

        click(R.id.tv_auth);
        type(R.id.et_name, "张三");
        type(R.id.et_id, "11010519491231002X");
        click(R.id.btn);
        toastSays("实名认证成功");
        assertNull(game.findViewById(R.id.et_id));

        click(R.id.tv_policy);
        Intent policy = AppFixture.started(FloatWebActivity.class);
        assertEquals("用户协议", policy.getStringExtra("title"));
        assertEquals("http://api.portal.example/sdkapicouponv2/Agreement/xieyi", policy.getStringExtra("url"));
        click(R.id.tv_privacy);
        Intent privacy = AppFixture.started(FloatWebActivity.class);
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        assertEquals("http://api.portal.example/sdkapicouponv2/Agreement/yinsi", privacy.getStringExtra("url"));

        // The started intent is launched for real here so its back button can be pressed.
        FloatWebActivity page = Host.start(privacy);
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
    }
}
