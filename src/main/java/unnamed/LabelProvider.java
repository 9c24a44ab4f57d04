/*
 * Interface for objects that supply a String label through getLabel.
 */
package unnamed;

public interface LabelProvider {

    String getLabel();

}
