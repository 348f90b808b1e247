package ir.jalderia.tncFramework;

import android.view.View;

import ir.jalderia.tncFramework.basegui.SimpleBaseActivity;

/**
 * Base of the application's entry screen. Besides what SimpleBaseActivity does, it holds the
 * screen's settings action, onclick_Setting, which the header's settings button (imgSetting, when
 * the layout has one) and the screen's own menu run.
 */
public abstract class SimpleMainActivity extends SimpleBaseActivity {
    public View.OnClickListener onclick_Setting;

    @Override
    public void setComponents() {
        super.setComponents();
        View settingButton = findViewById(R.id.imgSetting);
        if (settingButton != null)
            settingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onclick_Setting != null)
                        onclick_Setting.onClick(v);
                }
            });
    }
}
