// Stand-in for Facebook Audience Network: marker type for the ads this app creates.
package com.facebook.ads;

public interface Ad {
}
