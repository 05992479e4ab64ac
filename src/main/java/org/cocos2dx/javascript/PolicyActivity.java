/*
 * Shows the privacy dialog as soon as the activity is created and acts on the user's choice.
 * Tapping a link opens a URL read from this activity's manifest meta-data. Agreeing stores a flag
 * through SPUtil and moves on to AppActivity, and refusing ends the process. No layout is set, so
 * the dialog from PolicyUtil is all the user sees.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.zalsarel.activity.LauncherMain;
import com.zalsarel.utils.PolicyUtil;
import com.zalsarel.utils.SPUtil;

public class PolicyActivity  extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.showPrivatePolicy();
    }

    /**
     * 展示隐私政策弹框
     */
    public void  showPrivatePolicy(){


        PolicyUtil.PrivacyClickListener listener= new PolicyUtil.PrivacyClickListener() {

            @Override
            public void onClickLink(String name) {
                // The link URLs live in meta-data on this activity's own manifest entry, so the
                // lookup uses getComponentName with GET_META_DATA; the name "yhxy" or "yszc" picks
                // the key, and any other name opens nothing.
                PackageManager pm= getPackageManager();
                ActivityInfo activityInfo = null;
                try {
                    activityInfo = pm.getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
                } catch (PackageManager.NameNotFoundException e) {
                    throw new RuntimeException(e);
                }

                Bundle bundle=activityInfo.metaData;
                 if ("yhxy".equals(name)){
                    openURL(bundle.getString("yhxy"));
                }else if ("yszc".equals(name)){

                    openURL(bundle.getString("yszc"));
                }

            }

            // The flag and the launcher's main activity class are set before AppActivity starts,
            // and finish removes this activity so pressing back does not return to the dialog.
            @Override
            public void onClickAgree() {
                //设置同意隐私政策为true
                SPUtil.put(PolicyActivity.this,"policy",true);
                LauncherMain.mMainActivityClass = AppActivity.class;
                Intent intent = new Intent(PolicyActivity.this, AppActivity.class);
                startActivity(intent);
                finish();

            }

            @Override
            public void onClickRefuse() {
                // Ends the whole process at once, so no further lifecycle callbacks of this
                // activity run.
                System.exit(0);

            }
        };
        PolicyUtil.createDialog(this,listener);
    }

    @JavascriptInterface
    public void openURL(final String url) {
        // Posts to the UI thread so it also works when invoked through a JavaScript bridge. The
        // stock browser component is tried first; if starting it throws, for example because that
        // activity is absent, a chooser over all VIEW handlers is shown instead.
        PolicyActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent();

                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClassName("com.android.browser","com.android.browser.BrowserActivity");
                    PolicyActivity.this.startActivity(intent);

                } catch (Exception e) {
                    Intent intent = new Intent();

                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    PolicyActivity.this.startActivity(Intent.createChooser(intent,"请选择浏览器"));
                }
            }
        });
    }

}
