/*
 * Checks that WXEntryActivity, started with an empty Intent and taken through setup, is already
 * finishing, which its base class AbsWXCallbackActivity does in onCreate.
 */
package uni.UNI8EDB89C.wxapi;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void finishesAfterWeChatCallback() {
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get().isFinishing());
    }
}
