/*
 * Binds RegisterActivity's form views to its fields and routes clicks on four of them to one
 * handler. inject looks up each id in source through the Finder, casts the view to the field's
 * type and stores it on target. reset sets the same ten fields back to null, so the activity stops
 * holding its views.
 */
package com.example.jereh.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.jereh.gzltedong.R;

public class RegisterActivity$$ViewInjector<T extends RegisterActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the quoted description when an id is missing from source. Every id
   * here must therefore exist in the inflated layout; the descriptions are used only in that error
   * message.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_phone_text, "field 'userPhoneText'");
    target.userPhoneText = finder.castView(view, R.id.user_phone_text, "field 'userPhoneText'");
    view = finder.findRequiredView(source, R.id.confirm_code_text, "field 'confirmCodeText'");
    target.confirmCodeText = finder.castView(view, R.id.confirm_code_text, "field 'confirmCodeText'");
    view = finder.findRequiredView(source, R.id.confirm_code_btn, "field 'codeButton' and method 'buttonOnClick'");
    target.codeButton = finder.castView(view, R.id.confirm_code_btn, "field 'codeButton'");
    // DebouncingOnClickListener ignores further clicks until a posted reset runs on the main
    // thread. It then passes the clicked view to buttonOnClick, which switches on its id. The same
    // wiring repeats for the register button, the agreement checkbox and the agreement link.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.buttonOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pwd_text, "field 'pwdText'");
    target.pwdText = finder.castView(view, R.id.pwd_text, "field 'pwdText'");
    view = finder.findRequiredView(source, R.id.shop_name_text, "field 'shopNameText'");
    target.shopNameText = finder.castView(view, R.id.shop_name_text, "field 'shopNameText'");
    view = finder.findRequiredView(source, R.id.contact_name_text, "field 'contactNameText'");
    target.contactNameText = finder.castView(view, R.id.contact_name_text, "field 'contactNameText'");
    view = finder.findRequiredView(source, R.id.register_button, "field 'registerButton' and method 'buttonOnClick'");
    target.registerButton = finder.castView(view, R.id.register_button, "field 'registerButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.buttonOnClick(p0);
      }
    });
    // agree_agreement is a TextView but still gets a click listener: it acts as a checkbox whose
    // state buttonOnClick keeps in the view's tag.
    view = finder.findRequiredView(source, R.id.agree_agreement, "field 'agreeAgreement' and method 'buttonOnClick'");
    target.agreeAgreement = finder.castView(view, R.id.agree_agreement, "field 'agreeAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.buttonOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'buttonOnClick'");
    target.agreement = finder.castView(view, R.id.agreement, "field 'agreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.buttonOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pwd2_text, "field 'pwdText2'");
    target.pwdText2 = finder.castView(view, R.id.pwd2_text, "field 'pwdText2'");
  }

  /**
   * Nulls exactly the fields inject assigned; listeners already set on the views are left in
   * place.
   */
  @Override public void reset(T target) {
    target.userPhoneText = null;
    target.confirmCodeText = null;
    target.codeButton = null;
    target.pwdText = null;
    target.shopNameText = null;
    target.contactNameText = null;
    target.registerButton = null;
    target.agreeAgreement = null;
    target.agreement = null;
    target.pwdText2 = null;
  }
}
