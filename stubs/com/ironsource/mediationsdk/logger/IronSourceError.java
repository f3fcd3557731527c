// Stand-in for the ironSource SDK error type (com.ironsource.mediationsdk.logger.IronSourceError): only what this app's code uses.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
