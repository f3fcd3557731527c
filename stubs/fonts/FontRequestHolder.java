// Stand-in for a font request holder of the UI library: only the members this app's code uses.
package fonts;

public class FontRequestHolder {

    public Object host;
}
