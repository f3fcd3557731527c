// Stand-in for androidx.activity.result.contract.ActivityResultContracts as one class with a kind, under its
// shrunk name: 0 CreateDocument (text/html, input the suggested name), 1 OpenDocument (input the MIME
// types), 2 RequestMultiplePermissions (input the permissions; handled by the registry).
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class F_2 {
    public final int kind;

    public F_2(int kind) {
        this.kind = kind;
    }

    public Intent createIntent(Context context, Object input) {
        if (kind == 0) {
            return new Intent(Intent.ACTION_CREATE_DOCUMENT).setType("text/html")
                    .addCategory(Intent.CATEGORY_OPENABLE).putExtra(Intent.EXTRA_TITLE, (String) input);
        }
        return new Intent(Intent.ACTION_OPEN_DOCUMENT).putExtra(Intent.EXTRA_MIME_TYPES, (String[]) input)
                .setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
    }

    public Object parseResult(int resultCode, Intent intent) {
        return intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
    }
}
