/*
 * Stand-in for the download manager library's listener base, which the app calls under the
 * shrunk name a.a.a.b.b. No registry serves that library, so this is a small replacement: a
 * listener with an empty body for each callback the manager a.a.a.a.g makes.
 */
package a.a.a.b;

import java.io.File;

public class b {
    /** The download was accepted; called on the caller's thread. */
    public void onPrepare() {
    }

    /** Connected: the file name, the url after redirects and the length in bytes (-1 unknown). */
    public void onStart(String fileName, String realUrl, int fileLength) {
    }

    /** The bytes written so far, the part kept from earlier runs included. */
    public void onProgress(int progress) {
    }

    /** Stopped after a stop or cancel, with the bytes written so far. */
    public void onStop(int progress) {
    }

    /** The whole file is in place. */
    public void onFinish(File file) {
    }

    /** Failed: 2 bad url, 101 url already downloading, 138 input/output, or the HTTP status. */
    public void onError(int status, String error) {
    }
}
