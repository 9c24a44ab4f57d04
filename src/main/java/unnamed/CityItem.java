package unnamed;

import com.example.hmo.bns.bnsingup.FollowType;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.Topic;

/**
 * One row of the sign-up follow list: a city, a topic, or the header between topics and cities.
 */
public final class CityItem {
    public FollowType type;
    public City city;
    public Topic topic;

    public CityItem() {
    }

    public CityItem(City city) {
        this.type = FollowType.CITY;
        this.city = city;
    }
}
