// Stand-in for AppLovin SDK internals (com.applovin.impl): only the members this app's code calls.
package com.applovin.impl;

public class de {
}
