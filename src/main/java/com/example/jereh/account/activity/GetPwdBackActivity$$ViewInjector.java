/*
 * Butter Knife binding for GetPwdBackActivity: inject finds register_button in the source and
 * assigns it to the target's field, and reset sets that field back to null.
 */
package com.example.jereh.account.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.example.jereh.gzltedong.R;

public class GetPwdBackActivity$$ViewInjector <T extends GetPwdBackActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with an error naming this field if the layout has no such id.
        view = finder.findRequiredView(source, R.id.register_button, "field 'registerButton'");
        target.registerButton = finder.castView(view, R.id.register_button, "field 'registerButton'");
    }

    @Override
    public void reset(T target) {
        target.registerButton = null;
    }
}
