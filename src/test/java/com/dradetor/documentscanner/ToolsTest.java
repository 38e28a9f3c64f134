/*
 * Checks the document scanner, the barcode scanner and the barcode generator by acting as the
 * camera app. photo() encodes pixels as a JPEG; capture() taps Scan, takes the
 * ACTION_IMAGE_CAPTURE intent the activity started, writes that JPEG into the content URI it named
 * and delivers the result. After each capture the test reads the result TextView through shown().
 * The generator's bitmap is fed back as a camera photo, so generating and scanning are tested
 * together, and the @Before step must run first so that the FileProvider behind those URIs uses
 * the current test's folders.
 */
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
        // sCache is a private static field of the support FileProvider, which is why get(null)
        // works; if the field were renamed, getDeclaredField would throw NoSuchFieldException and
        // every test would fail in setup.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** A JPEG photo of the given pixels, or of a white page when there are none. */
    private static byte[] photo(int width, int height, int[] pixels) throws Exception {
        // TYPE_INT_RGB has no alpha, which the JDK's JPEG writer needs; the alpha byte of ARGB
        // values taken from a Bitmap is dropped here.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < width * height; i++) {
            // Pixels are row-major: index i goes to x = i % width, y = i / width, so with width
            // 40, i = 85 lands on (5, 2). A non-null array must hold at least width * height
            // values, and null paints every pixel 0xFFFFFF, white.
            image.setRGB(i % width, i / width, pixels == null ? 0xFFFFFF : pixels[i]);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG is lossy, so the decoded pixels differ slightly from the array, and the barcode
        // round trip must tolerate that.
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** Taps Scan and answers as the camera app: writes the photo to the given output and returns resultCode. */
    private static void capture(Activity tool, byte[] photo, int resultCode) throws Exception {
        click(tool, R.id.scan);
        Intent capture = shadowOf(tool).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The output must be a content URI, not a file one, so the photo is written through the
        // app's FileProvider.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // A null photo leaves the output untouched, as a camera that was cancelled would.
        if (photo != null) {
            try (OutputStream out = tool.getContentResolver().openOutputStream(output)) {
                out.write(photo);
            }
        }
        // The result has no data intent, so the activity must read the photo from the output URI
        // it chose itself.
        shadowOf(tool).receiveResult(capture, resultCode, null);
        idle();
    }

    /**
     * Depending on the screen, the result view holds the saved PDF's path or a message.
     */
    private static String shown(Activity activity) {
        return ((TextView) activity.findViewById(R.id.result)).getText().toString();
    }

    @Test
    public void documentScannerSavesEachPhotoAsANewOnePagePdf() throws Exception {
        HomeActivity scanner = start(HomeActivity.class);
        byte[] jpeg = photo(40, 30, null);
        capture(scanner, jpeg, Activity.RESULT_OK);
        File first = new File(shown(scanner));
        byte[] pdf = Files.readAllBytes(first.toPath());
        // ISO-8859-1 maps each byte to exactly one char, so the PDF's binary parts, and the JPEG
        // inside it, can be searched as text without loss.
        String text = new String(pdf, StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF-"));
        // The page size follows the photo's pixel size: a 40 by 30 photo gives a MediaBox of 0 0
        // 40 30.
        assertTrue(text.contains("/MediaBox [0 0 40 30]"));
        assertTrue(text.contains("/Count 1"));
        // The JPEG bytes must appear unchanged in the PDF, not re-encoded.
        assertTrue(text.contains(new String(jpeg, StandardCharsets.ISO_8859_1)));
        assertTrue(text.endsWith("%%EOF\n"));

        // Each capture must create a new file and keep the earlier one.
        capture(scanner, photo(20, 20, null), Activity.RESULT_OK);
        File second = new File(shown(scanner));
        assertNotEquals(first, second);
        assertTrue(first.exists() && second.exists());

        // A cancelled capture must leave the shown path unchanged and add no file, so the folder
        // still holds exactly the two PDFs.
        capture(scanner, null, Activity.RESULT_CANCELED);
        assertEquals(second.getPath(), shown(scanner));
        assertEquals(2, second.getParentFile().list().length);

        // CommonUtilities.path is shared static state; it is restored in finally so a failing
        // assert cannot leave the bad path for later tests.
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
    public void generatedCodeScansBackToItsText() throws Exception {
        BarcodeGeneratorActivity generator = start(BarcodeGeneratorActivity.class);
        ImageView image = generator.findViewById(R.id.qr_image);
        click(generator, R.id.generate);
        // With empty text the generator must only show the toast and set no image.
        assertEquals("Enter some text first", ShadowToast.getTextOfLatestToast());
        assertNull(image.getDrawable());

        ((EditText) generator.findViewById(R.id.text)).setText("https://example.org/scan?q=1");
        click(generator, R.id.generate);
        // The generator must set a BitmapDrawable, or this cast fails.
        Bitmap code = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int width = code.getWidth(), height = code.getHeight();
        int[] pixels = new int[width * height];
        // Stride width gives the same row-major order that photo() expects.
        code.getPixels(pixels, 0, width, 0, 0, width, height);

        BarcodeScannerActivity scanner = start(BarcodeScannerActivity.class);
        capture(scanner, photo(width, height, pixels), Activity.RESULT_OK);
        assertEquals("https://example.org/scan?q=1", shown(scanner));
        // A blank white page must replace the previous decoded text with the message rather than
        // keep it.
        capture(scanner, photo(300, 300, null), Activity.RESULT_OK);
        assertEquals("No barcode found", shown(scanner));
    }
}
