package unnamed;

/**
 * The content of a location message: a map snapshot, the coordinates and the place name.
 */
public class GroupInfo {
    public String imagePath;
    public double latitude;
    public double longitude;
    public String locationName;

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }
}
