/*
 * Maps flag names to integer values in a static HashMap, copied from an immutable Map.ofEntries.
 * The copy can be changed by any caller that holds the class.
 */
package cluster;

import java.util.HashMap;
import java.util.Map;

public abstract class FlagIconMap {
    /**
     * Map.ofEntries rejects duplicate keys but allows duplicate values, so "flaggb" and "flaguk"
     * can share the same integer.
     */
    public static final HashMap<String, Integer> flagIcons = new HashMap<>(Map.ofEntries(
            Map.entry("flagat", 2131231023),
            Map.entry("flagbe", 2131231024),
            Map.entry("flagch", 2131231026),
            Map.entry("flagcz", 2131231027),
            Map.entry("flagde", 2131231028),
            Map.entry("flagdk", 2131231029),
            Map.entry("flages", 2131231030),
            Map.entry("flagfr", 2131231031),
            Map.entry("flaggb", 2131231039),
            Map.entry("flagit", 2131231032),
            Map.entry("flaglu", 2131231033),
            Map.entry("flagnl", 2131231034),
            Map.entry("flagno", 2131231035),
            Map.entry("flagpl", 2131231036),
            Map.entry("flagpt", 2131231037),
            Map.entry("flagse", 2131231038),
            Map.entry("flaguk", 2131231039),
            Map.entry("flagus", 2131231040),
            Map.entry("flagca", 2131231025)
    ));
}
