/*
 * Drives the renewal screen for one code account. setUp logs in, fetches the renewal info through
 * ApiManager and stores its token with SP before opening RenewProductActivity, so the token is
 * there when the screen starts. Each test then picks the first product through pay, which clicks
 * the grid and then a button in the newest dialog, and fills the form that button reveals. It
 * checks both the screen and the request paths recorded by the inherited server field.
 */
package com.calrero.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.calrero.pro.DB.RenewInfoQHD;
import com.calrero.pro.Net.ApiManager;
import com.calrero.pro.Utils.AccountUtil;
import com.calrero.pro.Utils.DeviceUtil;
import com.calrero.pro.Utils.SP;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The renewal screen for a QHD code account that has its seller's renewal token, kept as the home's
 * renewal dialog keeps it from getrew.php.
 */
@RunWith(RobolectricTestRunner.class)
public class RenewTest extends JobTest {
    private static final String CODE = "1001000001";
    private RenewProductActivity renew;

    @Before
    public void setUp() {
        Screens.loginWithCode("001", CODE);
        // Asks for the renewal info with the same code as the login and the device's system
        // language, taking the first value NetworkTest.first gives.
        RenewInfoQHD info = NetworkTest.first(ApiManager.getRenewInfoNew(CODE, DeviceUtil.getSystemLanguage()));
        SP.put("RenewToken", info.renew.token);
        renew = Screens.open(RenewProductActivity.class);
        // A second of clock, with short real sleeps in between, lets the product list arrive from
        // the server before a test looks at it.
        Screens.idle(1000);
    }

    private GridView products() {
        // Assumes the grid is the first child of renew_layout; any other view there makes the cast
        // throw.
        return (GridView) ((android.view.ViewGroup) renew.findViewById(R.id.renew_layout)).getChildAt(0);
    }

    /** Picks the first product and the payment button of the dialog that follows. */
    private void pay(int button) {
        GridView grid = products();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Gives the product's dialog time to show, so getLatestDialog returns it and not an
        // earlier one.
        Screens.idle(300);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    private void type(int id, String text) {
        ((EditText) renew.findViewById(id)).setText(text);
    }

    @Test
    public void productsOfTheAccountsTypeAreListedInItsCurrency() {
        GridView grid = products();
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("EUR", ((TextView) ((Spinner) renew.findViewById(R.id.currency_spin)).getSelectedView()).getText().toString());
        assertEquals("35.00", ((TextView) grid.getChildAt(0).findViewById(R.id.pcs_tv)).getText().toString());
        assertTrue(server.requests().contains("/checkip"));
    }

    @Test
    public void cardOrderIsCheckedThenAnsweredUnpaidAndNoNewCodeArrives() {
        pay(R.id.btn_renew_1);
        assertEquals(View.VISIBLE, renew.findViewById(R.id.credit_info_new).getVisibility());
        type(R.id.fullname_add, "Ann");
        type(R.id.lastname_add, "Lee");
        type(R.id.address_add, "1 Main St");
        type(R.id.city_ed, "Paris");
        type(R.id.state_add, "IDF");
        type(R.id.coutry_add, "FR");
        type(R.id.email_add, "ann@example.org");
        type(R.id.first_name_edit, "Ann Lee");
        type(R.id.cvs_eidt, "123");
        ((Spinner) renew.findViewById(R.id.expiry_year)).setSelection(1);
        Screens.idle(200);

        // a number that fails the card check is refused before any order is sent
        type(R.id.credit_num, "4111111111111112");
        renew.findViewById(R.id.next_ok).performClick();
        assertEquals(renew.getString(R.string.card_wrong), ShadowToast.getTextOfLatestToast());
        // No recorded path starts with /order/, so the refusal happened on the device before any
        // order request.
        assertFalse(server.requests().stream().anyMatch(r -> r.startsWith("/order/")));

        // a good one is sent; the answer's verification page opens, and once it is left the screen
        // asks for a new code and gets none
        Screens.idle(100);
        type(R.id.credit_num, "4111111111111111");
        renew.findViewById(R.id.next_ok).performClick();
        Intent page = Screens.nextStarted(RenewWebUrlActivity.class);
        String url = page.getStringExtra(RenewWebUrlActivity.IntentFlags);
        assertTrue(url, url.startsWith(server.url() + "order/verify?order_no="));
        RenewWebUrlActivity web = Screens.open(page);
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.renew_web)).getLastLoadedUrl());
        web.finish();
        // Hands the screen a cancelled result for the verification page it started, as when the
        // user backs out of it; the following second of clock lets the screen ask for a new code.
        shadowOf(renew).receiveResult(page, Activity.RESULT_CANCELED, null);
        Screens.idle(1000);
        assertTrue(server.requests().contains("/sync_code/get?code=" + CODE));
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals(renew.getString(R.string.payment_failed),
                ((TextView) result.findViewById(R.id.tv_payment_status)).getText().toString());
        // An empty new-code field, together with the unchanged code in the current entry, shows
        // the account kept its code.
        assertEquals("", ((TextView) result.findViewById(R.id.tv_new_code)).getText().toString());
        assertEquals(CODE, AccountUtil.getLXtreamEntry().getCode());
    }

    @Test
    public void onlinePaypalPageOpensInTheScreensWebView() {
        pay(R.id.btn_renew_2);
        type(R.id.paypal_first_name, "Ann");
        type(R.id.paypal_last_name, "Lee");
        type(R.id.paypal_email, "ann@example.org");
        renew.findViewById(R.id.paypal_next_ok).performClick();
        Screens.idle(1000);

        assertTrue(server.requests().contains("/order/onlinepaypal_api"));
        assertEquals(View.VISIBLE, renew.findViewById(R.id.webview_v).getVisibility());
        String page = shadowOf((WebView) renew.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("35.00 EUR"));
        // the order number the app sent, a time stamp
        assertTrue(page, page.matches("(?s).*\\(order \\d{14}\\).*"));
    }
}
