package ui.attrs;

/** Styleable attribute array */
public abstract class ThemeAttrs {
	/**
	 * Values read through this array are found by position, so index 0 is the only one.
	 */
	public static final int[] 
	  ATTRS = {
	  	2130969015
	  };
}
