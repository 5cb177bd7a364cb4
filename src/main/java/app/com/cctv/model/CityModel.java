/*
 * Holds a city row as strings: id, name, a service-available value, an index id and its state id.
 * CitySppinerAdapter shows getCity_name for each row. indexId and stateId are written through
 * setters only, and every field reads null until set.
 */
package app.com.cctv.model;

public class CityModel {

    private String cityId;
    private String city_name;
    private String service_available;
    private String indexId;
    private String stateId;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getService_available() {
        return service_available;
    }

    public void setService_available(String service_available) {
        this.service_available = service_available;
    }

    public void setIndexId(String indexId) {
        this.indexId = indexId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }
}
