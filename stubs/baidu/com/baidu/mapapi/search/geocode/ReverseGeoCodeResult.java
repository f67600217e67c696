// Baidu SDK stand-in.
package com.baidu.mapapi.search.geocode;

public class ReverseGeoCodeResult {
	public static class AddressComponent {
		public String city;
	}

	private final String address;

	ReverseGeoCodeResult(String address) { this.address = address; }
	public String getAddress() { return address; }
	/**
	 * City stays null here; Baidu fills it in.
	 */
	public AddressComponent getAddressDetail() { return new AddressComponent(); }
}
