/*
 * Runs one of two UI jobs on a Pop_WebPageLoader dialog, chosen by mode: mode 0 dismisses it, and
 * any other mode shows its loading state.
 */
package unnamed;

import android.view.View;

import com.example.hmo.bns.pops.Pop_WebPageLoader;

public final class WebPageLoaderTask implements Runnable {

    public final int mode;
    public final Pop_WebPageLoader fragment;

    public WebPageLoaderTask(Pop_WebPageLoader fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Pop_WebPageLoader webPageLoader = this.fragment;
                int dialogId = Pop_WebPageLoader.DIALOG_ID;
                try {
                    // dismissAllowingStateLoss works even after the activity's state has been
                    // saved; any exception is ignored.
                    webPageLoader.dismissAllowingStateLoss();
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                Pop_WebPageLoader loader = this.fragment;
                int loaderId = Pop_WebPageLoader.DIALOG_ID;
                try {
                    // Shows the configured loading text, makes the icon and background visible and
                    // starts the icon animation, ignoring any exception.
                    loader.messageText.setText(AppSettings.from(loader.getActivity()).loadingText);
                    loader.loadingIcon.setVisibility(View.VISIBLE);
                    loader.loadingBackground.setVisibility(View.VISIBLE);
                    loader.loadingIcon.startAnimation(loader.loadingAnimation);
                    return;
                } catch (Exception e) {
                    return;
                }
        }
    }
}
