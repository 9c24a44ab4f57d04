package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.MessagesACtivity;
import com.example.hmo.bns.NotificationActivity;
import com.example.hmo.bns.models.Notification;
import com.example.hmo.bns.models.NotifMessage;
import com.example.hmo.bns.tools.SwipeCallback;

import java.util.List;

/**
 * Swipe buttons of a list screen. Kind 0, the conversations of the messages screen: one red
 * button with the icon, which deletes the conversation on the server and drops its row. Kind 1,
 * the notifications screen (the first commit's SwipeActionCallback): the same button deletes the
 * notification on the server (NotificationUpdateThread mode 0) and drops its row.
 */
public final class SwipeDividerCallback extends SwipeCallback {
    public final Object host;
    public final Bitmap icon;
    public final int kind;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SwipeDividerCallback(Context context, Object host, RecyclerView recyclerView, Bitmap icon, int kind) {
        super(context, recyclerView);
        this.host = host;
        this.icon = icon;
        this.kind = kind;
    }

    @Override
    public final void createZones(RecyclerView.ViewHolder viewHolder, List<TouchZone> zones) {
        final int position = viewHolder.getAdapterPosition();
        if (this.kind == 1) {
            zones.add(new TouchZone(new RectF(), () -> deleteNotification(position)));
            return;
        }
        zones.add(new TouchZone(new RectF(), () -> deleteConversation(position)));
    }

    @Override
    public final void drawZone(Canvas canvas, TouchZone zone) {
        RectF bounds = zone.bounds;
        paint.setColor(Color.parseColor("#FFD32F2F"));
        canvas.drawRect(bounds, paint);
        if (icon != null && bounds.width() > icon.getWidth()) {
            canvas.drawBitmap(icon, bounds.centerX() - icon.getWidth() / 2f, bounds.centerY() - icon.getHeight() / 2f, null);
        }
    }

    /** The row closes first, then the conversation leaves the list at once. */
    public final void deleteConversation(int position) {
        MessagesACtivity activity = (MessagesACtivity) this.host;
        closeSwipedRow();
        try {
            NotifMessage notifMessage = (NotifMessage) activity.messages.get(position);
            new UserSetupThread(2, activity, notifMessage.getMessaging().getUser()).start();
            activity.messages.remove(position);
            activity.adapter.notifyDataSetChanged();
        } catch (Exception ignored) {
        }
    }

    /** Kind 1: the row closes first, then the notification leaves the list at once. */
    public final void deleteNotification(int position) {
        NotificationActivity activity = (NotificationActivity) this.host;
        closeSwipedRow();
        try {
            Notification notification = (Notification) activity.items.get(position);
            new NotificationUpdateThread(notification, activity, 0).start();
            activity.items.remove(position);
            activity.adapter.notifyDataSetChanged();
        } catch (Exception ignored) {
        }
    }
}
