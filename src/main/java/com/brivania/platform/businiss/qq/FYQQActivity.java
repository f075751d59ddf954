/*
 * Hosts the QQ (Tencent) authorization step and passes its outcome to QQController. initData reads
 * the "type" intent extra, builds the controller with a listener, and then starts mTencent.login.
 * The SDK's answer comes back through onActivityResult into this activity's IUiListener methods.
 * onComplete sends the returned JSON to the login or bind-check path according to type, while
 * error and cancel simply close the page. Every controller callback closes this page and notifies
 * whichever manager listeners are registered.
 */
package com.brivania.platform.businiss.qq;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.brivania.core.utils.FYResUtils;
import com.brivania.core.utils.FYStringUtils;
import com.brivania.platform.FYPlatform;
import com.brivania.platform.base.BaseActivity;
import com.brivania.platform.businiss.report.FYPPointReport;
import com.brivania.platform.config.InitConfig;
import com.brivania.platform.manager.FYCallBackActionManager;
import com.brivania.platform.manager.FYPHistoryActivityManager;
import com.brivania.platform.manager.FYPLoginActivityManager;
import com.brivania.platform.manager.FYPShanYanManager;
import com.brivania.platform.manager.FYPUserActivityManager;
import com.brivania.platform.model.FYPPointReportModel;
import com.brivania.platform.model.LoginModel;
import com.brivania.platform.model.LogoutModel;
import com.brivania.platform.model.UndoModel;
import com.brivania.platform.model.UserExitModel;
import com.brivania.platform.service.LogService;
import com.brivania.platform.util.NavigaterUtil;
import com.brivania.platform.widget.FYToast;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 *
 * qq 授权页面跳转
 *
 **/

public class FYQQActivity extends BaseActivity implements IUiListener {
 
    private Tencent mTencent;
    private QQController qqController;
    private FYCallBackActionManager manager;
    /**
     * Comes from the "type" intent extra; onComplete only acts on "QQLOGIN" and "QQBIND", and any
     * other value, including null, calls neither controller method.
     */
    String type;
 
    @Override
    public void managerPage(Bundle savedInstanceState) {
        super.managerPage(savedInstanceState);
    }
 
    @Override
    public int getLayoutId() {
        // The layout id is looked up by resource name at runtime through FYResUtils.
        return FYResUtils.getLayoutId("fy_qq_loigon");
    }
 
    @Override
    public void initView(View view) {
        super.initView(view);
    }
 
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the activity result to the Tencent SDK, which then calls onComplete, onError or
        // onCancel on this activity.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
        if (requestCode == 10100 && resultCode == 11101)
        {
            Tencent.onActivityResultData(requestCode, resultCode, data, this);
        }
    }
 
    @Override
    public void initData() {
        super.initData();
        LogService.init().eventId("40014").desc("页面显示-QQ页面").report();
        manager = FYCallBackActionManager.getInstance();
        type = getIntent().getStringExtra("type");
        // The controller is built before login starts because onComplete needs it as soon as the
        // SDK answers.
        qqController = new QQController(new IQQActionListener() {
            @Override
            public void onLoginError(Map map) {
                finish();
            }
            @Override
            public void onLoginSuccess(LoginModel loginModel,String way) {
                // First the login info is stored, then this page and the ShanYan auth page are
                // closed, and then the login and history page listeners each get an empty map if
                // they are registered.
                manager.setLoginSuccessInfo(loginModel,way);
                finish();
                FYPShanYanManager.getInstance().finishAuthActivity();
                if(FYPLoginActivityManager.getInstance().getListener() != null){
                    Map map = new HashMap<>();
                    FYPLoginActivityManager.getInstance().getListener().result(map);
                }
                if(FYPHistoryActivityManager.getInstance().getListener() != null){
                    Map map = new HashMap<>();
                    FYPHistoryActivityManager.getInstance().getListener().result(map);
                }
            }

            @Override
            public void onLogoutSuccess(LogoutModel model) {
                // The user page is told first, then the platform logs out and this page closes.
                if(FYPUserActivityManager.getInstance().getListener() != null){
                    FYPUserActivityManager.getInstance().getListener().logout();
                }
                FYToast.show(model.getMessage());
                FYPlatform.getInstance().logout();
                finish();
            }

            @Override
            public void onLoginCancel(String msg) {
                finish();
            }

            @Override
            public void onLoginExtend(Map map) {
                finish();
            }

            @Override
            public void onBindSuccess(Map map) {
                FYToast.show("绑定成功");
                // Marks the bind as successful in the callback manager, then refreshes the user
                // page through its listener with an empty map.
                FYCallBackActionManager.getInstance().setBindSuccess();
                if(FYPUserActivityManager.getInstance().getListener() != null){
                    Map resultMap = new HashMap<>();
                    FYPUserActivityManager.getInstance().getListener().result(resultMap);
                }
                finish();
            }

            @Override
            public void onBindCancel(String msg) {
                finish();
            }

            @Override
            public void onBindError(String msg) {
                finish();
            }

            @Override
            public void onExit(UserExitModel model) {
                if(FYPUserActivityManager.getInstance().getListener() != null){
                    Map map = new HashMap<>();
                    FYPUserActivityManager.getInstance().getListener().result(map);
                }
                finish();
            }

            @Override
            public void onUndo(UndoModel undoModel) {
                // Closes the same pages as a login success but stores no login info, then shows
                // the undo dialog tagged "qqlogin".
                finish();
                FYPShanYanManager.getInstance().finishAuthActivity();
                if(FYPLoginActivityManager.getInstance().getListener() != null){
                    Map map = new HashMap<>();
                    FYPLoginActivityManager.getInstance().getListener().result(map);
                }
                if(FYPHistoryActivityManager.getInstance().getListener() != null){
                    Map map = new HashMap<>();
                    FYPHistoryActivityManager.getInstance().getListener().result(map);
                }
                NavigaterUtil.doLoginUndoDialog(undoModel,"qqlogin");
            }
        });
        // The app id comes from InitConfig, and permission is marked granted before login. This
        // activity serves both as the host and as the listener for the "all" scope request.
        mTencent = Tencent.createInstance(InitConfig.getInstance().getmQQAppId(), this);
        Tencent.setIsPermissionGranted(true);
        mTencent.login(this, "all", this);
    }
 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
 
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
 
    @Override
    public void onComplete(Object o) {
        // Only a JSONObject result moves the flow forward; any other type closes the page.
        if (o instanceof JSONObject){
           JSONObject object = (JSONObject) o;
           if("QQLOGIN".equals(type)){
               qqController.qqLogin(object);
           }else if("QQBIND".equals(type)){
               qqController.qqCheckBind(object);
           }
           LogService.init().eventId("40016").desc("第三方授权情况-QQ授权成功").report();
        }else {
            finish();
        }
    }
 
    @Override
    public void onError(UiError uiError) {
        // The page is closed first, and the UiError text is then logged as the failure detail.
        finish();
        LogService.init().eventId("40016").desc("第三方授权情况-QQ授权失败").addExtra("message",uiError.toString()).report();
    }
 
    @Override
    public void onCancel() {
        // Only the bind flow tracks a cancellation, as binding_change_result with result "0"; a
        // login cancel shows only the toast and the log entry.
        if("QQBIND".equals(FYStringUtils.clearNull(type))){
            report5017EventId("0","1");
        }
        FYToast.show("取消授权");
        LogService.init().eventId("40016").desc("第三方授权情况-QQ取消授权").report();
        finish();
    }
 
    /**
     * Warnings from the SDK are ignored.
     */
    @Override
    public void onWarning(int i) {
 
    }
    /* 上报点位*/
    private void report5017EventId(String result,String type){
        // Mode, type and trigger_type are all fixed at "1", so only the result argument changes
        // what is sent under event 5017.
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("result",result);  // 	1成功0失败
        map.put("mode", "1");
        map.put("type","1");
        map.put("trigger_type","1");
        JSONObject properties = new JSONObject(map);

        FYPPointReportModel fyReportModel = new FYPPointReportModel();
        fyReportModel.setEventId("5017");
        fyReportModel.setEventName("binding_change_result");
        fyReportModel.setProperties(properties.toString());
        FYPPointReport.getInstance().track(fyReportModel);
    }
}
