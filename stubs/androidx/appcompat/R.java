// Stand-in for appcompat's R (androidx.appcompat.R): only the styleable array this app's code reads.
package androidx.appcompat;

public final class R {
    public static final class styleable {
        public static final int[] AppCompatImageView = {};
    }
}
