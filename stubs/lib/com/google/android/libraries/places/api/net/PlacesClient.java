/* Stand-in for the Google Places SDK client type (not served by any registry); nothing is called on it. */
package com.google.android.libraries.places.api.net;

public interface PlacesClient {
}
