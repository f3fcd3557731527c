/*
 * Has one static helper: it draws the activity's decor view onto an ARGB_8888 bitmap of the view's
 * size and writes it as a PNG at quality 100. Files are named by the activity's simple class name,
 * so a later save of the same class overwrites the earlier one.
 */
package testing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes what an activity shows to target/screens/&lt;Screen&gt;.png and prints the screen's title. */
public final class Screens {
    public static File save(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        // A decor view that was never laid out has width 0, and createBitmap rejects a zero size,
        // so the view is first measured and laid out at a fixed 480 x 800.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + activity.getClass().getSimpleName() + ": " + activity.getTitle() + " -> " + file);
        return file;
    }
}
