// Stand-in for androidx.core's FontResourcesParserCompat.FontFileResourceEntry (weight and italic).
package fontres;

public class ResourceSource {
    public int weight = 400;
    public boolean italic;
}
