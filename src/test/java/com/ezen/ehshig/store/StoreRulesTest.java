/*
 * Robolectric tests that check the store refuses what was not paid for or properly proved. The
 * backend is started once for the class and the app is pointed at it; each test then drives real
 * screens through a StoreFlow or a StartDriver and reads back the backend's request log. A test
 * first waits with settleUntil for the request it expects. Only after that does it check the
 * outcome: an empty membership date, a cancelled result, or a login screen still open and signed
 * out.
 */
package com.ezen.ehshig.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.CardActivity;
import com.ezen.ehshig.activity.DuuchinLoginActivity;
import com.ezen.ehshig.activity.FaceVerifyActivity;
import com.ezen.ehshig.activity.RedemptionActivity;
import com.ezen.ehshig.activity.VipActivity;
import com.ezen.ehshig.start.StartDriver;
import com.ezen.ehshig.util.DuuchinSession;
import java.util.Collections;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import backend.Backend;

/** Nothing paid is had without paying; wrong codes and identity checks are refused. */
@RunWith(RobolectricTestRunner.class)
public class StoreRulesTest {
    /**
     * Shared by every test of the class; set before the first test runs and stopped after the
     * last.
     */
    private static Backend backend;

    @BeforeClass public static void startBackend() { backend = Backend.start().pointAppHere(); }

    @AfterClass public static void stopBackend() { backend.stop(); }

    @Test
    public void orderingMembershipOrACardWithoutPayingGrantsNothing() {
        StoreFlow f = new StoreFlow(backend, "Nomin");
        VipActivity vip = f.openVip();
        ((LinearLayout) vip.findViewById(R.id.vip_type_list)).getChildAt(1).performClick();
        assertTrue(f.d.settleUntil(8000, () -> backend.requests().contains("POST /vip/buy/paywechat")));
        CardActivity cards = f.openCards(vip);
        ViewPager2 pager = cards.findViewById(R.id.product_pager);
        // The card pager is filled from the backend, so this waits for its two products before
        // reading the first one.
        assertTrue(f.d.settleUntil(5000, () -> pager.getAdapter().getItemCount() == 2));
        assertTrue(StartDriver.texts(cards).containsAll(List.of("15", "Month card"))); // the first card, c1
        cards.findViewById(R.id.ib_buy).performClick();
        // Two WeChat pay requests by now: one for the membership above and one for this card.
        assertTrue(f.d.settleUntil(8000, () -> Collections.frequency(backend.requests(), "POST /vip/buy/paywechat") == 2));
        assertTrue(backend.requests().contains("POST /vip/buy/orderCard"));
        // WeChat (the only way to pay) is not there: both orders stay unpaid
        vip.finish();
        // A freshly opened membership screen reads the user's state again; an empty date means no
        // membership was granted.
        VipActivity again = f.openVip();
        f.d.settle(1000);
        assertEquals("", StoreFlow.memberDate(again));
    }

    @Test
    public void aWrongRedemptionCodeIsRefused() {
        StoreFlow f = new StoreFlow(backend, "Enkh");
        // Only GOOD-1 is valid, so the GOOD-2 typed below must be rejected.
        backend.addRedemptionCode("GOOD-1", 30);
        VipActivity vip = f.openVip();
        f.openCards(vip).findViewById(R.id.redemption).performClick();
        RedemptionActivity redeem = f.follow(RedemptionActivity.class);
        ((EditText) redeem.findViewById(R.id.code_edit_text)).setText("GOOD-2");
        redeem.findViewById(R.id.submit_button).performClick();
        // The submission reached the backend before the membership date is checked.
        assertTrue(f.d.settleUntil(5000, () -> backend.requests().contains("POST /payment/addCart")));
        vip.finish();
        assertEquals("", StoreFlow.memberDate(f.openVip()));
    }

    @Test
    public void faceVerificationAnswersNotVerified() {
        StartDriver d = StartDriver.afterConsent();
        // The verification screen starts with camera access already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // as the singer page starts it for its "faceVerify" call
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceVerifyActivity.class)
                .putExtra("token", "t").putExtra("phone", "13800000000");
        Activity face = Robolectric.buildActivity(FaceVerifyActivity.class, intent).setup().get();
        // The wait's result is not asserted here; the next line fails with a clearer message if
        // the screen never finishes.
        d.settleUntil(5000, face::isFinishing);
        assertTrue(face.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(face).getResultCode());
        // The first identity step was called, but the final one never was.
        assertTrue(backend.requests().contains("POST /singer/auth"));
        assertFalse(backend.requests().contains("POST /singer/authid"));
    }

    @Test
    public void aWrongCreatorCodeIsRefused() {
        StoreFlow f = new StoreFlow();
        f.openCreatorHome();
        DuuchinLoginActivity login = f.follow(DuuchinLoginActivity.class);
        ((EditText) login.findViewById(R.id.duuchin_phone_text)).setText("13900002222");
        login.findViewById(R.id.duuchin_code_btn).performClick();
        // Waits until the backend has issued a code for this phone, so the code typed next is
        // checked against a real one and is meant not to match it.
        assertTrue(f.d.settleUntil(5000, () -> backend.issuedSmsCode("13900002222") != null));
        ((EditText) login.findViewById(R.id.duuchin_code_text)).setText("0000000");
        ((CheckBox) login.findViewById(R.id.duuchin_agree_check)).setChecked(true);
        login.findViewById(R.id.duuchin_login_btn).performClick();
        assertTrue(f.d.settleUntil(5000, () -> backend.requests().contains("POST /author/auth_login/login")));
        // Extra time for the login response to be handled before checking that the screen stays
        // open and no session exists.
        f.d.settle(500);
        assertFalse(login.isFinishing());
        assertFalse(DuuchinSession.isLoggedIn());
    }
}
