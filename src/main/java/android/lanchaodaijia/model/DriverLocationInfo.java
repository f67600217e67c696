/*
 * Holds one driver's record as the server sent it, with every field as text. Being Serializable
 * lets a whole record travel in an Intent extra.
 */
package android.lanchaodaijia.model;

import java.io.Serializable;

/** A driver near a point. Level is 0-10; the photo is a path on the server or a whole http address. */
public class DriverLocationInfo implements Serializable {
	private String driverBh, driverName, driverStatus, driverLat, driverLon, driverLevel, driverPhotoUrl;

	/**
	 * Leaves every field null.
	 */
	public DriverLocationInfo() {
	}

	public DriverLocationInfo(String driverBh, String driverName, String driverStatus, String driverLat, String driverLon,
			String driverLevel, String driverPhotoUrl) {
		this.driverBh = driverBh;
		this.driverName = driverName;
		this.driverStatus = driverStatus;
		this.driverLat = driverLat;
		this.driverLon = driverLon;
		this.driverLevel = driverLevel;
		this.driverPhotoUrl = driverPhotoUrl;
	}

	/**
	 * The only setter; every other field is fixed by the full constructor.
	 */
	public void setDriverName(String driverName) { this.driverName = driverName; }

	public String getDriverBh() { return driverBh; }

	public String getDriverName() { return driverName; }

	public String getDriverStatus() { return driverStatus; }

	public String getDriverLat() { return driverLat; }

	public String getDriverLon() { return driverLon; }

	public String getDriverLevel() { return driverLevel; }

	public String getDriverPhotoUrl() { return driverPhotoUrl; }
}
