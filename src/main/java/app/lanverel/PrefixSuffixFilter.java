package app.lanverel;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filter for filenames by suffix (mode 0) or by prefix with ".apk" ending (other modes).
 */

public final class PrefixSuffixFilter implements FilenameFilter {

    public final String pattern;
    public final int mode;

    public PrefixSuffixFilter(final String pat, final int mod) {
        mode = mod;
        pattern = pat;
    }
    
    @Override
    public final boolean accept(final File dir, final String file) {
		// Example: with pattern "app" and mode 1, "app-2.apk" is accepted, while "app.apk" and
		// "app-2.zip" are not.
		return switch (mode) {
			case 0 -> file.endsWith(pattern);
			default -> file.startsWith(pattern + "-") && file.endsWith(".apk");
		};
	}

}
