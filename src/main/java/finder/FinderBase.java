package finder;

import base.ActivityBase;

/**
 * Declares no members of its own beyond k_2.
 */
public abstract class FinderBase extends ActivityBase {}
