/*
 * Supplies one News item on demand through a single getter method.
 */
package unnamed;

import com.example.hmo.bns.models.News;

public interface NewsProvider {
   News get();
}
