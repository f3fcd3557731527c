package app.lanverel;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Objects;

/**
 * Gas file handling functions.
 */
@SuppressWarnings("WeakerAccess")
public abstract class GasFileUtils {

    /**
     * Indexed by gasType: 0 selects the lpg folder, 1 the cng folder; zipSuffixes uses the same
     * index.
     */
    public final static String folderSuffixes[] =  new String[] { "/lpg", "/cng" };
    public final static String zipSuffixes[] =
            new String[] { "_lpg.zip", "_cng.zip" };

    /**
     * Copy the zipped files from Assets to Files.
     *
     * @param ctx context
     * @param gasType 0/1=lpg/cng
     * @return number of files copied, 0 on error
     */
    public static int copyAssetsToFiles(Context ctx, int gasType) {
        // Stays 0 for a gasType other than 0 or 1, or when the target folder cannot be created.
        int count = 0;
        if (gasType == 0 || gasType == 1) {
            long startTime = System.currentTimeMillis();
            File appFilesDir = ctx.getFilesDir();  // app file root dir
            File gasDir = getLanveRelDir(gasType, appFilesDir.getAbsolutePath());
            if (gasDir != null) {
                AssetManager assetManager = ctx.getAssets();
                // Sorted case-insensitively; only these names are copied, and each must exist in
                // the asset folder built below.
                String[] fileNames = listAssetFiles(ctx, gasType);  // in sorted order
                String targetFolder = gasDir.getAbsolutePath();
                String sourceFolder = "lanverel" + folderSuffixes[gasType];
                for (String fileName : fileNames) {
                    InputStream in = null;
                    OutputStream out = null;
                    try {
                        in = assetManager.open(sourceFolder + "/" + fileName);
                        String targetFile = targetFolder + "/" + fileName;
                        out = new FileOutputStream(targetFile);
                        byte[] buffer = new byte[512];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                        count++;
                    } catch (IOException e) {
                        // The first failure aborts the whole copy and reports 0, even though files
                        // copied before it stay in the target folder.
                        Log.e("LordeRio-Files", "Error copying files from" +
                                " assets to app files dir: " + e.getMessage());
                        return 0;
                    } finally {
                        // clean up in any case
                        try {
                            if (in != null) {
                                in.close();
                            }
                            if (out != null) {
                                out.close();
                            }
                        } catch (IOException e) {
                            // ignore
                        }
                    }
                }
                // align timestamp of lanverel folder to root files dir
                long timestamp = appFilesDir.lastModified();
                // The parent "lanverel" folder, not the per-gas-type one, gets the files root's
                // timestamp.
                String resPath = appFilesDir.getPath() + "/lanverel";
                File f = new File(resPath);
                f.setLastModified(timestamp);

                long time = System.currentTimeMillis() - startTime;
                Log.i("LordeRio-Files", folderSuffixes[gasType] + "-files copied from assets: "
                        + count + ", time in ms= " + time);
            }
        }
        return count;
    }

    /**
     * Copy the zipped files that are also present in Assets from external storage to Files.
     *
     * @param ctx context
     * @param gasType 0/1=lpg/cng
     * @return number of files copied, 0 on error
     */
    public static int copyFromExternalStorage(Context ctx, int gasType) {
        int count = 0;
        if (gasType == 0 || gasType == 1) {
            // check if external storage is available
            String extStorageState = Environment.getExternalStorageState();
            File[] extFilesDirs = ctx.getExternalFilesDirs(null);
            File extLanveRelDir = null;
            // Index 0 is the primary external storage; secondary volumes are not searched.
            if (Environment.MEDIA_MOUNTED.equals(extStorageState) && extFilesDirs[0] != null) {
                // primary
                String externalPath = extFilesDirs[0].getAbsolutePath();
                if (gasType == 0 || gasType == 1) {
                    String extPath = externalPath + "/lanverel" + folderSuffixes[gasType];
                    extLanveRelDir = new File(extPath);
                    // A missing external folder leaves extLanveRelDir null, so nothing is copied
                    // and 0 is returned.
                    if (!extLanveRelDir.exists()) {
                        extLanveRelDir = null;
                    }
                }
            }
            if (extLanveRelDir != null) {
                File appFilesDir = ctx.getFilesDir();
                File gasDir = getLanveRelDir(gasType, appFilesDir.getAbsolutePath());
                long startTime = System.currentTimeMillis();
                if (extLanveRelDir.exists() && gasDir.exists() &&
                        (gasType == 0 || gasType == 1)) {
                    // mode 0: match by suffix
                    File[] fileList = extLanveRelDir.listFiles(new PrefixSuffixFilter(zipSuffixes[gasType], 0));
                    String[] fileNames = listAssetFiles(ctx, gasType);
                    long extLastModified = 0;
                    boolean copyFailed = false;
                    for (File file : Objects.requireNonNull(fileList)) {
                        // check if file is in Assets
                        if (Arrays.binarySearch(fileNames, file.getName(), String.CASE_INSENSITIVE_ORDER) > -1) {
                            long lastModified = file.lastModified();
                            // Tracks the newest modification time among the copied files; it
                            // drives the folder timestamp below.
                            extLastModified = Math.max(extLastModified, lastModified);
                            String sourceFile = file.getAbsolutePath();
                            String targetFile = gasDir.getAbsolutePath() + "/" + file.getName();
                            try (FileInputStream inputStream = new FileInputStream(sourceFile);
                                 FileOutputStream outputStream = new FileOutputStream(targetFile)) {
                                byte[] buffer = new byte[512];
                                int len;
                                while ((len = inputStream.read(buffer)) != -1) {
                                    outputStream.write(buffer, 0, len);
                                }
                                count++;
                            } catch (IOException e) {
                                Log.e("LordeRio-Files", "---Error copying station file: " + e.getMessage());
                                // The count is reset to 0 on failure, but files already copied in
                                // this run are left in place.
                                count = 0;
                                copyFailed = true;
                                break;
                            }
                        }
                    }
                    if (!copyFailed) {
                        // set timestamp of gasDir to file timestamp rounded up to the full minute
                        long truncatedTsp = ((extLastModified - 60 * 1000 + 1) / (60 * 1000) + 1) * (60 * 1000);
                        gasDir.setLastModified(truncatedTsp);
                        long time = System.currentTimeMillis() - startTime;
                        Log.i("LordeRio-Files", folderSuffixes[gasType] + "-files copied: "
                                + count + ", time in ms= " + time);
                    }
                }
                // align timestamp to timestamp of external lanverel folder
                File f = Objects.requireNonNull(ctx.getExternalFilesDir(null));
                String resPath = f.getPath() + "/lanverel";
                f = new File(resPath);
                long timestamp = f.lastModified();
                resPath = appFilesDir.getPath() + "/lanverel";
                f = new File(resPath);
                f.setLastModified(timestamp);
            }
        }
        return count;
    }

    /**
     * Get folder of requested gas type.
     *
     * @param gasType 0/1=lpg/cng
     * @param targetPath root path
     * @return File for requested gas type if exists or is created
     */
    public static File getLanveRelDir(int gasType, String targetPath) {
        // Stays null for an unknown gasType or when mkdirs fails; an existing folder is returned
        // unchanged.
        File gasDir = null;
        if (gasType == 0 || gasType == 1) {
            String targetFolder = targetPath + "/lanverel" + folderSuffixes[gasType];
            gasDir = new File(targetFolder);
            if (!gasDir.exists()) {
                if (!gasDir.mkdirs()) {
                    gasDir = null;
                }
            }
        }
        return gasDir;
    }

    /**
     * Get names of zipped files in Assets present for a given gas type.
     *
     * @param ctx context
     * @param gasType 0/1=lpg/cng
     * @return list of file names sorted case-insensitively, null on error
     */
    public static String[] listAssetFiles(Context ctx, int gasType) {
        // Null is returned if listing the assets throws an IOException.
        String[] fileNames = null;
        if (gasType == 1 || gasType == 0) {
            AssetManager assetManager = ctx.getAssets();
            try {
                fileNames = assetManager.list("lanverel" + folderSuffixes[gasType]);  // names of files in assets
                Objects.requireNonNull(fileNames);
                // The sort ignores case, for example "B_lpg.zip" precedes "c_lpg.zip".
                Arrays.sort(fileNames, String.CASE_INSENSITIVE_ORDER);
            } catch (IOException e) {
                Log.e("LordeRio-Files", "Error getting gas file names in Assets:", e);
            }
        }
        return fileNames;
    }
    
    /**
     * Read a text file by URI.
     *
     * @param ctx activity
     * @param uri file URI
     * @return text content
     * @throws IOException on IO error
     */
    public static String readTextFromUri(Activity ctx, Uri uri) throws IOException {
        BufferedReader reader = null;
        try {
            // Closing the reader in the finally block also closes this stream.
            InputStream inputStream = ctx.getContentResolver().openInputStream(uri);
            reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            // readLine drops line terminators, so each line gets its '\n' back.
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append('\n');
            }
            stringBuilder.trimToSize();
            return stringBuilder.toString();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.i("LordeRio-FileChooser", "readFileByUri; error when closing reader: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Write text to a file.
     *
     * @param ctx activity
     * @param uri file URI
     * @param content text to write
     * @throws IOException on IO error
     */
    public static void writeTextToUri(AppCompatActivity ctx, Uri uri, String content) throws IOException {
        // Opened in "wt" mode, so a longer old content is cut off. The descriptor is closed after
        // the inner stream, because try-with-resources closes resources in reverse order.
        try (ParcelFileDescriptor pfd = ctx.getContentResolver().openFileDescriptor(uri, "wt")) {
            try (FileOutputStream fileOutputStream = new FileOutputStream(pfd.getFileDescriptor())) {
                // getBytes() encodes with the platform default charset.
                fileOutputStream.write(content.getBytes());
            }
        }
    }

}
