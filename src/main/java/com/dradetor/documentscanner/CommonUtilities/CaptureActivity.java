/*
 * Lets a subclass turn a camera photo into a result on screen. onCreate shows activity_scan and
 * wires its Scan button. Each click points CommonUtilities.file at photo.jpg in the cache dir,
 * shares it as a content URI through the FileProvider authority packageName + ".fileprovider", and
 * starts the camera app. When the camera returns, onActivityResult reads that same static file and
 * passes it to onPhoto. The click must therefore come before the result, and the static field is
 * the only link between the two.
 */
package com.dradetor.documentscanner.CommonUtilities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.dradetor.documentscanner.R;

import java.io.File;

/**
 * A screen whose Scan button takes a full-size photo through the camera app into
 * CommonUtilities.file, a file of the app's shared through the FileProvider. A taken photo goes to
 * onPhoto; a cancelled capture changes nothing.
 */
public abstract class CaptureActivity extends AppCompatActivity {

    /**
     * Tags the camera request so onActivityResult can tell its result from any other.
     */
    private static final int REQUEST_PHOTO = 1;
    /**
     * Subclasses write their output here, text or a string resource.
     */
    protected TextView result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        result = findViewById(R.id.result);
        findViewById(R.id.scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file name is fixed, so each scan overwrites the previous photo.
                CommonUtilities.file = new File(getCacheDir(), "photo.jpg");
                Uri uri = FileProvider.getUriForFile(CaptureActivity.this, getPackageName() + ".fileprovider",
                        CommonUtilities.file);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Without this grant the camera app could not write through the content URI.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, REQUEST_PHOTO);
            }
        });
    }

    /**
     * Only request code 1 with RESULT_OK reaches onPhoto; a cancelled capture or any other request
     * is passed to super and otherwise ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK) onPhoto(CommonUtilities.file);
    }

    /**
     * Receives the file the camera wrote, which is the one set by the latest Scan click.
     */
    protected abstract void onPhoto(File photo);
}
