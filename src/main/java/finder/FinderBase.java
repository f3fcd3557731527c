package finder;

import g.k_2;

/**
 * Declares no members of its own beyond k_2.
 */
public abstract class FinderBase extends k_2 {}
