// Stand-in for appcompat's R.styleable arrays (res.AttrStyleables; IMAGE_VIEW_ATTRS = AppCompatImageView): only the members this app's code calls.
package res;

public final class AttrStyleables {
    public static final int[] IMAGE_VIEW_ATTRS = {};
}
