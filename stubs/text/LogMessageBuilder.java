// Stand-in for the string-concatenation helpers that the shrinker outlined out of this app's code (seen as
// text./strings./logging.LogMessageBuilder, text.MessageBuilder and com.ironsource.D_2): each appends its
// arguments in order.
package text;

public final class LogMessageBuilder {
    private LogMessageBuilder() {
    }

    public static String g(String a, String b) {
        return a + b;
    }

    public static String h(String a, String b, String c) {
        return a + b + c;
    }

    /** prefix then number: e(3, "key_") is "key_3" */
    public static String e(int value, String prefix) {
        return prefix + value;
    }

    public static String i(StringBuilder sb, int value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    public static void n(StringBuilder sb, String a, String b, String c) {
        sb.append(a).append(b).append(c);
    }

    /** the shrinker's null check of a value */
    public static void l(Object value) {
        java.util.Objects.requireNonNull(value);
    }

    public static String concat(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static String concat(StringBuilder sb, String a, String b, String c) {
        return sb.append(a).append(b).append(c).toString();
    }

    public static String concatTwo(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static String concatThree(StringBuilder sb, String a, String b, String c) {
        return sb.append(a).append(b).append(c).toString();
    }

    public static String appendTo(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static StringBuilder newBuilder(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder build(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder withValue(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}
