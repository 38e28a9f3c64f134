/*
 * Turns the typed text into a QR code image. A Generate click passes the EditText's text to
 * generate. generate rejects empty text, encodes the rest with ZXing into a 512×512 BitMatrix, and
 * converts each module to a black or white pixel. It then shows the result as an ARGB_8888 bitmap.
 */
package com.dradetor.documentscanner.activity.BarcodeGenerator;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.dradetor.documentscanner.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Barcode generator: Generate draws the typed text as a QR code.
 */
public class BarcodeGeneratorActivity extends AppCompatActivity {

    /**
     * Side in pixels of both the encoded matrix and the bitmap.
     */
    private static final int SIZE = 512;
    EditText text;
    ImageView qr_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_generator);
        text = findViewById(R.id.text);
        qr_image = findViewById(R.id.qr_image);
        findViewById(R.id.generate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generate(text.getText().toString());
            }
        });
    }

    private void generate(String value) {
        // Empty input shows a toast and leaves the current image unchanged.
        if (value.isEmpty()) {
            Toast.makeText(this, R.string.enter_text, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode(value, BarcodeFormat.QR_CODE, SIZE, SIZE);
            // One int per pixel: 512 × 512 = 262,144 entries.
            int[] pixels = new int[SIZE * SIZE];
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    // Row-major layout, while matrix.get takes column first; x = 3, y = 2 lands at
                    // 2 × 512 + 3 = 1027.
                    pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            qr_image.setImageBitmap(Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888));
        } catch (WriterException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
