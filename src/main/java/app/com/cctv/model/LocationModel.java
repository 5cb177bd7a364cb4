/*
 * Pairs a location id with the locationName that LocationSppinerAdapter shows. Both are plain
 * strings, null until set.
 */
package app.com.cctv.model;

public class LocationModel {

    private String locationId;
    private String locationName;

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }
}
