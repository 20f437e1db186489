/*
 * Hosts an Egret native game engine in an Android activity and bridges it to the QuickSDK channel
 * SDK for init, login, logout, account switch, role reporting, payment and exit. The game's
 * JavaScript calls named interfaces such as initializationSDK, reportInfo, onClickPay, onExitGame
 * and hideLoadingView, which are routed to SDK calls. SDK notifier callbacks push results back to
 * the page through callExternalInterface. A self-reposting handler runnable fills a loading bar
 * over the engine view until the game asks to hide it. Lifecycle callbacks are forwarded to the
 * SDK, and pause and resume also drive the engine and the wake lock.
 */
package wscq.quick.com;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.UUID;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;

public class MainActivity extends Activity {

    private final String TAG = MainActivity.class.getSimpleName();
    /**
     * Both stay null until getPower runs, and getPower is skipped when the GL check fails, which
     * is why onPause and onResume test wakeLock for null.
     */
    PowerManager powerManager = null;
    PowerManager.WakeLock wakeLock = null;
    /**
     * Created as the first step of onInitFun and then read by the notifier callbacks, the external
     * interfaces and the pause and resume handlers.
     */
    private EgretNativeAndroid nativeAndroid;
    /**
     * Only read in onCreate, where it is handed to QuickSDK before any other SDK call.
     */
    boolean isLandscape = true;
    /**
     * Inflated and attached by showLoadingView, then detached by hideLoadingView, which is reached
     * through the game's hideLoadingView interface.
     */
    private View loadingView = null;
    private RelativeLayout launchScreenLayout;
    private ProgressBar progressBar;
    /**
     * Set to the engine's root frame only after initialize succeeds, so it stays null when
     * onInitFun returns early, and showLoadingView is never reached in that case.
     */
    private FrameLayout rootLayout = null;
    /**
     * Passed to Sdk init both in onCreate and in every retry made by InitNotifier.onFailed.
     */
    private String productCode = "YOUR_PRODUCT_CODE";
    private String productKey = "YOUR_PRODUCT_KEY";
    /**
     * pfid, loginType and agent become query parameters of the game URL built in onInitFun.
     */
    private String pfid = "24";
    private final String loginType = "2";
    private String agent = "QKWSCQ";
    private String istest = "0";
	
    /**
     * Only creates a full wake lock, which keeps the screen on while held; acquiring happens in
     * onResume and releasing in onPause.
     */
    private void getPower() {//获取电源锁
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = this.powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
    }

    /**
     * The order matters: QuickSDK orientation first, then the notifiers, the SDK's onCreate, the
     * engine, the permission request, and SDK init last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 隐藏软键盘
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.onCreate(savedInstanceState);
        // 设置游戏横竖屏方向
        QuickSDK.getInstance().setIsLandScape(isLandscape);

        // The notifiers are registered before Sdk.onCreate and init, so every SDK callback,
        // including the result of init itself, finds a listener.
        initQkNotifiers();

        Sdk.getInstance().onCreate(this);

        // The engine is built before init is called, so nativeAndroid already exists when
        // InitNotifier.onSuccess calls into it.
        onInitFun();

        //6.0 动态权限申请
        try {
            // If either permission is missing, both are requested together under code 1, the code
            // that onRequestPermissionsResult matches.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 1);
            }
        } catch (Exception e) {
            // If the permission check itself throws, the same two-permission request with code 1
            // is issued anyway.
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 1);
        }
        //init sdk 调用初始化
        Sdk.getInstance().init(this, productCode, productKey);
    }

    /**
     * Only request code 1, the one used in onCreate, is handled; SDK init in onCreate is called
     * without waiting for this answer.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // An interrupted request delivers an empty array.
                if (grantResults.length > 0) {
                    int i = grantResults[0];
                }
                break;
            }
        }
    }

    /**
     * Builds and configures the engine, wires the JS interfaces, and loads the bundled game page.
     * Either failure shows a toast and returns before setContentView, leaving the activity without
     * the engine view or the loading bar.
     */
    private void onInitFun()
    {
        nativeAndroid = new EgretNativeAndroid(this);
        // 检测是否支持Native
        if (!nativeAndroid.checkGlEsVersion()) {
            Toast.makeText(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
            return;
        }

        // Runs only after the GL check passes, so devices without OpenGL ES 2.0 never create a
        // wake lock.
        getPower();
        // Turns the FPS overlay off, leaves native rendering enabled and keeps the cache between
        // launches.
        nativeAndroid.config.showFPS = false;
        nativeAndroid.config.fpsLogTime = 30;
        nativeAndroid.config.disableNativeRender = false;
        nativeAndroid.config.clearCache = false;
        nativeAndroid.config.loadingTimeout = 0;
        //config.useCutout 配置刘海屏是否铺满，为true铺满，为false关闭铺满（适合背景有黑边问题）
        nativeAndroid.config.immersiveMode = true;
        nativeAndroid.config.useCutout = true;

        /**
         * 设置游戏外部接口
         */
        setExternalInterfaces();
        // 初始化引擎，指定资源文件夹,load game url
        int appagent = Extend.getInstance().getChannelType();
        // Appends the channel type to the base agent, e.g. channel type 24 turns QKWSCQ into
        // QKWSCQ_24.
        agent = agent + "_" + appagent;// 修改渠道号
        if (!nativeAndroid.initialize("file://assets/game/index.html?"
                + "pfid=" + pfid
                + "&loginType=" + loginType
                + "&agent=" + agent)) {
            Toast.makeText(this, "Initialize native failed.", Toast.LENGTH_LONG).show();
            return;
        }
        // The engine's root frame becomes the content view, and the loading layout is later
        // stacked on top of it.
        setContentView(nativeAndroid.getRootFrameLayout());

        rootLayout = nativeAndroid.getRootFrameLayout();
        // Needs rootLayout, which is set on the line above.
        showLoadingView();
    }

    /**
     * Adds the loading layout full-size over the engine view and starts the progress ticker.
     * progressBar is looked up only after addView, because findViewById can find it only once the
     * layout is attached.
     */
    private void showLoadingView() {
        loadingView = getLayoutInflater().inflate(R.layout.loading, null);
        FrameLayout.LayoutParams params =  new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        rootLayout.addView(loadingView, params);
        progressBar = findViewById(R.id.progress_bar);
        // post rather than postDelayed, so the first tick sets the bar to 10 on the next pass of
        // the main loop.
        this.mHandler.post(this.mRunnable);
    }

    /**
     * Only detaches the view; the ticker has already been stopped by the hideLoadingView interface
     * before this runs.
     */
    private void hideLoadingView() {
        rootLayout.removeView(loadingView);
    }

    /**
     * Registers one listener per SDK event in a single builder chain. Login cancel and login
     * failure both reopen the login screen at once. Logout, account switch and exit all report to
     * the same JS onLogout handler, and the game tells them apart by the payload.
     */
    private void initQkNotifiers()
    {
        QuickSDK.getInstance()
                .setInitNotifier(new InitNotifier() {
                    @Override
                    public void onSuccess() {
                        System.out.println("初始化成功");
                        //初始化成功后再开启登录等功能
                        String deviceId = Extend.getInstance().getDeviceID(MainActivity.this);
                        Log.d("quicksdk", "" + deviceId);
                        // onInitializeComplete is sent with an empty payload, and this is the
                        // game's only signal that the SDK is ready.
                        nativeAndroid.callExternalInterface("onInitializeComplete", "");
                    }

                    @Override
                    public void onFailed(String message, String error) {
                        System.out.println("初始化失败");
                        //初始化失败后重新init
                        Sdk.getInstance().init(MainActivity.this, productCode, productKey);
                    }
                })
                .setLoginNotifier(new LoginNotifier() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // A null userInfo is ignored, so the game receives no onQuickLogin call
                        // for it.
                        if (userInfo != null) {
                            System.out.println("登陆成功\n\rUserID:  " + userInfo.getUID() + "\n\rUserName:  " + userInfo.getUserName());
                            nativeAndroid.callExternalInterface("onQuickLogin", userInfo.getUID());

                        }
                    }

                    @Override
                    public void onCancel() {
                        System.out.println("取消登陆");
                        // Reopens the SDK login whenever the player cancels.
                        User.getInstance().login(MainActivity.this);
                    }

                    @Override
                    public void onFailed(final String message, String error) {
                        System.out.println("登陆失败:" + message);
                        User.getInstance().login(MainActivity.this);
                    }

                })
                .setLogoutNotifier(new LogoutNotifier() {
                    @Override
                    public void onSuccess() {
                        System.out.println("注销成功");
                        // A plain logout sends the fixed payload "1003" to onLogout.
                        nativeAndroid.callExternalInterface("onLogout", "1003");
                    }

                    @Override
                    public void onFailed(String message, String error) {
                        System.out.println("注销失败:" + message);
                    }

                })
                .setSwitchAccountNotifier(new SwitchAccountNotifier() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        if (userInfo != null) {
                            System.out.println("切换账号成功\n\rUserID:  " + userInfo.getUID() + "\n\rUserName:  " + userInfo.getUserName());
                            // An account switch sends the new UID to onLogout, which sets it apart
                            // from the "1003" sent on logout and the empty string sent on exit.
                            nativeAndroid.callExternalInterface("onLogout", userInfo.getUID());
                        }
                    }

                    @Override
                    public void onFailed(String message, String error) {
                        System.out.println("切换账号失败:" + message);
                    }

                    @Override
                    public void onCancel() {
                        System.out.println("取消切换账号");
                    }
                })
                .setPayNotifier(new PayNotifier() {
                    // The three payment outcomes are only logged; nothing is sent back to the
                    // game.
                    @Override
                    public void onSuccess(String sdkOrderID, String cpOrderID,
                                          String extrasParams) {
                        System.out.println("支付成功，sdkOrderID:" + sdkOrderID
                                + ",cpOrderID:" + cpOrderID);
                    }

                    @Override
                    public void onFailed(String cpOrderID, String message,
                                         String error) {
                        System.out.println("支付失败:pay failed,cpOrderID:"
                                + cpOrderID + ",message:" + message);
                    }

                    @Override
                    public void onCancel(String cpOrderID) {
                        System.out.println("支付取消，cpOrderID:" + cpOrderID);
                    }
                })
                .setExitNotifier(new ExitNotifier() {

                    @Override
                    public void onSuccess() {
                        // The game is told first with an empty payload, the engine is stopped
                        // next, and the activity finishes last.
                        nativeAndroid.callExternalInterface("onLogout", "");
                        nativeAndroid.exitGame();
                        MainActivity.this.finish();
                    }

                    @Override
                    public void onFailed(String message, String error) {
                        System.out.println("退出失败：" + message);
                    }

                });
    }

    // 上传游戏角色信息
    public void setUserInfo(String json){

        // Each getString returns null for an absent key, so that field is left null. A string that
        // is not valid JSON fails inside parseObject.
        JSONObject jsonObject = JSONObject.parseObject(json);
        GameRoleInfo info = new GameRoleInfo();
        info.setServerID(jsonObject.getString("serverID"));// "1"
        info.setServerName(jsonObject.getString("serverName"));// "myServer"
        info.setGameRoleName(jsonObject.getString("roleName"));// "myName"
        info.setGameRoleID(jsonObject.getString("roleID"));// "myId"
        info.setGameUserLevel(jsonObject.getString("roleLevel"));// "10"
        info.setVipLevel(jsonObject.getString("vip"));// "1"
        info.setGameBalance(jsonObject.getString("notBindYuanBao"));// "0"
        info.setPartyName(jsonObject.getString("guildName"));// "myParty"
        info.setRoleCreateTime(jsonObject.getString("roleCreateTime"));// 角色创建时间 UC SQ
        info.setPartyId(jsonObject.getString("guildID"));// "1400"
        info.setGameRoleGender(jsonObject.getString("roleSex"));// "男"
        info.setGameRolePower(jsonObject.getString("power"));// "300"
        // The party-role fields are always empty and the friend list is a fixed text, whatever the
        // message contains.
        info.setPartyRoleId("");// "1"
        info.setPartyRoleName("");
        info.setProfessionId(jsonObject.getString("professionId"));// "1"
        info.setProfession(jsonObject.getString("profession"));// "舰长"
        info.setFriendlist("无");// 设置好友列表信息
        // A dataType of 12 passes true as the third argument and any other number passes false. A
        // missing or non-numeric dataType throws NumberFormatException from parseInt.
        if ( Integer.parseInt(jsonObject.getString("dataType")) == 12) {
            User.getInstance().setGameRoleInfo(this, info, true);
        } else {
            User.getInstance().setGameRoleInfo(this, info, false);
        }
    }

    /**
     * Reads the role fields under different keys from setUserInfo (serverId, actorname, level),
     * and takes the role ID from gameExtra.
     */
    private void pay(String json) {
        JSONObject jsonObject = JSONObject.parseObject(json);
        GameRoleInfo info = new GameRoleInfo();
        info.setServerID(jsonObject.getString("serverId"));// "1"
        info.setServerName(jsonObject.getString("serverName"));// "myServer"
        info.setGameRoleName(jsonObject.getString("actorname"));// 角色名字
        info.setGameRoleID(jsonObject.getString("gameExtra"));// "11"
        info.setGameUserLevel(jsonObject.getString("level"));// "10"
        info.setVipLevel(jsonObject.getString("vip"));// "1"
        info.setGameBalance(jsonObject.getString("notBindYuanBao"));// "1" 元宝
        info.setPartyName(jsonObject.getString("guildName"));// "myParty"
        info.setRoleCreateTime(jsonObject.getString("roleCreateTime"));// 角色创建时间 UC SQ

        OrderInfo orderInfo = new OrderInfo();
        // Each call makes a fresh order ID of 32 hex characters: the UUID's 36 characters minus
        // its 4 hyphens.
        orderInfo.setCpOrderID(UUID.randomUUID().toString().replace("-", ""));// 订单号
        // When classify is "1", the count is count divided by 10 with integer division, e.g. "105"
        // gives 10. Any other classify, including a missing one, takes the count from numberId.
        if("1".equals(jsonObject.getString("classify")))
        {
            orderInfo.setGoodsName(jsonObject.getString("元宝"));
            orderInfo.setCount(Integer.parseInt(jsonObject.getString("count"))/10);
        }
        else
        {
            orderInfo.setGoodsName(jsonObject.getString("productName"));// 货物名称
            orderInfo.setCount(Integer.parseInt(jsonObject.getString("numberId")));// 货物数量
        }
         // amount must be a whole-number string, or parseInt throws before payment starts.
         orderInfo.setAmount(Integer.parseInt(jsonObject.getString("amount")));// 金额
        orderInfo.setGoodsID(jsonObject.getString("productId"));// 货物编号
        // The complete, unchanged message from the game is attached to the order as extras.
        orderInfo.setExtrasParams(json);
        int appagent = Extend.getInstance().getChannelType();
        // Channel type 24 gets the goods description "0"; every other channel gets productName.
        if(appagent==24)
        {
            orderInfo.setGoodsDesc("0");
        }else
        {
           orderInfo.setGoodsDesc(jsonObject.getString("productName"));
        }
        // The outcome arrives later through the PayNotifier registered in initQkNotifiers.
        Payment.getInstance().pay(this, orderInfo,info);
    }
	

    // ----------------------------渠道处理------------------------------------------
    @Override
    protected void onStart() {
        // Each lifecycle override calls super first and then forwards the same event to the SDK.
        super.onStart();
        Sdk.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Sdk.getInstance().onPause(this);
        // nativeAndroid is null only if onCreate never reached onInitFun, hence the check.
        if (nativeAndroid != null) {
            nativeAndroid.pause();
        }
        // Releases the lock that onResume acquired, so the screen is held on only while the
        // activity is in the foreground.
        if (wakeLock != null)
            wakeLock.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Sdk.getInstance().onResume(this);
        if (nativeAndroid != null) {
            nativeAndroid.resume();
        }
        // Reacquired on each resume, paired with the release in onPause.
        if (wakeLock != null)
            wakeLock.acquire();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Sdk.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticker so it no longer reposts or touches progressBar once the activity is
        // gone.
        mHandler.removeCallbacks(mRunnable);
        Sdk.getInstance().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * The back key hands control to the SDK exit flow, which ends in ExitNotifier. The method
     * returns false for every key, back included.
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent keyEvent) {
        //当点击返回键的时候，进行如下操作
        // 如果是返回键，点击后退，直接退出
        switch (keyCode) {
            // 点击退出按钮
            case KeyEvent.KEYCODE_BACK:
                // The switch has this single case, so no other key triggers any action.
                Sdk.getInstance().exit(this);

        }
        return false;
    }
	
	/**
	 * Created when the activity is constructed on the main thread, so its runnables run on the UI
	 * thread, where touching progressBar is allowed.
	 */
	private Handler mHandler = new Handler();
    /**
     * Ticks once per second and adds 10 each time: 1 s gives 10, 5 s gives 50, 10 s gives 100.
     * ProgressBar clamps values above its max, so the bar stays full while the ticker keeps
     * reposting until hideLoadingView or onDestroy removes it.
     */
    private Runnable mRunnable = new Runnable() {
        // Kept across runs and never reset, so the progress only grows for the life of this
        // activity.
        int count = 0;

        @Override
        public void run() {
            // Repeat this the same runnable code block again after 1 second
            // 'this' is referencing the Runnable object
            count++;
            Log.d("MyApp", "Executing for the " + count + " time");
            progressBar.setProgress(count * 10);
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Called in onInitFun before initialize, so every handler is registered before the game page
     * starts and can call it.
     */
    private void setExternalInterfaces() {
        nativeAndroid.setExternalInterface("@onState", new INativePlayer.INativeInterface() {
            @Override
            public void callback(final String message) {
                try {
                    // Any state other than starting and running only reaches the final log. A
                    // message that is not JSON is caught here and is still logged below.
                    JSONObject json = JSONObject.parseObject(message);
                    final String state = json.getString("state");
                    switch (state) {
                        case "starting":
                            Log.e(TAG, "Engine starting");
                            break;
                        case "running":
                            Log.e(TAG, "Engine is rendering");
                            break;
                    }
                } catch (JSONException e) {
                    Log.e(TAG, " onState message failed to analyze");
                }
                Log.e(TAG, "Native get onState message: " + message);
            }
        });

        nativeAndroid.setExternalInterface("sendToNative", new INativePlayer.INativeInterface() {
            @Override
            public void callback(final String message) {
                Log.d(TAG, "Get message: " + message);

                // Echoes each message back to the game's sendToJS handler with a prefix, e.g. "hi"
                // comes back as "Get message: hi".
                nativeAndroid.callExternalInterface("sendToJS", "Get message: " + message);
            }
        });

        nativeAndroid.setExternalInterface("@onError", new INativePlayer.INativeInterface() {
            @Override
            public void callback(final String message) {
                Log.e(TAG, "Get @onError: " + message);
            }
        });

        nativeAndroid.setExternalInterface("@onJSError", new INativePlayer.INativeInterface() {
            @Override
            public void callback(final String message) {
                Log.e(TAG, "Get @onJSError: " + message);
            }
        });

        nativeAndroid.setExternalInterface("@openUrl", new INativePlayer.INativeInterface() {
            @Override
            public void callback(final String message) {
                Log.e(TAG, "【sdk】----openUrl: " + message);
                // The whole message is treated as a URI, and ACTION_VIEW lets the system pick an
                // app to open it.
                Uri uri = Uri.parse(message);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
            }
        });

        //调起登录
        nativeAndroid.setExternalInterface("initializationSDK", new INativePlayer.INativeInterface() {
            @Override
            public void callback(final String message) {
                Log.e(TAG, "【sdk】----initializationSDK: " + message);
                // Opens the SDK login; the result reaches the game through LoginNotifier as
                // onQuickLogin.
                User.getInstance().login(MainActivity.this);
            }
        });
		//登录
        nativeAndroid.setExternalInterface("onClickLogin", new INativePlayer.INativeInterface() {
            @Override
            public void callback(final String message) {
                // Only logs the message; login is started through initializationSDK instead.
                Log.e(TAG, "【sdk】----onClickLogin: " + message);
            }
        });
		//上报玩家信息
        nativeAndroid.setExternalInterface("reportInfo", new INativePlayer.INativeInterface() {
            @Override
            public void callback(final String message) {
                Log.e(TAG, "上报玩家信息 android reportInfo: " + message);
                // Hands the raw JSON to setUserInfo, which reports the role data to the SDK.
                setUserInfo(message);
            }
        });
		//支付
        nativeAndroid.setExternalInterface("onClickPay", new INativePlayer.INativeInterface() {
            @Override
            public void callback(final String message) {
                Log.e(TAG, "支付 android onClickPay: " + message);
                // Hands the raw JSON to pay, which builds the order and starts payment.
                pay(message);
            }
        });

        nativeAndroid.setExternalInterface("onExitGame", new INativePlayer.INativeInterface() {
            @Override
            public void callback(final String message) {
                Log.e(TAG, "退出游戏" + message);
                // 判断是否使用快服的退出窗口
                if (QuickSDK.getInstance().isShowExitDialog()) {
                    Sdk.getInstance().exit(MainActivity.this);
                } else {
                    // Confirming calls the same SDK exit. The cancel button has a null listener,
                    // so it only closes the dialog.
                    new AlertDialog.Builder(MainActivity.this)
                            .setTitle("退出")
                            .setMessage("是否退出游戏?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Sdk.getInstance().exit(MainActivity.this);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();

                }
            }
        });

        nativeAndroid.setExternalInterface("hideLoadingView", new INativePlayer.INativeInterface() {
            @Override
            public void callback(final String message) {
                Log.e(TAG, "退出闪屏" + message);
                // The ticker is removed before setting 100, so a pending tick cannot overwrite the
                // full bar.
                mHandler.removeCallbacks(mRunnable);
                progressBar.setProgress(100);
                // Removing the view one second later leaves the full bar visible briefly before it
                // disappears.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        hideLoadingView();
                    }
                }, 1000);
            }
        });
    }
}
