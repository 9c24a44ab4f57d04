/*
 * Reads the item children of a state-list XML element into parallel arrays, so that index i in
 * stateSets holds an item's state set and index i in entries holds its value. The value is kept
 * only when it is a dimension or a fraction. stateCount counts the filled slots, and both arrays
 * grow together. The first item, and after it any item with an empty state set, becomes
 * defaultEntry, so the last such item wins. The parser must be on the enclosing element when
 * parseItems starts, and stateSets and entries must already be non-null.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public final class ColorStateListInflater {
   public int[][] stateSets;
   public StateListEntry defaultEntry;
   public StateListEntry[] entries;
   public int stateCount;

   public final void parseItems(Context context, XmlResourceParser parser, AttributeSet attributeSet, Resources.Theme theme) throws IOException, XmlPullParserException {
      // Only items one level below the starting element are read, not nested ones.
      int depth = parser.getDepth() + 1;

      while(true) {
         // 1 = END_DOCUMENT, 2 = START_TAG, 3 = END_TAG
         int type = parser.next();
         if (type == 1) {
            break;
         }

         int currentDepth = parser.getDepth();
         // An END_TAG above item depth means the enclosing element has closed.
         if (currentDepth < depth && type == 3) {
            break;
         }

         if (type == 2 && currentDepth <= depth && parser.getName().equals("item")) {
            Resources resources = context.getResources();
            int[] attrs = AttrIds.ITEM;
            TypedArray styledAttributes;
            // Without a theme, theme attribute references in the item are not resolved.
            if (theme == null) {
               styledAttributes = resources.obtainAttributes(attributeSet, attrs);
            } else {
               styledAttributes = theme.obtainStyledAttributes(attributeSet, attrs, 0, 0);
            }

            TypedValue peekedValue = styledAttributes.peekValue(0);
            TypedValueHolder colorHolder = null;
            // Any other value type, such as a plain color, leaves colorHolder null.
            if (peekedValue != null) {
               // 5 = TYPE_DIMENSION, 6 = TYPE_FRACTION
               int type2 = peekedValue.type;
               Object holder = null;
               if (type2 == 5) {
                  // Tag 2 carries a rounded pixel size; for example, 8dp at density 2 gives 16.
                  holder = new TypedValueHolder(2, TypedValue.complexToDimensionPixelSize(peekedValue.data, styledAttributes.getResources().getDisplayMetrics()));
               } else if (type2 == 6) {
                  // Tag 1 carries the fraction with base and pbase 1, so 50% becomes 0.5.
                  holder = new TypedValueHolder(1, peekedValue.getFraction(1.0F, 1.0F));
               }

               colorHolder = (TypedValueHolder) holder;
            }

            // The typed array is recycled here because the loop below reads the raw AttributeSet
            // instead.
            styledAttributes.recycle();

            int attributeCount = attributeSet.getAttributeCount();
            int[] states = new int[attributeCount];
            int stateIndex = 0;
            for (int i = 0; i < attributeCount; i++) {
               int value = attributeSet.getAttributeNameResource(i);
               // One attribute id is skipped so it is not counted as a state. Every other
               // attribute becomes a state entry.
               if (value != 2130970128) {
                  // a state that must be false is stored as its negated id
                  if (!attributeSet.getAttributeBooleanValue(i, false)) {
                     value = -value;
                  }

                  states[stateIndex++] = value;
               }
            }

            // Trimming drops the unused tail. For example, 3 attributes with one skipped give a
            // 2-element set.
            int[] trimStateSet = StateSet.trimStateSet(states, stateIndex);
            StateListEntry entry = new StateListEntry();
            entry.value = colorHolder;
            int count = this.stateCount;
            if (count == 0 || trimStateSet.length == 0) {
               this.defaultEntry = entry;
            }

            int[][] currentSets = this.stateSets;
            // Both arrays grow by ten when full. For example, with 10 slots, an 11th item makes
            // them 20.
            if (count >= currentSets.length) {
               int newSize = count + 10;
               int[][] stateSetArrayTmp = new int[newSize][];
               System.arraycopy(currentSets, 0, stateSetArrayTmp, 0, count);
               this.stateSets = stateSetArrayTmp;
               StateListEntry[] entriesTmp = new StateListEntry[newSize];
               System.arraycopy(this.entries, 0, entriesTmp, 0, count);
               this.entries = entriesTmp;
            }

            int index = this.stateCount;
            this.stateSets[index] = trimStateSet;
            this.entries[index] = entry;
            ++this.stateCount;
         }
      }

   }
}
