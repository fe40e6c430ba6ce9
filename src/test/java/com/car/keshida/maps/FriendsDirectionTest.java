package com.car.keshida.maps;

import android.content.Intent;

import com.car.keshida.R;
import com.car.keshida.activity.main.FriendsDirectionActivity;
import com.zijing.sharesdk.KSDOnekeyShare;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FriendsDirectionTest extends MapTestCase {

    @Test
    public void showsCarAndSharesAGuidanceLink() {
        carOwner(true);
        device.position(CAR_LAT, CAR_LNG);
        phoneFix();
        FriendsDirectionActivity screen = start(FriendsDirectionActivity.class, null);
        waitFor(() -> !markers(screen).isEmpty());
        near(bd09(CAR_LAT, CAR_LNG), markers(screen).get(0).getPosition());
        near(bd09(CAR_LAT, CAR_LNG), map(screen).getMapStatus().target);

        String link = server.base() + "s/";
        share(screen, R.id.iv_message);
        Intent sms = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").contains(link));

        share(screen, R.id.iv_wechat);
        assertEquals("WeChat", KSDOnekeyShare.getLastShared().getPlatform());
        assertTrue(KSDOnekeyShare.getLastShared().getUrl().startsWith(link));
        assertEquals("好友指路:", KSDOnekeyShare.getLastShared().getTitle());

        share(screen, R.id.iv_qq);
        assertEquals("QQ", KSDOnekeyShare.getLastShared().getPlatform());
        assertTrue(KSDOnekeyShare.getLastShared().getTitleUrl().startsWith(link));
    }

    private void share(FriendsDirectionActivity screen, int channel) {
        click(screen, R.id.iv_right);
        assertTrue(visible(screen, R.id.ll_share));
        waitForReply();
        click(screen, channel);
    }
}
