/*
 * The constructor resolves every view of the product, card, PayPal and Stripe sections from the
 * given root into the activity's fields, and for six clickable views attaches a listener that
 * calls the matching activity method. Those six views are also kept in this object's fields, which
 * lets unbind remove their listeners after clearing the activity's fields. Adding a binding
 * therefore needs a line in both the constructor and unbind.
 */
package com.calrero.pro;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alihafizji.library.CreditCardEditText;
import com.calrero.pro.widget.RenewGridView;
import com.github.mmin18.widget.FlexLayout;

/**
 * Binds the product, card, PayPal and Stripe views of RenewProductActivity and their button clicks.
 */
public class RenewProductActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs; a null value makes a second unbind throw.
   */
  private RenewProductActivity target;

  /**
   * The view that calls onPalpayNextOkClick; the same object as target.paypal_next_ok.
   */
  private View viewPaypalNextOk;

  private View viewStripeNextOk;

  /**
   * The previous buttons have no activity field, so these two fields and viewPrevios hold the only
   * references this binding keeps to them.
   */
  private View viewPaypalPrevios;

  private View viewStripePrevios;

  /**
   * The same object as target.confimButton.
   */
  private View viewNextOk;

  private View viewPrevios;

  @UiThread
  public RenewProductActivity_ViewBinding(RenewProductActivity target) {
    // Uses the window's decor view as root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenewProductActivity_ViewBinding(final RenewProductActivity target, View source) {
    this.target = target;

    // One local is reused for every clickable view; each value is saved to its field before the
    // next lookup overwrites it.
    View view;
    // Each required lookup throws IllegalStateException, using the quoted text to name the field,
    // when the id is missing or the view is not of the given class, so the layout must hold all
    // these ids.
    target.productLayout = Utils.findRequiredViewAsType(source, R.id.product_layout, "field 'productLayout'", LinearLayout.class);
    target.renewGridView = Utils.findRequiredViewAsType(source, R.id.renew_layout, "field 'renewGridView'", RenewGridView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.currency_spin, "field 'spinner'", AppCompatSpinner.class);
    target.creditLayout = Utils.findRequiredViewAsType(source, R.id.credit_info_new, "field 'creditLayout'", FlexLayout.class);
    target.fullname_add = Utils.findRequiredViewAsType(source, R.id.fullname_add, "field 'fullname_add'", EditText.class);
    target.lastname_add = Utils.findRequiredViewAsType(source, R.id.lastname_add, "field 'lastname_add'", EditText.class);
    target.emailAddress = Utils.findRequiredViewAsType(source, R.id.email_add, "field 'emailAddress'", EditText.class);
    target.phone_add = Utils.findRequiredViewAsType(source, R.id.phone_add, "field 'phone_add'", EditText.class);
    target.address_add = Utils.findRequiredViewAsType(source, R.id.address_add, "field 'address_add'", EditText.class);
    target.state_add = Utils.findRequiredViewAsType(source, R.id.state_add, "field 'state_add'", EditText.class);
    target.city_ed = Utils.findRequiredViewAsType(source, R.id.city_ed, "field 'city_ed'", EditText.class);
    target.coutry_add = Utils.findRequiredViewAsType(source, R.id.coutry_add, "field 'coutry_add'", EditText.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.first_name_edit, "field 'firstName'", EditText.class);
    target.creditCardEditText = Utils.findRequiredViewAsType(source, R.id.credit_num, "field 'creditCardEditText'", CreditCardEditText.class);
    target.spinnerMonth = Utils.findRequiredViewAsType(source, R.id.expiry_month, "field 'spinnerMonth'", AppCompatSpinner.class);
    target.spinnerYear = Utils.findRequiredViewAsType(source, R.id.expiry_year, "field 'spinnerYear'", AppCompatSpinner.class);
    // The text names both the field and the method, so a missing next_ok view reports that both
    // depend on it.
    view = Utils.findRequiredView(source, R.id.next_ok, "field 'confimButton' and method 'onNextOkClick'");
    // castView checks that the found view is a Button before it is stored.
    target.confimButton = Utils.castView(view, R.id.next_ok, "field 'confimButton'", Button.class);
    viewNextOk = view;
    // The listener captures the final target parameter, so it keeps a reference to the activity
    // until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextOkClick();
      }
    });
    // Bound from the id cvs_eidt; the id and field names differ, as with renewGridView and
    // renew_layout.
    target.csvEdit = Utils.findRequiredViewAsType(source, R.id.cvs_eidt, "field 'csvEdit'", EditText.class);
    target.paypal_v = Utils.findRequiredViewAsType(source, R.id.paypal_v, "field 'paypal_v'", FlexLayout.class);
    // Same pattern as next_ok: the PayPal confirm button is both an activity field and a click
    // source.
    view = Utils.findRequiredView(source, R.id.paypal_next_ok, "field 'paypal_next_ok' and method 'onPalpayNextOkClick'");
    target.paypal_next_ok = Utils.castView(view, R.id.paypal_next_ok, "field 'paypal_next_ok'", Button.class);
    viewPaypalNextOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPalpayNextOkClick();
      }
    });
    target.paypal_first_name = Utils.findRequiredViewAsType(source, R.id.paypal_first_name, "field 'paypal_first_name'", EditText.class);
    target.paypal_last_name = Utils.findRequiredViewAsType(source, R.id.paypal_last_name, "field 'paypal_last_name'", EditText.class);
    target.paypal_email = Utils.findRequiredViewAsType(source, R.id.paypal_email, "field 'paypal_email'", EditText.class);
    // webview_v is the FlexLayout and webview the WebView itself; the Stripe pair below follows
    // the same split.
    target.webview_v = Utils.findRequiredViewAsType(source, R.id.webview_v, "field 'webview_v'", FlexLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // Stripe confirm button, bound like the PayPal one.
    view = Utils.findRequiredView(source, R.id.stripe_next_ok, "field 'stripe_next_ok' and method 'onStripeNextOkClick'");
    target.stripe_next_ok = Utils.castView(view, R.id.stripe_next_ok, "field 'stripe_next_ok'", Button.class);
    viewStripeNextOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStripeNextOkClick();
      }
    });
    target.stripe_v = Utils.findRequiredViewAsType(source, R.id.stripe_v, "field 'stripe_v'", FlexLayout.class);
    target.stripe_first_name = Utils.findRequiredViewAsType(source, R.id.stripe_first_name, "field 'stripe_first_name'", EditText.class);
    target.stripe_last_name = Utils.findRequiredViewAsType(source, R.id.stripe_last_name, "field 'stripe_last_name'", EditText.class);
    target.stripe_email = Utils.findRequiredViewAsType(source, R.id.stripe_email, "field 'stripe_email'", EditText.class);
    target.stripe_webview = Utils.findRequiredViewAsType(source, R.id.stripe_webview, "field 'stripe_webview'", WebView.class);
    target.stripe_webview_v = Utils.findRequiredViewAsType(source, R.id.stripe_webview_v, "field 'stripe_webview_v'", FlexLayout.class);
    // Method-only bindings: the view is looked up as a plain View and never stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.paypal_previos, "method 'onPaypalPreviosClick'");
    viewPaypalPrevios = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaypalPreviosClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.stripe_previos, "method 'onStripePreviosClick'");
    viewStripePrevios = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStripePreviosClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.previos, "method 'onPreviosClick'");
    viewPrevios = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreviosClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RenewProductActivity target = this.target;
    // A second call throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so activity code that runs after unbind must
    // not use them.
    target.productLayout = null;
    target.renewGridView = null;
    target.spinner = null;
    target.creditLayout = null;
    target.fullname_add = null;
    target.lastname_add = null;
    target.emailAddress = null;
    target.phone_add = null;
    target.address_add = null;
    target.state_add = null;
    target.city_ed = null;
    target.coutry_add = null;
    target.firstName = null;
    target.creditCardEditText = null;
    target.spinnerMonth = null;
    target.spinnerYear = null;
    target.confimButton = null;
    target.csvEdit = null;
    target.paypal_v = null;
    target.paypal_next_ok = null;
    target.paypal_first_name = null;
    target.paypal_last_name = null;
    target.paypal_email = null;
    target.webview_v = null;
    target.webview = null;
    target.stripe_next_ok = null;
    target.stripe_v = null;
    target.stripe_first_name = null;
    target.stripe_last_name = null;
    target.stripe_email = null;
    target.stripe_webview = null;
    target.stripe_webview_v = null;

    // Clearing the listeners drops each listener's captured reference to the activity, which
    // nulling the fields alone would not do.
    viewPaypalNextOk.setOnClickListener(null);
    viewPaypalNextOk = null;
    viewStripeNextOk.setOnClickListener(null);
    viewStripeNextOk = null;
    viewPaypalPrevios.setOnClickListener(null);
    viewPaypalPrevios = null;
    viewStripePrevios.setOnClickListener(null);
    viewStripePrevios = null;
    viewNextOk.setOnClickListener(null);
    viewNextOk = null;
    viewPrevios.setOnClickListener(null);
    viewPrevios = null;
  }
}
