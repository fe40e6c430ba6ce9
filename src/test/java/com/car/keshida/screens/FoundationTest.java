/*
 * Checks shared helpers inside the running app: the HTTP callback that maps replies to success or
 * an error code, the phone-number check, clearing Glide's bitmap pool and version-string parsing.
 */
package com.car.keshida.screens;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.car.keshida.AppTestCase;
import com.car.keshida.api.AuthApi;
import com.car.keshida.dto.LoginDto;
import com.car.keshida.util.Utils;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.library.utils.GlideUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FoundationTest extends AppTestCase {

    @Test
    public void callBackTurnsRepliesIntoSuccessOrFailCode() {
        server.createUser("13800000003", "secret3");
        AuthApi api = Http.http.createApi(AuthApi.class);
        assertTrue(reply(api, "secret3").startsWith("ok "));
        // Pins the exact codes: a wrong password gives 5000105 and a stopped server gives 500001.
        assertEquals("fail 5000105", reply(api, "wrong1"));
        server.stop();
        assertEquals("fail 500001", reply(api, "secret3"));
    }

    /**
     * Turns one login call into a string, "ok <sessionId>" or "fail <code>", so either outcome can
     * be compared with assertEquals; the one-element array lets the anonymous callback write a
     * value this method reads.
     */
    private String reply(AuthApi api, String password) {
        final String[] got = new String[1];
        api.login("13800000003", password).enqueue(new CallBack<LoginDto>() {
            @Override
            public void sucess(LoginDto result) {
                got[0] = "ok " + result.getSessionId();
            }

            @Override
            public void fail(int code) {
                got[0] = "fail " + code;
            }
        });
        // Returns only once one of the two callbacks has written got[0].
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return got[0] != null;
            }
        });
        return got[0];
    }

    @Test
    public void phoneIsElevenDigitsStartingWithOne() {
        assertTrue(CheckUtil.checkPhone("13800000001"));
        // Ten digits, twelve digits, a leading 2, a letter and null must all be refused.
        assertFalse(CheckUtil.checkPhone("1380000000"));
        assertFalse(CheckUtil.checkPhone("138000000012"));
        assertFalse(CheckUtil.checkPhone("23800000001"));
        assertFalse(CheckUtil.checkPhone("1380000000a"));
        assertFalse(CheckUtil.checkPhone(null));
    }

    @Test
    public void clearingImagesEmptiesGlidesMemoryCache() {
        BitmapPool pool = Glide.get(RuntimeEnvironment.getApplication()).getBitmapPool();
        // Puts a 10x10 bitmap into the pool; a later get of that size and config must come back
        // null, so clear() emptied the pool.
        pool.put(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        GlideUtil.clear();
        assertNull(pool.get(10, 10, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void versionsCompareBySegmentNumbers() {
        // Segments compare as numbers, not text: 1.0.10 beats 1.0.9 though "10" sorts before "9",
        // and 1.2 equals 1.2.0, so a missing segment counts as 0.
        assertTrue(Utils.parseVersion("1.0.10") > Utils.parseVersion("1.0.9"));
        assertTrue(Utils.parseVersion("1.1") > Utils.parseVersion("1.0.9"));
        assertTrue(Utils.parseVersion("2.0.0") > Utils.parseVersion("1.99.99"));
        assertEquals(Utils.parseVersion("1.2"), Utils.parseVersion("1.2.0"));
    }
}
