/*
 * Saves each camera photo as a one-page PDF. onPhoto makes sure the DocumentScanner folder exists
 * under CommonUtilities.path and creates a uniquely named Scan_…pdf there. It fills the file with
 * writePdf and shows either the file's path or save_failed. writePdf reads only the photo's size
 * and raw JPEG bytes. It assembles the five PDF objects, the cross-reference table and the trailer
 * in memory, then writes them out in one step.
 */
package vi.pdfscanner.activity;

import android.graphics.BitmapFactory;

import com.dradetor.documentscanner.CommonUtilities.CaptureActivity;
import com.dradetor.documentscanner.CommonUtilities.CommonUtilities;
import com.dradetor.documentscanner.R;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Document scanner: Scan takes a photo through the camera app, and the photo becomes a one-page
 * PDF, the page the size of the photo, saved under a new name in the app's folder.
 */
public class HomeActivity extends CaptureActivity {

    @Override
    protected void onPhoto(File photo) {
        try {
            File folder = new File(CommonUtilities.path, "DocumentScanner");
            // The result is ignored; if the folder cannot be made, createTempFile throws and the
            // user sees save_failed.
            folder.mkdirs();
            // createTempFile inserts a generated part between prefix and suffix, so earlier scans
            // are never overwritten.
            File pdf = File.createTempFile("Scan_", ".pdf", folder);
            writePdf(photo, pdf);
            result.setText(pdf.getAbsolutePath());
        } catch (IOException e) {
            result.setText(R.string.save_failed);
        }
    }

    /**
     * Writes a PDF of one page, the size of the photo, whose only content is the photo's JPEG bytes
     * as an image (DCTDecode).
     */
    private static void writePdf(File jpeg, File pdf) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(jpeg.getPath(), options);
        // The page is measured in pixels as PDF units: a 3000×4000 photo gives MediaBox [0 0 3000
        // 4000].
        int width = options.outWidth, height = options.outHeight;
        // The whole JPEG is held in memory; the int cast assumes the file is under 2 GB.
        byte[] image = new byte[(int) jpeg.length()];
        DataInputStream in = new DataInputStream(new FileInputStream(jpeg));
        try {
            in.readFully(image);
        } finally {
            in.close();
        }
        // The cm matrix stretches the unit-square image to width × height; for 800×600 this gives
        // "q 800 0 0 600 0 0 cm /Im0 Do Q", and q/Q restore the graphics state.
        String content = "q " + width + " 0 0 " + height + " 0 0 cm /Im0 Do Q";
        // Index i becomes object i + 1, so references like 2 0 R depend on this order. Object 4
        // stops after "stream\n" so the loop can append the raw bytes. The content length counts
        // chars, which equal bytes for ASCII.
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + width + " " + height
                        + "] /Resources << /XObject << /Im0 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /XObject /Subtype /Image /Width " + width + " /Height " + height
                        + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length "
                        + image.length + " >>\nstream\n",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Entry 0 is the required free entry. "0 6" covers objects 0 to 5, and each entry is
        // exactly 20 bytes including the trailing space and newline.
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        ascii(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            // The offset is taken before "N 0 obj" is written, so it points at the object's start;
            // object 1 starts at 9, the length of "%PDF-1.4\n".
            xref.append(String.format(Locale.US, "%010d 00000 n \n", out.size()));
            ascii(out, (i + 1) + " 0 obj\n" + objects[i]);
            // Object 4 is the image: its stream is the photo's JPEG bytes.
            if (i == 3) {
                // The raw JPEG bytes; their count matches the /Length given in the image
                // dictionary.
                out.write(image);
                ascii(out, "\nendstream");
            }
            ascii(out, "\nendobj\n");
        }
        // out.size() at this moment is where "xref" begins, because the table is the first thing
        // this call writes.
        ascii(out, xref + "trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n" + out.size() + "\n%%EOF\n");
        FileOutputStream file = new FileOutputStream(pdf);
        // The file is closed in finally even when writing fails.
        try {
            out.writeTo(file);
        } finally {
            file.close();
        }
    }

    /**
     * US-ASCII gives one byte per char, which keeps out.size() equal to the offsets counted in the
     * xref.
     */
    private static void ascii(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes("US-ASCII"));
    }
}
