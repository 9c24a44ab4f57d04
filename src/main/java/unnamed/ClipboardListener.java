package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.example.hmo.bns.bnsingup.SignUpEmailVerificationActivity;
import com.example.hmo.bns.bnsingup.SignupPhoneVerificationFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the clipboard on the code screens: kind 0 for the email code screen, 1 for the phone code
 * dialog. When the copied text holds a six-digit code, the six code fields are filled with it.
 */
public final class ClipboardListener implements ClipboardManager.OnPrimaryClipChangedListener {
    public final Object target;
    public final int kind;

    public ClipboardListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** The first run of exactly six digits in the clip, or null when there is none. */
    public static String findCode(ClipboardManager clipboardManager) {
        try {
            ClipData clip = clipboardManager.getPrimaryClip();
            if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
                return null;
            }
            Matcher matcher = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)").matcher(clip.getItemAt(0).getText());
            return matcher.find() ? matcher.group() : null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final void onPrimaryClipChanged() {
        switch (this.kind) {
            case 0: {
                SignUpEmailVerificationActivity activity = (SignUpEmailVerificationActivity) this.target;
                String code = findCode(activity.clipboardManager);
                if (code != null && !activity.isFinishing()) {
                    activity.fillCode(code);
                }
                return;
            }
            default: {
                SignupPhoneVerificationFragment fragment = (SignupPhoneVerificationFragment) this.target;
                String code = findCode(fragment.clipboardManager);
                if (code != null && fragment.getActivity() != null) {
                    fragment.fillCode(code);
                }
            }
        }
    }
}
