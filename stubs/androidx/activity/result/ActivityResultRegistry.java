// Stand-in for androidx.activity.result.ActivityResultRegistry of an activity (register, or c in the shrunk
// build): a launch starts the contract's intent for a result or asks for the permissions; the activity hands
// the answer back through dispatchResult / dispatchPermissions.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.F_2;

import java.util.HashMap;
import java.util.Map;

public class ActivityResultRegistry {
    private final Activity activity;
    private final Map<Integer, Object[]> pending = new HashMap<>();
    private final Map<String, Integer> codes = new HashMap<>();

    public ActivityResultRegistry(Activity activity) {
        this.activity = activity;
    }

    /**
     * The owner is ignored here; androidx refuses a registration once the owner is started.
     */
    public final ActivityResultLauncher register(String key, Object owner, final F_2 contract, final ActivityResultCallback callback) {
        Integer known = codes.get(key);
        // Here, codes count up from 0x10000 in order of each key's first registration; androidx
        // picks them at random at or above that value.
        final int requestCode = known != null ? known : 0x10000 + codes.size();
        codes.put(key, requestCode);
        return new ActivityResultLauncher() {
            @Override
            public void a(Object input) {
                pending.put(requestCode, new Object[]{contract, callback});
                if (contract.kind == 2) activity.requestPermissions((String[]) input, requestCode);
                else activity.startActivityForResult(contract.createIntent(activity, input), requestCode);
            }
        };
    }

    public final ActivityResultLauncher c(String key, Object owner, F_2 contract, ActivityResultCallback callback) {
        return register(key, owner, contract, callback);
    }

    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        Object[] entry = pending.remove(requestCode);
        if (entry == null) return false;
        ((ActivityResultCallback) entry[1]).onActivityResult(((F_2) entry[0]).parseResult(resultCode, data));
        return true;
    }

    public final boolean dispatchPermissions(int requestCode, String[] permissions, int[] grantResults) {
        Object[] entry = pending.remove(requestCode);
        if (entry == null) return false;
        Map<String, Boolean> granted = new HashMap<>();
        for (int i = 0; i < permissions.length; i++) granted.put(permissions[i], grantResults[i] == 0);
        ((ActivityResultCallback) entry[1]).onActivityResult(granted);
        return true;
    }
}
