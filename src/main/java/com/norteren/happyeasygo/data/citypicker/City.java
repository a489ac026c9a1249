/*
 * A city or airport entry with mutable fields, compared by value. equals and hashCode both use
 * iata, city, airport and type, so two entries that differ only in cn or distance are equal, for
 * example in a HashSet. Changing any of those four fields while the object sits in a hash-based
 * collection leaves it stored under a stale hash.
 */
package com.norteren.happyeasygo.data.citypicker;

import java.io.Serializable;
import java.util.Objects;

public class City implements Serializable {
    private String iata;
    private String city;
    private String airport;
    private String cn;
    private String type;
    /**
     * Has no setter and plays no part in equality.
     */
    private String distance;

    public String getIata() {
        return iata;
    }

    public void setIata(String iata) {
        this.iata = iata;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAirport() {
        return airport;
    }

    public void setAirport(String airport) {
        this.airport = airport;
    }

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDistance() {
        return distance;
    }

    @Override
    public boolean equals(Object o) {
        // Uses instanceof, so a Citys with the same four fields equals a City, and the other way
        // round.
        if (!(o instanceof City)) {
            return false;
        }
        City other = (City) o;
        return Objects.equals(iata, other.iata) && Objects.equals(city, other.city)
                && Objects.equals(airport, other.airport) && Objects.equals(type, other.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(iata, city, airport, type);
    }
}
