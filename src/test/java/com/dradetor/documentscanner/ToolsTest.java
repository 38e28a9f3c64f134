package com.dradetor.documentscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradetor.documentscanner.CommonUtilities.CommonUtilities;
import com.dradetor.documentscanner.activity.BarcodeGenerator.BarcodeGeneratorActivity;
import com.dradetor.documentscanner.activity.BarcodeScanner.BarcodeScannerActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import javax.imageio.ImageIO;

import vi.pdfscanner.activity.HomeActivity;

/** The document scanner, the barcode scanner and the barcode generator, with photos the test makes. */
public class ToolsTest extends AppTest {

    /** FileProvider keeps its roots for the process, but each test has new app folders. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** A JPEG photo: white, with the QR code of text drawn on it when text is given. */
    private static byte[] photo(int width, int height, String text) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        BitMatrix code = text == null ? null : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, code != null && code.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** Taps Scan and answers as the camera app: writes the photo to the given output and returns resultCode. */
    private static void capture(Activity tool, byte[] photo, int resultCode) throws Exception {
        click(tool, R.id.scan);
        Intent capture = shadowOf(tool).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        if (photo != null) {
            try (OutputStream out = tool.getContentResolver().openOutputStream(output)) {
                out.write(photo);
            }
        }
        shadowOf(tool).receiveResult(capture, resultCode, null);
        idle();
    }

    private static String shown(Activity activity) {
        return ((TextView) activity.findViewById(R.id.result)).getText().toString();
    }

    private static int indexOf(byte[] data, byte[] part) {
        outer:
        for (int i = 0; i + part.length <= data.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    @Test
    public void documentScannerSavesEachPhotoAsANewOnePagePdf() throws Exception {
        HomeActivity scanner = start(HomeActivity.class);
        byte[] jpeg = photo(40, 30, null);
        capture(scanner, jpeg, Activity.RESULT_OK);
        File first = new File(shown(scanner));
        byte[] pdf = Files.readAllBytes(first.toPath());
        String text = new String(pdf, StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF-"));
        assertTrue(text.contains("/MediaBox [0 0 40 30]"));
        assertTrue(text.contains("/Count 1"));
        assertTrue(indexOf(pdf, jpeg) > 0);
        assertTrue(text.endsWith("%%EOF\n"));

        capture(scanner, photo(20, 20, null), Activity.RESULT_OK);
        File second = new File(shown(scanner));
        assertNotEquals(first, second);
        assertTrue(first.exists() && second.exists());

        capture(scanner, null, Activity.RESULT_CANCELED);
        assertEquals(second.getPath(), shown(scanner));
        assertEquals(2, second.getParentFile().list().length);

        String storage = CommonUtilities.path;
        CommonUtilities.path = first.getPath(); // a file: no folder can be made in it
        try {
            capture(scanner, jpeg, Activity.RESULT_OK);
            assertEquals("The PDF could not be saved", shown(scanner));
        } finally {
            CommonUtilities.path = storage;
        }
    }

    @Test
    public void barcodeScannerShowsTheCodesTextOrNoBarcodeFound() throws Exception {
        BarcodeScannerActivity scanner = start(BarcodeScannerActivity.class);
        capture(scanner, photo(300, 300, "https://example.org/scan"), Activity.RESULT_OK);
        assertEquals("https://example.org/scan", shown(scanner));
        capture(scanner, photo(300, 300, null), Activity.RESULT_OK);
        assertEquals("No barcode found", shown(scanner));
    }

    @Test
    public void barcodeGeneratorDrawsTheTextAsAQrCodeOrAsksForText() throws Exception {
        BarcodeGeneratorActivity generator = start(BarcodeGeneratorActivity.class);
        ImageView image = generator.findViewById(R.id.qr_image);
        click(generator, R.id.generate);
        assertEquals("Enter some text first", ShadowToast.getTextOfLatestToast());
        assertNull(image.getDrawable());

        ((EditText) generator.findViewById(R.id.text)).setText("Hello 123");
        click(generator, R.id.generate);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap code = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        assertEquals("Hello 123", new MultiFormatReader().decode(code).getText());
    }
}
