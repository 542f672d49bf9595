/*
 * Connects PersonalInfoActivity's annotated fields to views found under the given source view.
 * Clicks on the password, identity, avatar and nickname views are routed to the activity's handler
 * methods through debouncing listeners. The constructor binds, and unbind reverses it once by
 * clearing the target's fields and the listeners; a second call throws IllegalStateException.
 */
package net.obdenor.info.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;

public class PersonalInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind; this is how a repeated unbind is detected.
     */
    private PersonalInfoActivity target;

    /**
     * Clickable views are kept so that unbind can remove their listeners.
     */
    private View viewBtnIdentify;
    private View viewPassword;
    private View viewBtnIcon;
    private View viewBtnNick;

    public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
        // One lookup serves both the mPass field and the toSetPassword click, so the view is found
        // once and then cast to TextView.
        view = Utils.findRequiredView(source, R.id.password, "field 'mPass' and method 'toSetPassword'");
        target.mPass = Utils.castView(view, R.id.password, "field 'mPass'", TextView.class);
        viewPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSetPassword();
            }
        });
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.image, "field 'mIcon'", ImageView.class);
        target.mNick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'mNick'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_identify, "field 'mBtnIdentify' and method 'toIdentify'");
        target.mBtnIdentify = view;
        viewBtnIdentify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toIdentify();
            }
        });
        target.mIdentifyDivider = Utils.findRequiredView(source, R.id.view1, "field 'mIdentifyDivider'");
        target.mIdentify = Utils.findRequiredViewAsType(source, R.id.identify, "field 'mIdentify'", TextView.class);

        // btn_icon and btn_nick are bound for clicks only; the activity has no field for them.
        view = Utils.findRequiredView(source, R.id.btn_icon, "method 'toChooseImage'");
        viewBtnIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toChooseImage();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_nick, "method 'toChangeNickName'");
        viewBtnNick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toChangeNickName();
            }
        });
    }

    @Override
    public void unbind() {
        PersonalInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mPhone = null;
        target.mPass = null;
        target.mIcon = null;
        target.mNick = null;
        target.mBtnIdentify = null;
        target.mIdentifyDivider = null;
        target.mIdentify = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listener classes.
        viewPassword.setOnClickListener(null);
        viewPassword = null;
        viewBtnIdentify.setOnClickListener(null);
        viewBtnIdentify = null;
        viewBtnIcon.setOnClickListener(null);
        viewBtnIcon = null;
        viewBtnNick.setOnClickListener(null);
        viewBtnNick = null;

        // The base class releases its own bindings after this class has cleared its own.
        super.unbind();
    }
}
