/*
 * Holds one slider image: an id and the URL that SlidingImage_Adapter loads. A null or empty URL
 * makes the page show the fixed drawable.
 */
package app.com.cctv.model;

public class DataSilderModel {

    private String imageId;
    private String imageUrl;

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
