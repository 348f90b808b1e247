package ir.jalderia.tncFramework.baseclass.location;

/**
 * Something with a place on the map: its latitude, longitude and the type of that point.
 */
public interface ILocation {
    double getLatitude();

    void setLatitude(double latitude);

    double getLongitude();

    void setLongitude(double longitude);

    int getGeoPointType();

    void setGeoPointType(int geoPointType);
}
