// Stand-in for androidx.core.content.res.ResourcesCompat's colour-state-list cache key (resources and theme).
package D;

import android.content.res.Resources;

import java.util.Objects;

public final class ColorStateListCacheKey {
    public final Resources resources;
    public final Resources.Theme theme;

    public ColorStateListCacheKey(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ColorStateListCacheKey && ((ColorStateListCacheKey) o).resources == resources
                && Objects.equals(((ColorStateListCacheKey) o).theme, theme);
    }

    @Override
    public int hashCode() {
        return Objects.hash(resources, theme);
    }
}
