/*
 * Immutable key for a media period: a value plus ad group index, ad index, time in microseconds
 * and window index, where -1 marks an unset int. matchesKey compares every field except
 * windowIndex, while equals and hashCode also include it.
 */
package unnamed;

public final class SequenceKey {
   public final int adGroupIndex;
   public final int adIndex;
   public final Object value;
   public final long timeUs;
   public final int windowIndex;

   public SequenceKey(Object value) {
      // Gives a time of -1 and -1 for the ad group, ad index and window.
      this(value, -1L);
   }

   public SequenceKey(Object mediaPeriodId, long timeUs) {
      this(mediaPeriodId, -1, -1, timeUs, -1);
   }

   public SequenceKey(Object mediaPeriodId, long timeUs, int windowIndex) {
      this(mediaPeriodId, -1, -1, timeUs, windowIndex);
   }

   public SequenceKey(Object mediaPeriodId, int adGroupIndex, int adIndex, long timeUs, int windowIndex) {
      this.value = mediaPeriodId;
      this.adGroupIndex = adGroupIndex;
      this.adIndex = adIndex;
      this.timeUs = timeUs;
      this.windowIndex = windowIndex;
   }

   /**
    * Returns this when the values are equal, otherwise a copy that differs only in value; the
    * current value must be non-null.
    */
   public SequenceKey withValue(Object value) {
      if (this.value.equals(value)) {
         return this;
      } else {
         return new SequenceKey(value, this.adGroupIndex, this.adIndex, this.timeUs, this.windowIndex);
      }
   }

   public boolean matchesKey(SequenceKey mediaPeriodId) {
      if (mediaPeriodId == null) {
         return false;
      } else {
         if (this != mediaPeriodId) {
            // windowIndex is left out here, so keys that differ only in window match but are not
            // equal.
            if (!this.value.equals(mediaPeriodId.value) || this.adGroupIndex != mediaPeriodId.adGroupIndex || this.adIndex != mediaPeriodId.adIndex || this.timeUs != mediaPeriodId.timeUs) {
               return false;
            }
         }

         return true;
      }
   }

   public boolean isAd() {
      boolean result;
      // A key is an ad exactly when its ad group index is not -1.
      if (this.adGroupIndex != -1) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof SequenceKey)) {
         return false;
      } else {
         SequenceKey other = (SequenceKey)obj;
         return this.matchesKey(other) && this.windowIndex == other.windowIndex;
      }
   }

   @Override
   public int hashCode() {
      // Starts from 527 (17 × 31) plus the value's hash; timeUs is narrowed to its low 32 bits,
      // and equal keys still get equal hashes.
      return ((((this.value.hashCode() + 527) * 31 + this.adGroupIndex) * 31 + this.adIndex) * 31 + (int)this.timeUs) * 31 + this.windowIndex;
   }
}
