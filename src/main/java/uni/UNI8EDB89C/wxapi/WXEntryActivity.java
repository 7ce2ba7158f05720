/*
 * Adds no members of its own, so all its behaviour comes from AbsWXCallbackActivity.
 */
package uni.UNI8EDB89C.wxapi;

import io.dcloud.share.mm.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {
}
