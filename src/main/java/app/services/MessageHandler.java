/*
 * Handler whose behavior is fixed by the constructor used. Mode 0 loads decompressed HTML into a
 * WebView, mode 1 feeds a codec's input from queued requests, and mode 2 runs dialog button clicks
 * and dismissals. target holds each mode's object and is cast back in handleMessage, so the mode
 * and the type of target must agree.
 */
package app.services;

import android.content.DialogInterface;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.Vb;
import com.google.android.gms.internal.ads.Wb;
import com.google.android.gms.internal.ads.zzsv;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;

public final class MessageHandler extends Handler {

	/**
	 * Set once per instance; each value selects one branch of handleMessage.
	 */
	public final int mode;
	public Object target;

	/**
	 * Handler's no-argument constructor binds to the current thread's Looper; target has to be set
	 * to a WeakReference of the dialog before button messages arrive.
	 */
	public MessageHandler(){
		super();
		mode = 2;
	}

	public MessageHandler(Wb wb, Looper looper){
		super(looper);
		mode = 1;
		target = wb;
	}

	public MessageHandler(Looper looper, WebView webView){
		super(looper);
		mode = 0;
		target = webView;
	}

	@Override
	public void handleMessage(Message msg){

		switch (mode){
			case 0: // MessageHandler(Looper looper, WebView webView)
				final WebView webView = (WebView) target;

				final String html = (String) msg.obj;
				final int result = msg.arg1;

				// arg1 1 is the success code DecompressThread sends; with arg1 2 the error text in
				// obj is not shown.
				if (result == 1){
					// A null base URL with utf-8 encoding loads the string as an HTML page.
					webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
					return;
				} 

				return;

			case 1: // MessageHandler(Wb wb, Looper looper) --> Media Codec
				Vb vb = null;

				final Wb wb = (Wb) target;

				// msg.what selects the codec operation; each RuntimeException, and any unknown
				// what, is passed to zzsv.a with wb.f instead of being thrown.
				switch (msg.what){

					case 0: // queue input buffer
						vb = (Vb) msg.obj;
						final int bufIndex0   = vb.a;  
						final int sizeOfBuff0 = vb.b;  
						final long pts0       = vb.d;  
						final int flags       = vb.e;  
						try {
							wb.b.queueInputBuffer(bufIndex0, 0, sizeOfBuff0, pts0, flags);

						}	catch(RuntimeException e) {
							zzsv.a(wb.f, e);
						}
						break;
					case 1: // queue secure input buffer
						vb = (Vb) msg.obj;
						final int bufIndex1 = vb.a;
						final MediaCodec.CryptoInfo cryptoInfo = vb.c; 
						final long pts1     = vb.d;
						final int flags1    = vb.e;
						try {
							// Secure queuing runs while holding the shared lock Wb.j.
							synchronized(Wb.j){		
								wb.b.queueSecureInputBuffer(bufIndex1, 0, cryptoInfo, pts1, flags1);
							}
						}	catch(RuntimeException e) {

							zzsv.a(wb.f, e);
						}
						break;
					case 2:
						wb.g.c();
						break;
					case 3: // set codec parameters
						final Bundle audioFmt = (Bundle) msg.obj;
						try {
							wb.b.setParameters(audioFmt);

						} catch(RuntimeException e) {

							zzsv.a(wb.f, e);
						}
						break;
					default:
						IllegalStateException error = new IllegalStateException(String.valueOf(msg.what));
						zzsv.a(wb.f, error);
						break;
				}
				// return the buffer holder to the shared queue
				if(vb != null){ // vb will be null on:
					// -	case 2
					// -	case 3
					// -	default
					synchronized(Wb.i){
						// Only what 0 and 1 carry a Vb; it goes back to the shared Wb.i under that
						// queue's own lock, even when queuing failed.
						Wb.i.add(vb);
					}
				}
				return;

			default: // MessageHandler()

				switch (msg.what){
					// Button ids are the negative DialogInterface constants, so they never clash
					// with what 1, used for dismissal.
					case DialogInterface.BUTTON_POSITIVE:
					case DialogInterface.BUTTON_NEGATIVE:
					case DialogInterface.BUTTON_NEUTRAL:
						final DialogInterface.OnClickListener listener = (DialogInterface.OnClickListener) msg.obj;
						@SuppressWarnings("unchecked")
						final WeakReference<DialogInterface> dialog = (WeakReference<DialogInterface>) target;

						// dialog.get() is null once the dialog has been collected, and the
						// listener then receives null with the button id.
						listener.onClick(dialog.get(), msg.what);
						break;

					case 1:// DismissListener
						((DialogInterface) msg.obj).dismiss();
						break;

					default:
						break;
				}
		}
	}
}
