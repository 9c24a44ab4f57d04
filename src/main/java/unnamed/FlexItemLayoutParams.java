/*
 * Layout parameters for one flex item. They store grow and shrink factors, basis percent,
 * alignment, width limits, an order and a wrap-before flag. They report these, along with width,
 * height and margins, through the FlexChild getters, and write all of them to a Parcel.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

public final class FlexItemLayoutParams extends BehaviorLayoutParams implements FlexChild {
    public static final Parcelable.Creator<FlexItemLayoutParams> CREATOR = new IndexedParcelCreator(27);
    /**
     * Neither constructor sets the flex fields, so they start at Java defaults: 0 for the ints, 0f
     * for the floats and false for wrapBefore, meaning no grow or shrink until assigned.
     */
    public int alignSelf;
    public int alignContent;
    public int maxWidth;
    public int minWidth;
    public int order;
    public float flexBasisPercent;
    public float flexShrink;
    public float flexGrow;
    public boolean wrapBefore;

    public FlexItemLayoutParams(Context context, AttributeSet set) {
        super(context, set);
    }

    public FlexItemLayoutParams(int i, int i2) {
        super(i, i2);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Fields go out in this fixed order with these types, fifteen values in all. Whatever
        // reads the parcel back has to read the same sequence, or every later value lands in the
        // wrong field.
        parcel.writeFloat(this.flexGrow);
        parcel.writeFloat(this.flexShrink);
        parcel.writeInt(this.alignSelf);
        parcel.writeFloat(this.flexBasisPercent);
        parcel.writeInt(this.minWidth);
        parcel.writeInt(this.maxWidth);
        parcel.writeInt(this.order);
        parcel.writeInt(this.alignContent);
        // The boolean is stored as one byte, 1 for true and 0 for false.
        parcel.writeByte(this.wrapBefore ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.bottomMargin);
        parcel.writeInt(this.leftMargin);
        parcel.writeInt(this.rightMargin);
        parcel.writeInt(this.topMargin);
        parcel.writeInt(this.height);
        parcel.writeInt(this.width);
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final int getOrderValue() {
        return this.order;
    }

    /**
     * Returns the constant 1 for every instance; the stored order field is reported by
     * getOrderValue.
     */
    @Override
    public final int getOrder() {
        return 1;
    }

    @Override
    public final float getFlexGrow() {
        return this.flexGrow;
    }

    @Override
    public final float getFlexShrink() {
        return this.flexShrink;
    }

    @Override
    public final int getAlignSelf() {
        return this.alignSelf;
    }

    @Override
    public final float getFlexBasisPercent() {
        return this.flexBasisPercent;
    }

    @Override
    public final int getMinWidth() {
        return this.minWidth;
    }

    @Override
    public final int getMaxWidth() {
        return this.maxWidth;
    }

    @Override
    public final boolean isWrapBefore() {
        return this.wrapBefore;
    }

    @Override
    public final int getAlignContent() {
        return this.alignContent;
    }

    @Override
    public final int getLeftMargin() {
        return this.leftMargin;
    }

    @Override
    public final int getTopMargin() {
        return this.topMargin;
    }

    @Override
    public final int getRightMargin() {
        return this.rightMargin;
    }

    @Override
    public final int getBottomMargin() {
        return this.bottomMargin;
    }

    @Override
    public final void setMinWidth(int i) {
        // Stored as given, with no check against maxWidth or the current size.
        this.minWidth = i;
    }

    @Override
    public final void setMaxWidth(int i) {
        this.maxWidth = i;
    }
}
