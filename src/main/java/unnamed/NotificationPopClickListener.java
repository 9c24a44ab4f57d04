/*
 * Handles every button in the notification-request popup, with one listener per button chosen by
 * action. Action 0 declines, 1 grants, 2 to 4 pick a notification frequency, and any other value
 * confirms. The frequency and type fields written here are read back by the confirm branch.
 * Analytics calls sit in their own try blocks, so a failure there never stops the dialog from
 * closing.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

import com.example.hmo.bns.pops.Pop_NotificationRequest;
import com.example.hmo.bns.util.SuperFeedUtils;

public final class NotificationPopClickListener implements View.OnClickListener
{
    public final int action;
    public final Pop_NotificationRequest request;

    public NotificationPopClickListener(final Pop_NotificationRequest request, final int action)
    {
        this.action = action;
    	this.request = request;
    }

    @Override
    public final void onClick(final View v)
    {
    	// Each case returns, so there is no fall-through between cases.
    	switch (action)
    	{
    	case 0:
    		// "Plus tard" -> reponse "later" puis fermeture.
    		SuperFeedUtils.markStep(request.getActivity(), 5);
    		DialogUtils.refreshState(request.getActivity());
    		try
    		{
    			AnalyticsHelper.setUserProperty(request.getActivity(), "notif_not_now_click", "yes");
    		}
    		catch (Exception ignored)
    		{
    		}
    		NotificationPrompts.recordNotifAnswer(request.getActivity(), request.source, "later");
    		request.onDeclined();
    		request.dialog.dismiss();
    		return;

    	case 1:
    	{
    		// "Autoriser" : enregistre la permission puis fermeture.
    		SharedPreferences p = request.preferences;
    		// The flag is written with apply, so the write happens in the background before the
    		// dismiss.
    		SharedPreferences.Editor e = p.edit();
    		e.putBoolean("Notification_PermissionGranted", true);
    		e.apply();
    		try
    		{
    			AnalyticsHelper.setUserProperty(request.getActivity(), "allow_received_notifications", "yes");
    		}
    		catch (Exception ignored)
    		{
    		}
    		request.dialog.dismiss();
    		return;
    	}

    	case 2:
    		// The chosen option goes first and the other two after, so the chosen option is told
    		// apart from the ones not chosen.
    		Pop_NotificationRequest.highlightOption(request,
    				request.curatedOption, request.informedOption, request.instantOption);
    		request.frequencyText.setText("Text1");
    		// Keep this value in step with the text above it, since the confirm branch saves and
    		// reports it.
    		request.frequency = "curated";
    		return;

    	case 3:
    		Pop_NotificationRequest.highlightOption(request,
    				request.informedOption, request.curatedOption, request.instantOption);
    		request.frequencyText.setText("Text2");
    		request.frequency = "informed";
    		return;

    	case 4:
    		Pop_NotificationRequest.highlightOption(request,
    				request.instantOption, request.curatedOption, request.informedOption);
    		request.frequencyText.setText("Text3");
    		request.frequency = "instant";
    		return;

    	// Any action outside 0 to 4 also lands here and confirms.
    	case 5:
    	default:
    		// Valider : demande la permission systeme (API 33+), sinon enregistre les choix et ferme.
    		if (Build.VERSION.SDK_INT >= 33)
    		{
    			try { AnalyticsHelper.setUserProperty(request.getActivity(), "Build_VERSION", ">=32"); } catch (Exception ignored) {}
    			Pop_NotificationRequest.requestPermission(request);
    		}
    		else
    		{
    			// Avant 33 : pas de permission systeme a demander.
    			SuperFeedUtils.markStep(request.getActivity(), 4);
    			DialogUtils.refreshState(request.getActivity());
    			try { LocaleUtils2.saveNotificationMode(request.getActivity(), request.frequency); } catch (Exception ignored) {}
    			// The five analytics calls share one try block, so if an earlier one throws, the
    			// later ones are skipped.
    			try {
    				AnalyticsHelper.setUserProperty(request.getActivity(), "Build_VERSION", "<32");
    				NotificationPrompts.recordNotifAnswer(request.getActivity(), request.source, "yes");
    				AnalyticsHelper.setUserProperty(request.getActivity(), "notif_frequency", request.frequency);
    				AnalyticsHelper.setUserProperty(request.getActivity(), "notif_type_bn", String.valueOf(request.notifTypeBn));
    				AnalyticsHelper.setUserProperty(request.getActivity(), "notif_type_trending", String.valueOf(request.notifTypeTrending));
    				AnalyticsHelper.setUserProperty(request.getActivity(), "notif_type_local", String.valueOf(request.notifTypeLocal));
    			} catch (Exception ignored) {}
    			request.dialog.dismiss();
    		}
    		return;
    	}
    }
}
