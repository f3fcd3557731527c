// Stand-in for Google Mobile Ads internals (com.google.android.gms.internal.ads): only the members this app's code uses.
package com.google.android.gms.internal.ads;

import android.media.MediaCodec;

/** Parameters of one queued input buffer. */
public class Vb {

    public int a;
    public int b;
    public MediaCodec.CryptoInfo c;
    public long d;
    public int e;
}
