// Ad-SDK stand-in (Facebook Audience Network): never fills, shows nothing.
package com.facebook.ads;

public interface Ad {
}
