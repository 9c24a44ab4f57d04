package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.MessagesACtivity;
import com.example.hmo.bns.models.NotifMessage;
import com.example.hmo.bns.tools.SwipeCallback;

import java.util.List;

/**
 * Swipe buttons of a list screen. Kind 0, the conversations of the messages screen: one red
 * button with the icon, which deletes the conversation on the server and drops its row.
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
}
