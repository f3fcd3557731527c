// Stand-in for androidx.core's EdgeEffectCompat below API 31.
package edgeeffect;

import android.widget.EdgeEffect;

public final class EdgeEffectApi21 {
    public static void onPull(EdgeEffect effect, float deltaDistance, float displacement) {
        effect.onPull(deltaDistance, displacement);
    }
}
