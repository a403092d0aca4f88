// Stand-in for an ad service's view type, named only by an ad callback; it does nothing.
package com.madhouse.android.ads;

public class AdView
{
}
