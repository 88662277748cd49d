/*
 * Binds the four views of a SetNewPwdActivity to its fields, wires the submit button's click to
 * buttonOnClick, and clears the same fields again on reset. inject looks each view up by id in the
 * source, casts it to the field's type and assigns it to the target.
 */
package com.example.jereh.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.jereh.gzltedong.R;

public class SetNewPwdActivity$$ViewInjector<T extends SetNewPwdActivity>
    implements ButterKnife.Injector<T>
{

    public void inject(ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = (View)finder.findRequiredView(source, R.id.old_pwd_text, "field 'old_pwd_text'");
        target.old_pwd_text = (EditText)finder.castView(view, R.id.old_pwd_text, "field 'old_pwd_text'");
        view = (View)finder.findRequiredView(source, R.id.new_pwd_text, "field 'new_pwd_text'");
        target.new_pwd_text = (EditText)finder.castView(view, R.id.new_pwd_text, "field 'new_pwd_text'");
        view = (View)finder.findRequiredView(source, R.id.confirm_new_text, "field 'confirm_new_text'");
        target.confirm_new_text = (EditText)finder.castView(view, R.id.confirm_new_text, "field 'confirm_new_text'");
        // The one view found here serves both the submit_button field and the click binding, which
        // is why its description names the field and the method together.
        view = (View)finder.findRequiredView(source, R.id.submit_button, "field 'submit_button' and method 'buttonOnClick'");
        target.submit_button = (Button)finder.castView(view, R.id.submit_button, "field 'submit_button'");
        // The debouncing listener forwards each accepted click to target.buttonOnClick, the method
        // the activity marks with @OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view)
            {
                target.buttonOnClick(view);
            }
        });
    }

    /**
     * Nulls exactly the four fields that inject sets, so a field added to inject needs a matching
     * line here.
     */
    public void reset(T target)
    {
        target.old_pwd_text = null;
        target.new_pwd_text = null;
        target.confirm_new_text = null;
        target.submit_button = null;
    }
}
