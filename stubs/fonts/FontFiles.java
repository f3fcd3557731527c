// Stand-in for androidx.core's TypefaceCompatUtil file helpers.
package fonts;

import android.content.Context;
import android.content.res.Resources;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FontFiles {
    public static File getTempFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) return null;
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-" + i);
            try {
                if (file.createNewFile()) return file;
            } catch (IOException e) {
                // Any IOException ends the search with null here, unlike androidx, which ignores
                // it and tries the next name.
                return null;
            }
        }
        return null;
    }

    public static boolean copyStreamToFile(InputStream in, File file) {
        try (FileOutputStream out = new FileOutputStream(file, false)) {
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean copyResourceToFile(File file, Resources resources, int id) {
        try (InputStream in = resources.openRawResource(id)) {
            return copyStreamToFile(in, file);
        } catch (IOException e) {
            return false;
        }
    }
}
