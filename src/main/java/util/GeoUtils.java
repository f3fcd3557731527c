package util;

import android.content.Context;
import android.util.TypedValue;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;

/**
 * Downloads over https and writes station files.
 */
public final class GeoUtils {

	/** An https GET that accepts gzip; throws MalformedURLException for a bad address. */
	public static HttpsURLConnection openConnection(String address) throws IOException {
		HttpsURLConnection connection = (HttpsURLConnection) new URL(address).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(20000);
		connection.setRequestProperty("Accept-Encoding", "gzip");
		connection.setRequestProperty("User-Agent", "LordeRio Finder (gzip)");
		connection.connect();
		return connection;
	}

	/** The body of a 200 answer, gunzipped when it is gzip-encoded; any other status or a failed read disconnects and throws. */
	public static InputStream getInputStream(HttpsURLConnection connection) throws IOException {
		try {
			int code = connection.getResponseCode();
			if (code != 200) throw new IOException("HTTP " + code + " " + connection.getResponseMessage());
			InputStream body = connection.getInputStream();
			return "gzip".equalsIgnoreCase(connection.getContentEncoding()) ? new GZIPInputStream(body) : body;
		} catch (IOException e) {
			connection.disconnect();
			throw e;
		}
	}

	public static FilterInputStream openInputStream(HttpsURLConnection connection) throws IOException {
		return new BufferedInputStream(getInputStream(connection));
	}

	/** Writes the lines as a station file: UTF-8 text, one line each, gzip-compressed. */
	public static void saveRecords(String path, ArrayList lines) throws IOException {
		File file = new File(path);
		File folder = file.getParentFile();
		if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
			throw new IOException("Cannot create folder " + folder);
		}
		try (Writer writer = new OutputStreamWriter(new GZIPOutputStream(new FileOutputStream(file)), StandardCharsets.UTF_8)) {
			for (Object line : lines) {
				writer.write(String.valueOf(line));
				writer.write('\n');
			}
		}
	}

	public static void saveStations(String path, ArrayList lines) throws IOException {
		saveRecords(path, lines);
	}

	/** The theme's value of an attribute, or null when the theme does not set it. */
	public static TypedValue resolveAttribute(Context context, int attr) {
		TypedValue value = new TypedValue();
		return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
	}
}
