package com.bradedex.houserepair.Provider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;

import com.bradedex.houserepair.utils.OpenFileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** MyFileProvider serves a downloaded document that OpenFileUtil shares, under the path the order detail saves it. */
@RunWith(RobolectricTestRunner.class)
public class MyFileProviderTest {

    @Test
    public void sharedDownloadIsServedByTheProvider() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "fangxiu/1700000000000/plan.pdf");
        file.getParentFile().mkdirs();
        byte[] bytes = "%PDF-1.4 plan".getBytes("UTF-8");
        Files.write(file.toPath(), bytes);

        Application app = RuntimeEnvironment.getApplication();
        OpenFileUtil.shareFile(app, file.getAbsolutePath());
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.bradedex.houserepair.fileprovider", uri.getAuthority());
        assertEquals("application/pdf", send.getType());
        // the provider maps the uri back to the file: its name and size (opening a descriptor needs module access the JVM refuses here)
        assertEquals("application/pdf", app.getContentResolver().getType(uri));
        try (Cursor cursor = app.getContentResolver().query(uri, null, null, null, null)) {
            cursor.moveToFirst();
            assertEquals("plan.pdf", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(bytes.length, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }
    }
}
