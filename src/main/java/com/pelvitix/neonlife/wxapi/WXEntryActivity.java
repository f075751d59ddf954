package com.pelvitix.neonlife.wxapi;

import com.brivania.platform.login.wxLogin.FYWXLoginActivity;

//此类需要放到包名为 packagename+.wxapi 包下面
public class WXEntryActivity extends FYWXLoginActivity {

}
