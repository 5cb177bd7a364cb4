/*
 * Pairs a location ID with a location name, both Strings defaulting to "" and set independently,
 * so nothing keeps the name matched to the ID.
 */
package app.com.cctv.model;

public class QuatationModel {

    private String location_Id="";
    private String locationName = "";

    public String getLocation_Id() {
        return location_Id;
    }

    public void setLocation_Id(String location_Id) {
        this.location_Id = location_Id;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }
}
