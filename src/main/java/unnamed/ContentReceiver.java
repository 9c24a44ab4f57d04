/*
 * Inserts the text of a clip into an editor at its current selection. The first item with text
 * replaces the selection, and each later item is added after a newline. Payloads whose source type
 * is 2 are returned untouched for the caller to handle.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;

public final class ContentReceiver {
  public static ContentPayload receiveContent(EditorView editText, ContentPayload payload) {
    if (Log.isLoggable("ReceiveContent", 3)) {
      Log.d("ReceiveContent", "onReceive: " + payload);
    }
    PayloadInfo info = payload.info;
    // Returning the payload means nothing was consumed here, so the caller still has to handle it.
    if (info.getSourceType() == 2) {
      return payload;
    }
    ClipData clip = info.getClipData();
    int flags = info.getSourceFlags();
    // Bit 1 of the source flags asks for plain text. Spanned results are turned into String below
    // so that no styling spans reach the editor.
    boolean toPlainText = (flags & 1) != 0;
    Editable editable = (Editable) editText.getText();
    Context context = editText.getContext();
    boolean textReplaced = false;
    for (int i = 0; i < clip.getItemCount(); i++) {
      ClipData.Item item = clip.getItemAt(i);
      CharSequence itemText;
      if (toPlainText) {
        itemText = item.coerceToText(context);
        if (itemText instanceof Spanned) {
          itemText = itemText.toString();
        }
      } else {
        itemText = item.coerceToStyledText(context);
      }
      if (itemText != null) {
        if (!textReplaced) {
          int start = Selection.getSelectionStart(editable);
          int end = Selection.getSelectionEnd(editable);
          // Puts the bounds in order and clamps them at zero. For example, start 7 and end 3 give
          // the range 3..7, and a missing selection of -1 becomes 0..0.
          int selStart = Math.max(0, Math.min(start, end));
          int selEnd = Math.max(0, Math.max(start, end));
          // Collapses the selection to the end of the range before replacing it. The later inserts
          // read getSelectionEnd(), so they rely on the cursor sitting after the pasted text.
          Selection.setSelection(editable, selEnd);
          editable.replace(selStart, selEnd, itemText);
          textReplaced = true;
        } else {
          editable.insert(Selection.getSelectionEnd(editable), "\n");
          editable.insert(Selection.getSelectionEnd(editable), itemText);
        }
      }
    }
    // Returns null whenever the source type is not 2, even if the clip had no items or no item
    // produced text.
    return null;
  }
}
