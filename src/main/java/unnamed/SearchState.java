/*
 * Mutable state for a search, with a field-by-field equality test in isSameAs.
 */
package unnamed;

import com.example.hmo.bns.models.City;

import java.io.Serializable;
import java.util.Objects;

public final class SearchState {
    public boolean active;
    public boolean flag;
    public boolean enabled;
    public String key;
    public String label;
    public String title;
    public Serializable cityCode;
    public Object city;
    public Object extra;

    public boolean isSameAs(SearchState searchState) {
        // Null gives false; otherwise the argument's key, title and cityCode must be non-null, and
        // city, extra and cityCode must have the cast types, or this throws.
        if (searchState != null && searchState.active == this.active && searchState.key.equals(this.key)) {
            City otherCity = (City) searchState.city;
            // A missing city counts as id 0, so two states without cities pass this test.
            int otherCityId = otherCity == null ? 0 : otherCity.getId();
            City ownCity = (City) this.city;
            if (otherCityId == (ownCity == null ? 0 : ownCity.getId()) && Objects.equals(searchState.label, this.label) && Objects.equals((SpannedTextKey) searchState.extra, (SpannedTextKey) this.extra)
                    && searchState.flag == this.flag && searchState.title.equals(this.title) && searchState.enabled == this.enabled && ((String) searchState.cityCode).equals((String) this.cityCode)) {
                return true;
            }
        }
        return false;
    }
}
