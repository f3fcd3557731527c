// Stand-in for androidx.core's TypefaceCompatBaseImpl.StyleExtractor (kind 1 reads font file entries).
package fontmatch;

import fontres.ResourceSource;

public final class StyleReader {
    public StyleReader(int kind) {
    }

    public int getWeight(ResourceSource source) {
        return source.weight;
    }

    public boolean isItalic(ResourceSource source) {
        return source.italic;
    }
}
