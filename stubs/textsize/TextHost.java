// Stand-in for Material TextDrawableHelper.TextDrawableDelegate (textsize.TextHost): only the members this app's code calls.
package textsize;

public interface TextHost {
}
