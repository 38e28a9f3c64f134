/*
 * Reads a code from the camera photo CaptureActivity delivers. onPhoto decodes the file at full
 * size and stores the bitmap in CommonUtilities.bitmap as well. It copies the ARGB pixels into a
 * luminance source, binarizes them with HybridBinarizer, and lets MultiFormatReader try its
 * formats. The decoded text, or no_barcode, goes into result.
 */
package com.dradetor.documentscanner.activity.BarcodeScanner;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dradetor.documentscanner.CommonUtilities.CaptureActivity;
import com.dradetor.documentscanner.CommonUtilities.CommonUtilities;
import com.dradetor.documentscanner.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;

/**
 * Barcode scanner: Scan takes a photo through the camera app, and the screen shows the text of the
 * code in it.
 */
public class BarcodeScannerActivity extends CaptureActivity {

    @Override
    protected void onPhoto(File photo) {
        // Assigned to the shared static too, so other code reading CommonUtilities.bitmap sees
        // this photo.
        Bitmap bitmap = CommonUtilities.bitmap = BitmapFactory.decodeFile(photo.getPath());
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // A stride equal to width packs rows with no padding, which matches the array size width ×
        // height.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            result.setText(new MultiFormatReader().decode(binaryBitmap).getText());
        } catch (NotFoundException e) {
            // Only NotFoundException is caught; an image with no readable code shows no_barcode.
            result.setText(R.string.no_barcode);
        }
    }
}
