/*
 * Demo screen that drives WsdkManger. onCreate forwards its own creation, registers all six
 * listeners, starts the SDK, and wires three buttons to login, pay and role-info submission. The
 * listeners are registered before init for two reasons: init skips platform setup entirely unless
 * an init listener is set, and login and pay only write an error log while their listeners are
 * missing. Every listener body here is empty, so results arrive but nothing acts on them. onResume
 * is forwarded so the platform sees the screen return to the foreground.
 */
package com.almevio.wputao;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.almevio.wputao.domain.PayInfor;
import com.almevio.wputao.domain.RoleInfo;
import com.almevio.wputao.domain.UserInfo;

public class MainActivity extends Activity {
    /**
     * Same singleton that the click handlers fetch again through getInstance; both references
     * reach one object.
     */
    private WsdkManger manager;
    private EditText amountInput;

    /**
     * All six must be set before init runs: once init installs the platform callbacks, each one
     * calls the matching listener here without a null check, so a missing listener would throw
     * when its event fires.
     */
    private void setupListeners() {
        // Called only after WsdkManger's server login check returns "1"; userInfo comes from
        // SdkConfig, not from the platform.
        manager.setLoginLinstener(new WsdkManger.LoginLinstener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // 登录成功
            }

            @Override
            public void onFailed(String msg) {
                // 登录失败信息
            }
        });

        // Every message is the CP order id from the PayInfor built on the charge button, "1" here,
        // never the platform's own text.
        manager.setPayLinstener(new WsdkManger.PayLinstener() {
            @Override
            public void onSuccess(String msg) {
                // 充值成功的订单号
            }

            @Override
            public void onFailed(String msg) {
                // 充值失败的订单号
            }

            @Override
            public void onCancel(String msg) {
                // 充值取消的订单号
            }
        });

        // Fires only because this listener exists when init runs, since init skips platform setup
        // otherwise.
        manager.setInitLinstener(new WsdkManger.InitLinstener() {
            @Override
            public void onSuccess() {
                // 初始化成功
            }

            @Override
            public void onFailed() {
                // 初始化失败
            }
        });

        manager.setLoginOutLinstener(new WsdkManger.LoginOutLinstener() {
            @Override
            public void onSuccess() {
                // 注销账号成功
            }

            @Override
            public void onFailed() {
                // 注销账号失败
            }
        });

        // Success passes the same server check as login; failure carries no reason.
        manager.setSwitchUserLinstener(new WsdkManger.SwitchUserLinstener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // 切换账号成功
            }

            @Override
            public void onFailed() {
                //  切换账号失败
            }
        });

        // The manager logs the exit before calling onSuccess.
        manager.setExitLinstener(new WsdkManger.ExitLinstener() {
            @Override
            public void onSuccess() {
                // 退出成功
            }

            @Override
            public void onFailed() {
                // 退出失败
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The first getInstance call creates the singleton and the platform manager with this
        // activity as context; later calls reuse both.
        manager = WsdkManger.getInstance(this);

        manager.onCreate(this);
        //设置监听器
        setupListeners();
        //sdk初始化方法
        manager.init(this);
        //登录按钮监听
        findViewById(R.id.Wsd_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //登陆接口
                WsdkManger.getInstance(MainActivity.this).login(MainActivity.this);
            }
        });

        // Kept in a field because the pay handler reads it again on every click.
        amountInput = findViewById(R.id.Wsdk_edit);
        //支付按钮监听
        findViewById(R.id.Wsdk_charge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field charges 1; text that is no number is refused with a toast.
                double amount;
                try {
                    // Example: "6" gives 6.0 and "" gives 1, while "abc" throws and is refused
                    // below, so no pay starts.
                    amount = amountInput.getText().toString().equals("") ? 1 : Double.parseDouble(amountInput.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(MainActivity.this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only amount comes from the screen; every other field is fixed, and count times
                // price need not match amount because the manager copies all three through
                // unchanged.
                PayInfor infor = new PayInfor();
                infor.setAmount(amount);                //金额
                infor.setCount(1);                      //商品数量
                infor.setPrice(0.1);                    //商品单价
                infor.setCpOrderID("1");                //厂商内部订单号
                // The manager turns a null extras value into an empty string when it copies the
                // order for the platform.
                infor.setExtrasParams(null);            //扩展字段
                infor.setGameRoleBalance("10");         //角色余额
                infor.setGoodsdesc("商品");              //商品描述
                infor.setGoodsID("1");                  //商品ID
                infor.setGoodsName("商品名称");           //商品名称
                infor.setPartyName("工会名");            //工会名
                infor.setRoleId("角色ID");               //角色ID
                infor.setRoleName("角色名");             //角色名称
                infor.setServerId("服务器id");           //服务器id
                infor.setServerName("服务器名字");        //服务器名字
                infor.setUserLevel("用户等级") ;          //用户等级
                infor.setVipLevel("Vip等级") ;           //Vip等级
                // pay returns at once; the order id is fetched on a background task and the result
                // arrives later through the pay listener.
                WsdkManger.getInstance(MainActivity.this).pay(MainActivity.this, infor);  //调用充值接口
            }
        });

        //设置角色信息
        findViewById(R.id.Wsdk_role).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every field is fixed text; the manager sends this object to its server in the
                // background and, without waiting for that, hands a converted copy to the
                // platform.
                RoleInfo info = new RoleInfo();
                info.setFriendlist("123");                          // 朋友列表
                info.setGameRoleBalance("123");                     // 角色余额
                info.setGameRoleGender("男or女");                    // 性别
                info.setGameRolePower("战力999");                    // 战力
                info.setPartyId("工会id123");                       // 工会id
                info.setPartyName("一号工会");                        // 玩家所在工会
                info.setPartyRoleName("角色帮派id");                  // 角色帮派名
                info.setRoleName("角色名");                          // 角色名
                info.setPartyRoleId("角色在帮派中的id");               // 角色在帮派中的id
                info.setRoleCreateTime("角色创建时间");                // 角色创建时间
                info.setProfession("职业名称");                       // 玩家职业名称
                info.setProfessionId("职业ID");                      // 玩家职业ID
                info.setRoleLevel("角色等级");                        // 角色等级
                info.setRoleId("角色ID");                            // 角色ID
                info.setServerId("服务器id");                        // 服务器ID
                info.setServerName("服务器名称");                     // 服务器名称
                info.setVipLevel("会员等级");                         // 会员等级
                WsdkManger.getInstance(MainActivity.this).setRoleInfo(info);  // 调用角色信息提交接口
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without this forward the platform manager would not learn that the screen resumed.
        WsdkManger.getInstance(this).onResume(this);
    }
}
