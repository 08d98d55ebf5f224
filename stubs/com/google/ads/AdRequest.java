// Stand-in for the AdMob SDK's ad request (ad services are not rebuilt): carries nothing.
package com.google.ads;

public class AdRequest {
}
