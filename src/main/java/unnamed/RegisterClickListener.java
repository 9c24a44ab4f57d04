/*
 * Routes clicks from register screen controls to the RegisterFragment they were built with,
 * reading and changing its views directly.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.example.hmo.bns.R;
import com.example.hmo.bns.bnsingup.DialogSignUpPictureBrowserFragment;
import com.example.hmo.bns.bnsingup.RegisterFragment;

/**
 * One listener type serves several register controls, and action picks the behaviour: 0 dismisses,
 * 1 registers the account, 2 and 3 pick a gender button, and any other value opens the picture
 * browser.
 */
public final class RegisterClickListener implements View.OnClickListener {
    public final int action;
    public final RegisterFragment fragment;

    public RegisterClickListener(RegisterFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        RegisterFragment register = this.fragment;
        switch (action) {
            case 0:
                register.dismiss();
                break;
            case 1:
                // Runs FontRequestTask on BackgroundTask4's executor with an empty argument array,
                // so the click returns without waiting for it.
                new FontRequestTask(register, 0).executeOnExecutor(BackgroundTask4.executor, new String[0]);
                break;
            case 2:
                // Any exception from the toggle buttons is dropped, so the icon styling below
                // still runs.
                try {
                    register.maleButton.setChecked(true);
                    register.femaleButton.setChecked(false);
                } catch (Exception unused) {
                }
                // The chosen option's icon gets the styled look, and the other icon goes back to
                // the plain register background. Case 3 reverses the roles.
                register.styleIconButton(register.editIcon);
                register.galleryIcon.setBackground(register.getActivity().getDrawable(R.drawable.wt_register_icon_background));
                break;
            case 3:
                try {
                    register.maleButton.setChecked(false);
                    register.femaleButton.setChecked(true);
                } catch (Exception unused2) {
                }
                register.styleIconButton(register.galleryIcon);
                register.editIcon.setBackground(register.getActivity().getDrawable(R.drawable.wt_register_icon_background));
                break;
            default:
                // The keyboard is hidden through nameInput's window token, whichever view actually
                // holds focus.
                View currentFocus = register.nameInput;
                ((InputMethodManager) register.getActivity().getSystemService("input_method")).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                CallbackDispatcher2 callback = new CallbackDispatcher2(register, 25);
                DialogSignUpPictureBrowserFragment dialog = new DialogSignUpPictureBrowserFragment();
                dialog.picker = callback;
                // Requires the fragment to be attached to an AppCompatActivity, since
                // getActivity() is cast to reach the support fragment manager.
                dialog.show(((AppCompatActivity) register.getActivity()).getSupportFragmentManager(), "DialogSignUpPictureBrowserFragment");
                break;
        }
    }
}
