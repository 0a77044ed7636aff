/*
 * Builds a one-line label for a session server from its country name, city code and sid, and can
 * add a second line with the IP. Each step of the chain from item to location, country and city is
 * null-checked, so a missing part never throws.
 */
package app.session;

import io.tools.models.api.City;
import io.tools.models.api.Country;
import io.tools.models.api.Location;
import io.tools.models.api.SessionServerItem;

public final class LocationFormatter {
    /**
     * Bits of {@code defaults} replace arguments by their defaults:
     * 2 shows the country, 4 hides the IP.
     */
    public static String format(SessionServerItem sessionServerItem, boolean withCountry, boolean withIp, int defaults) {
        if ((defaults & 2) != 0) {
            withCountry = true;
        }
        if ((defaults & 4) != 0) {
            withIp = false;
        }
        Location location;
        Country country;
        String name;
        City city;
        String code;
        StringBuilder stringBuilder = new StringBuilder();
        String countryPrefix;
        // Example with country on and IP off, for country "France", city code "PAR" and sid 12:
        // the result is "France -  PAR  #12", with two spaces after the dash.
        if (withCountry) {
            StringBuilder countryBuilder = new StringBuilder();
            if (sessionServerItem == null) {
                name = null;
            } else {
                location = sessionServerItem.getLocation();
                if (location == null) {
                    name = null;
                } else {
                    country = location.getCountry();
                    if (country == null) {
                        name = null;
                    } else {
                        name = country.getName();
                    }
                }
            }
            // A missing country name is appended as the text "null", while a missing city code
            // below falls back to empty.
            countryBuilder.append(name);
            countryBuilder.append(" - ");
            countryPrefix = countryBuilder.toString();
        } else {
            countryPrefix = "";
        }
        stringBuilder.append(countryPrefix);
        // This space is always added, so the label starts with a space when the country is off.
        stringBuilder.append(' ');
        String emptyCode = "";
        if (sessionServerItem == null) {
            code = emptyCode;
        } else {
            location = sessionServerItem.getLocation();
            if (location == null) {
                code = emptyCode;
            } else {
                city = location.getCity();
                if (city == null) {
                    code = emptyCode;
                } else {
                    code = city.getCode();
                    if (code == null) {
                        code = emptyCode;
                    }
                }
            }
        }
        stringBuilder.append(code);
        stringBuilder.append("  #");
        // A null item appends the text "null" here, because the boxed sid is null.
        stringBuilder.append(sessionServerItem == null ? null : Integer.valueOf(sessionServerItem.getSid()));
        String summary = stringBuilder.toString();
        if (!withIp) {
            return summary;
        }
        StringBuilder ipBuilder = new StringBuilder();
        ipBuilder.append(summary);
        ipBuilder.append("\nIP: ");
        // A null item gives "IP: null" on the second line.
        ipBuilder.append(sessionServerItem != null ? sessionServerItem.getIp() : null);
        return ipBuilder.toString();
    }
}
