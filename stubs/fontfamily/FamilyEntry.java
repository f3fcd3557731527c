// Stand-in for androidx.core's FontResourcesParserCompat.FontFamilyFilesResourceEntry.
package fontfamily;

public class FamilyEntry {
}
