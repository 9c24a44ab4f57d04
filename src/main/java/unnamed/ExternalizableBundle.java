/*
 * Serializes a named entry with a key, a list of strings, an optional title and footer, and an
 * enabled flag through Java's Externalizable mechanism. writeExternal and readExternal use the
 * same field order, and each optional string is preceded by a boolean saying whether it follows,
 * so the two methods must be changed together or old streams will misread.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

public final class ExternalizableBundle implements Externalizable {
    private static final long serialVersionUID = 1;
    public boolean enabled;
    public boolean hasFooter;
    public boolean hasTitle;
    public String footer;
    public String key;
    public String name;
    public String title;
    public final ArrayList items;

    /**
     * Starts with empty strings and no title or footer, which is also what reading a stream
     * without those optional parts leaves in place.
     */
    public ExternalizableBundle() {
        this.name = "";
        this.key = "";
        this.items = new ArrayList();
        this.title = "";
        this.enabled = false;
        this.footer = "";
    }

    @Override
    public final void readExternal(ObjectInput objectInput) throws IOException {
        this.name = objectInput.readUTF();
        this.key = objectInput.readUTF();
        int n = objectInput.readInt();
        for (int i = 0; i < n; ++i) {
            String item = objectInput.readUTF();
            // Items are appended to the existing list, so reading into an instance that already
            // has items keeps the old ones in front.
            this.items.add(item);
        }
        if (objectInput.readBoolean()) {
            String readTitle = objectInput.readUTF();
            this.hasTitle = true;
            this.title = readTitle;
        }
        if (objectInput.readBoolean()) {
            String readFooter = objectInput.readUTF();
            this.hasFooter = true;
            this.footer = readFooter;
        }
        this.enabled = objectInput.readBoolean();
    }

    @Override
    public final void writeExternal(ObjectOutput objectOutput) throws IOException {
        objectOutput.writeUTF(this.name);
        objectOutput.writeUTF(this.key);
        ArrayList arrayList = this.items;
        int n = arrayList.size();
        objectOutput.writeInt(n);
        for (int i = 0; i < n; ++i) {
            // Each item is cast to String, so a non-string entry throws ClassCastException partway
            // through the stream; writeUTF also rejects any string whose encoding exceeds 65535
            // bytes.
            String item = (String)arrayList.get(i);
            objectOutput.writeUTF(item);
        }
        objectOutput.writeBoolean(this.hasTitle);
        if (this.hasTitle) {
            objectOutput.writeUTF(this.title);
        }
        objectOutput.writeBoolean(this.hasFooter);
        if (this.hasFooter) {
            objectOutput.writeUTF(this.footer);
        }
        objectOutput.writeBoolean(this.enabled);
    }
}
