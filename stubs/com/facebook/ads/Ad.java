/* Stand-in for the Facebook Audience Network SDK (stubs/): no ad can be filled here. */
package com.facebook.ads;

/**
 * Empty here; the SDK's Ad declares methods such as destroy().
 */
public interface Ad {
}
