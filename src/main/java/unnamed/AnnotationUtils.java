/*
 * Holds two checks over annotated elements. One reports whether an element carries any annotation
 * of type MarkerAnnotation. The other only null-checks its inputs, and also checks the config when
 * the element's kind is CLASS.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Iterator;
import java.util.List;

public abstract class AnnotationUtils {
   public static final DispatcherDefaults ANNOTATION_CACHE = new DispatcherDefaults(10);

   public static final boolean hasMarkerAnnotation(ClassDescriptor markerAnnotation, MemberDescriptor element) {
      // Each getClass call here serves only to throw NullPointerException on a null argument.
      element.getClass();
      markerAnnotation.getClass();
      markerAnnotation.config.getClass();
      List ann = element.getAnnotations();
      // An empty annotation list returns false before any iteration. Otherwise the loop stops at
      // the first MarkerAnnotation; markerAnnotation itself is only null-checked, never compared.
      if (ann != null && ann.isEmpty()) {
         return false;
      } else {
         Iterator iterator = ann.iterator();

         Annotation annotation;
         do {
            if (!iterator.hasNext()) {
               return false;
            }

            annotation = (Annotation)iterator.next();
         } while(!(annotation instanceof MarkerAnnotation));

         return true;
      }
   }

   public static final void validateTarget(ClassDescriptor expectedTarget, MemberDescriptor kClass) {
      kClass.getClass();
      expectedTarget.getClass();
      if (ErrorReporter.areEqual(kClass.getKind(), KnownTypes.CLASS)) {
         expectedTarget.config.getClass();
      }
   }
}
