package app.session;

import static org.junit.Assert.assertEquals;

import io.tools.models.api.City;
import io.tools.models.api.Country;
import io.tools.models.api.Location;
import io.tools.models.api.SessionServerItem;

import org.junit.Test;

public class LocationFormatterTest {
    private final SessionServerItem item = new SessionServerItem(0.3f, "", 0, "Frankfurt 1", "10.0.0.1", 101,
            new Location(new Country("Germany", "DE"), new City("Frankfurt", "FRA")), null);

    @Test
    public void describesCountryCityAndSidWithTheIpOnASecondLine() {
        // With mask 0 both flags set, the country, the city code and "#" with the sid come first,
        // then "IP: " and the address on a second line.
        assertEquals("Germany -  FRA  #101\nIP: 10.0.0.1", LocationFormatter.format(item, true, true, 0));
        // Mask bits: 2 shows the country, 4 hides the IP.
        assertEquals("Germany -  FRA  #101", LocationFormatter.format(item, false, true, 6));
        // A null item throws nothing: the blanks and "#" stay, with "null" where the sid would be.
        assertEquals("   #null", LocationFormatter.format(null, false, false, 0));
    }
}
