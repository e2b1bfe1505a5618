package com.evdeno.qqb.http.xutil;

import android.content.Context;
import android.net.ConnectivityManager;

import com.evdeno.qqb.BackendTest;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** RequestManager.downLoadFile, called through LoginManager against the backend stand-in. */
public class DownLoadFileTest extends BackendTest {

    /** Records the calls of one request, in order. */
    private ResultCallback record(final List<String> calls) {
        // Each callback appends one word, so a normal download reads "[response, finish]" and a
        // failed one "[error, finish]".
        return new ResultCallback() {
            @Override
            public void onFinish() {
                calls.add("finish");
            }

            @Override
            public void onError(String errorINfo, boolean isException) {
                calls.add("error");
            }

            @Override
            public void onResponse(JSONObject result) {
                calls.add("response");
            }
        };
    }

    @Test
    public void downloadSavesTheBodyAndReportsErrorsAndTheEnd() throws Exception {
        byte[] body = {1, 2, 3, 4, 5, 6, 7, 8};
        String name = backend.state.saveFile(body, ".bin");
        File saved = new File(app.getFilesDir(), "saved.bin");
        LoginManager manager = new LoginManager(app);
        final List<String> calls = new ArrayList<>();
        manager.downLoadFile(app, backend.fileUrl(name), saved.getPath(), record(calls));
        // The download replies asynchronously, so the test waits until the end has been recorded
        // before checking the order and the file.
        waitFor(() -> calls.contains("finish"));
        assertEquals("[response, finish]", calls.toString());
        assertArrayEquals(body, Files.readAllBytes(saved.toPath()));

        // With no active network the offline assertion follows without any wait, so both callbacks
        // must already have run when downLoadFile returns.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        List<String> offline = new ArrayList<>();
        manager.downLoadFile(app, backend.fileUrl(name), saved.getPath(), record(offline));
        assertEquals("[error, finish]", offline.toString());
    }
}
