// Stand-in for ironSource SDK internals (com.ironsource): only the members this app's code calls.
package com.ironsource;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class af {

    public static void b(af self, IronSourceError error) {
    }
}
