/*
 * Background thread that gunzips a byte array and posts the result to a main-looper
 * MessageHandler, which loads it into the WebView. The Message carries the text with arg1 1, or
 * the exception message with arg1 2.
 */
package app.services;

import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;

import java.io.IOException;

public final class DecompressThread extends Thread {

	public final byte[] data;
	public final MessageHandler handler;

	public DecompressThread(byte[] data, WebView webView){
		super("EVSE-CompThread");
		this.data = data;
		handler = new MessageHandler(Looper.getMainLooper(), webView);
	}

	@Override
	public void run(){
		String evJson;
		Message msg = new Message();
		try{
			evJson = AppUtils.decompress(data);
			msg.obj  = evJson;
			msg.arg1 = 1;

		} catch(IOException e) {

			msg.obj  = e.getMessage();
			msg.arg1 = 2;
		}
		// Send the message
		handler.sendMessage(msg);
	}	
}
