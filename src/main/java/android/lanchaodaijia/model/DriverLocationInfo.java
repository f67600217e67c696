package android.lanchaodaijia.model;

import java.io.Serializable;

/**
 * A driver near a point, as the server answers it. Level is 0-10; the photo is a path on the server
 * or a whole http address.
 */
public class DriverLocationInfo implements Serializable {
	private String driverBh, driverName, driverStatus, driverLat, driverLon, driverLevel, driverPhotoUrl;

	public String getDriverBh() { return driverBh; }

	public void setDriverBh(String driverBh) { this.driverBh = driverBh; }

	public String getDriverName() { return driverName; }

	public void setDriverName(String driverName) { this.driverName = driverName; }

	public String getDriverStatus() { return driverStatus; }

	public void setDriverStatus(String driverStatus) { this.driverStatus = driverStatus; }

	public String getDriverLat() { return driverLat; }

	public void setDriverLat(String driverLat) { this.driverLat = driverLat; }

	public String getDriverLon() { return driverLon; }

	public void setDriverLon(String driverLon) { this.driverLon = driverLon; }

	public String getDriverLevel() { return driverLevel; }

	public void setDriverLevel(String driverLevel) { this.driverLevel = driverLevel; }

	public String getDriverPhotoUrl() { return driverPhotoUrl; }

	public void setDriverPhotoUrl(String driverPhotoUrl) { this.driverPhotoUrl = driverPhotoUrl; }
}
