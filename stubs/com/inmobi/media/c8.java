// Stand-in for InMobi SDK internals (com.inmobi.media): only the members this app's code calls.
package com.inmobi.media;

public class c8 {
}
