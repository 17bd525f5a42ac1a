/*
 * Stand-in for the QRCodeReaderView library (com.dlazaro66.qrcodereaderview), which no package
 * registry here serves. It holds only the members the app calls. It has no camera pipeline and
 * decodes nothing: it is a plain view that keeps its settings and listener and reports no codes.
 */
package com.dlazaro66.qrcodereaderview;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

/** Where the camera preview of a QR code reader would be shown. */
public class QRCodeReaderView extends View {

    /** Told of each QR code read, with its text and the points where it was found. */
    public interface OnQRCodeReadListener {
        void onQRCodeRead(String text, PointF[] points);
    }

    private OnQRCodeReadListener listener;
    private boolean decodingEnabled = true;
    private long autofocusInterval = 5000L;
    private int previewCameraId = 0;
    private boolean torchEnabled = false;
    private boolean cameraStarted = false;

    public QRCodeReaderView(Context context) {
        super(context);
    }

    public QRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnQRCodeReadListener(OnQRCodeReadListener listener) {
        this.listener = listener;
    }

    public void setQRDecodingEnabled(boolean enabled) {
        decodingEnabled = enabled;
    }

    public void setAutofocusInterval(long intervalMillis) {
        autofocusInterval = intervalMillis;
    }

    public void setPreviewCameraId(int cameraId) {
        previewCameraId = cameraId;
    }

    public void setTorchEnabled(boolean enabled) {
        torchEnabled = enabled;
    }

    public void startCamera() {
        cameraStarted = true;
    }

    public void stopCamera() {
        cameraStarted = false;
    }
}
