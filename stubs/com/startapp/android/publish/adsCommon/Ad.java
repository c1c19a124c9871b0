package com.startapp.android.publish.adsCommon;

/** Stand-in for StartApp's ad, which is not served by any registry: what listeners are told of. */
public class Ad {
}
