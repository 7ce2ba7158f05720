/*
 * 替身 (stand-in): uni-app SDK 的 io.dcloud.share.mm.AbsWXCallbackActivity, 任何仓库都不提供。
 * 真正的类把微信分享或登录的结果交回 uni-app; 这里只收下微信的回调 Intent 然后结束。
 */
package io.dcloud.share.mm;

import android.app.Activity;
import android.os.Bundle;

public abstract class AbsWXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 没有 uni-app 可交回回调的结果, 直接结束
        finish();
    }
}
