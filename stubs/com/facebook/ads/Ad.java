/*
 * Stand-in for Facebook Audience Network (com.facebook.ads), an ad service that is not reached
 * from here. It logs what it does under the tag "FacebookAds".
 */
package com.facebook.ads;

public interface Ad {
}
