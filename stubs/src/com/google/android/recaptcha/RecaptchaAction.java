// Stand-in for com.google.android.recaptcha.RecaptchaAction (reCAPTCHA Enterprise), because the recaptcha SDK
// is not served here: the action a check is made for. The app's code names only this type; no reCAPTCHA check
// is run here (the stand-in sign-in needs none), which amounts to a passed check.
package com.google.android.recaptcha;

public final class RecaptchaAction {
    private final String action;

    private RecaptchaAction(String action) {
        this.action = action;
    }

    public static RecaptchaAction custom(String action) {
        return new RecaptchaAction(action);
    }

    public String getAction() {
        return action;
    }
}
